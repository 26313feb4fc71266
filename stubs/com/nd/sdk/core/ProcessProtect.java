// Stand-in for the tablet ROM's com.nd.sdk.core.ProcessProtect, which com.nd.sdk.dev.ProcessProtect
// calls by reflection: it records the protected packages.
package com.nd.sdk.core;

import java.util.LinkedHashSet;
import java.util.Set;

public class ProcessProtect {
	private static final Set<String> protectedPackages = new LinkedHashSet<String>();

	public static synchronized boolean addPackage(String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		protectedPackages.add(packageName);
		return true;
	}

	public static synchronized void removePackage(String packageName) {
		protectedPackages.remove(packageName);
	}

	public static synchronized boolean isProtected(String packageName) {
		return protectedPackages.contains(packageName);
	}
}
