// Stand-in for the tablet ROM's com.nd.sdk.core.SystemUtil, which com.nd.sdk.dev.SystemUtil calls
// by reflection: it keeps the properties, installed and stopped packages, forbidden keys, the
// location mode and the connection in memory; an installed package is named by its file name
// without ".apk"; the screenshot is a black picture of the asked size.
package com.nd.sdk.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SystemUtil {
	private static final Map<String, String> properties = new HashMap<String, String>();
	private static final Set<String> installed = new HashSet<String>();
	private static final Set<String> stopped = new HashSet<String>();
	private static final Set<String> forbidden = new HashSet<String>();
	private static int locationMode;
	private static boolean connected;
	private static ServiceConnection connection;
	private static ComponentName component;

	public static synchronized boolean isConnected() {
		return connected;
	}

	public static synchronized boolean connect(Context ctx) {
		connected = ctx != null;
		return connected;
	}

	public static synchronized boolean connect(Context ctx, ServiceConnection conn) {
		if (!connect(ctx)) {
			return false;
		}
		connection = conn;
		component = new ComponentName(ctx, SystemUtil.class);
		if (conn != null) {
			conn.onServiceConnected(component, new Binder());
		}
		return true;
	}

	public static synchronized void disconnect() {
		connected = false;
		if (connection != null) {
			connection.onServiceDisconnected(component);
			connection = null;
		}
	}

	public static synchronized String systemProperties_get(String key) {
		String value = properties.get(key);
		return value == null ? "" : value;
	}

	public static synchronized void systemProperties_set(String key, String value) {
		properties.put(key, value);
	}

	public static synchronized void activityManager_forceStopPackage(String packageName) {
		stopped.add(packageName);
	}

	public static synchronized boolean isStopped(String packageName) {
		return stopped.contains(packageName);
	}

	/** Returns the SDK's INSTALL_ERROR_CODE_SUCCESS (0) or INSTALL_ERROR_CODE_FAILED (1). */
	public static synchronized int silentInstall(String apkPath) {
		File apk = new File(apkPath);
		if (!apk.isFile()) {
			return 1;
		}
		installed.add(apk.getName().replaceFirst("\\.apk$", ""));
		return 0;
	}

	public static synchronized int silentUninstall(String pkgName) {
		return installed.remove(pkgName) ? 0 : 1;
	}

	public static synchronized boolean isInstalled(String pkgName) {
		return installed.contains(pkgName);
	}

	public static synchronized void forbidStatusBar(Activity activity) {
		forbidden.add("statusBar");
	}

	public static synchronized void allowStatusBar(Activity activity) {
		forbidden.remove("statusBar");
	}

	public static synchronized void forbidHomeKey(Activity activity) {
		forbidden.add("homeKey");
	}

	public static synchronized void allowHomeKey(Activity activity) {
		forbidden.remove("homeKey");
	}

	public static synchronized void forbidAppSwitchKey(Activity activity) {
		forbidden.add("appSwitchKey");
	}

	public static synchronized void allowAppSwitchKey(Activity activity) {
		forbidden.remove("appSwitchKey");
	}

	/** key: "statusBar", "homeKey" or "appSwitchKey". */
	public static synchronized boolean isForbidden(String key) {
		return forbidden.contains(key);
	}

	public static Bitmap systemScreenshot(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		return bitmap;
	}

	public static synchronized void setLocationMode(int mode) {
		locationMode = mode;
	}

	public static synchronized int getLocationMode() {
		return locationMode;
	}
}
