// Stand-in for the tablet ROM's process protection service, registered as "ndPPMService" by the
// host part: it records which packages are protected.
package com.nd.sdk.core;

import com.android.internal.app.IPPMServices;

import java.util.LinkedHashSet;
import java.util.Set;

public class PPMService extends IPPMServices.Stub {
	private final Set<String> protectedPackages = new LinkedHashSet<String>();

	@Override
	public synchronized void setProtectPackageName(String pkgName) {
		protectedPackages.add(pkgName);
	}

	@Override
	public synchronized void removeProtectPackageName(String pkgName) {
		protectedPackages.remove(pkgName);
	}

	public synchronized boolean isProtected(String pkgName) {
		return protectedPackages.contains(pkgName);
	}
}
