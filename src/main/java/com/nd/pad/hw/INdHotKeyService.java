/*
 * Defines a binder interface with one remote call, setLock, and both ends of it. A caller turns an
 * IBinder into the interface with Stub.asInterface, which returns the local object when it lives
 * in the same process and otherwise wraps the binder in Proxy. Proxy writes the interface token
 * and the flag as an int, 1 or 0, and sends transaction code 1. Stub.onTransact checks the token,
 * reads the int back and calls the subclass's setLock. Both sides must agree on the descriptor
 * string and the code.
 */
package com.nd.pad.hw;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INdHotKeyService extends IInterface {
	
	
	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class Stub extends Binder implements INdHotKeyService {
		private static final String DESCRIPTOR = "com.nd.pad.hw.INdHotKeyService";
		static final int TRANSACTION_setLock = 1;
		
		public Stub() {
			// Registers this object under the descriptor so that queryLocalInterface in
			// asInterface finds it for same-process callers.
			this.attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Convert an IBinder object into an INdHotKeyService interface,
		 * generating a proxy if needed.
		 */
		public static INdHotKeyService asInterface(IBinder obj) {
			if ((obj == null)) {
	            return null;
	        }
	        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
	        if (((iin != null) && (iin instanceof INdHotKeyService))) {
	            return ((INdHotKeyService) iin);
	        }
	        // The binder belongs to another process, so calls must be marshalled through Proxy.
	        return new INdHotKeyService.Stub.Proxy(obj);
		}
		
		@Override
	    public IBinder asBinder() {
	        return this;
	    }
		
		@Override
	    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
	    		throws RemoteException {
	        switch (code) {
		        case INTERFACE_TRANSACTION:
		        {
		            reply.writeString(DESCRIPTOR);
		            return true;
		        }
		        case TRANSACTION_setLock:
		        {
		        	// Throws SecurityException when the token at the head of the parcel differs
		        	// from the descriptor, before any argument is read.
		        	data.enforceInterface(DESCRIPTOR);
		            final boolean _arg0;
		            // Any nonzero int reads as true, which matches the 1 or 0 that Proxy writes.
		            _arg0 = (0 != data.readInt());
		            this.setLock(_arg0);
		            reply.writeNoException();
		            return true;
		        }
	        }
	        // Codes other than the two handled above fall through to Binder's default handling.
	        return super.onTransact(code, data, reply, flags);
	    }
		
		/**
		 * Proxy (class for client-side)
		 */
		private static class Proxy implements INdHotKeyService {
			private IBinder mRemote;
			
			Proxy(IBinder remote) {
	            mRemote = remote;
	        }
			
			@Override
	        public IBinder asBinder() {
	            return mRemote;
	        }

	        public String getInterfaceDescriptor() {
	            return DESCRIPTOR;
	        }


			@Override
			public void setLock(boolean isLock) throws RemoteException {
				Parcel _data = Parcel.obtain();
		        Parcel _reply = Parcel.obtain();
		        
		        try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((isLock) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_setLock, _data, _reply, 0);
					// Rethrows on this side any exception that the receiving side wrote into the
					// reply.
					_reply.readException();
				} finally {
					// Both parcels go back to the pool even when transact throws.
					_reply.recycle();
					_data.recycle();
				}	
			}
		}
		
	}

	void setLock(boolean isLock) throws RemoteException;
	
	
	
}
