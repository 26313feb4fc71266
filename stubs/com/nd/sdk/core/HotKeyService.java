// Stand-in for the tablet ROM's hot-key service (com.nd.pad.hw.INdHotKeyService): it records
// whether the hot keys are locked.
package com.nd.sdk.core;

import com.nd.pad.hw.INdHotKeyService;

public class HotKeyService extends INdHotKeyService.Stub {
	private volatile boolean locked;

	@Override
	public void setLock(boolean isLock) {
		locked = isLock;
	}

	public boolean isLocked() {
		return locked;
	}
}
