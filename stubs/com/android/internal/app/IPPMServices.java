// Stand-in for the tablet ROM's binder contract of the process protection service (ndPPMService);
// only the calls com.nd.sdk.dev.SystemUtil makes.
package com.android.internal.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPPMServices extends IInterface {

	public static abstract class Stub extends Binder implements IPPMServices {
		private static final String DESCRIPTOR = "com.android.internal.app.IPPMServices";
		static final int TRANSACTION_setProtectPackageName = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_removeProtectPackageName = IBinder.FIRST_CALL_TRANSACTION + 1;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IPPMServices asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IPPMServices) {
				return (IPPMServices) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case TRANSACTION_setProtectPackageName:
				data.enforceInterface(DESCRIPTOR);
				setProtectPackageName(data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_removeProtectPackageName:
				data.enforceInterface(DESCRIPTOR);
				removeProtectPackageName(data.readString());
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IPPMServices {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void setProtectPackageName(String pkgName) throws RemoteException {
				call(TRANSACTION_setProtectPackageName, pkgName);
			}

			@Override
			public void removeProtectPackageName(String pkgName) throws RemoteException {
				call(TRANSACTION_removeProtectPackageName, pkgName);
			}

			private void call(int code, String pkgName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(pkgName);
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	void setProtectPackageName(String pkgName) throws RemoteException;

	void removeProtectPackageName(String pkgName) throws RemoteException;
}
