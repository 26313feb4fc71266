package com.nd.sdk.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.android.internal.app.IPPMServices;
import com.nd.pad.hw.INdHotKeyService;
import com.nd.sdk.core.HotKeyService;
import com.nd.sdk.core.PPMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Replaces the whole file with the UTF-8 bytes of the text; the tests use it to create conf
	 * files and dummy APKs.
	 */
	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void packageTypeAndConfContent() throws Exception {
		// The conf file is named "<package>.conf" inside confDir, and its "type=1,3" line comes
		// back from getPackageType as the array {1, 3}.
		write(new File(com.nd.sdk.core.PackageUtil.confDir(ctx), "com.example.app.conf"), "name=app\ntype=1,3\n");
		assertArrayEquals(new int[] { 1, 3 }, PackageUtil.getPackageType(ctx, "com.example.app"));
		assertEquals("name=app\ntype=1,3\n", new String(PackageUtil.getPackageConfContent(ctx, "com.example.app"), "UTF-8"));
		// A package with no conf file gives null rather than an empty array.
		assertNull(PackageUtil.getPackageType(ctx, "com.example.none"));
	}

	@Test
	public void processProtectAddAndRemove() {
		assertTrue(ProcessProtect.addPackage("com.example.app"));
		assertTrue(com.nd.sdk.core.ProcessProtect.isProtected("com.example.app"));
		ProcessProtect.removePackage("com.example.app");
		assertFalse(com.nd.sdk.core.ProcessProtect.isProtected("com.example.app"));
	}

	@Test
	public void protectPackageNameThroughPPMService() {
		PPMService service = new PPMService();
		ShadowServiceManager.addBinderService("ndPPMService", IPPMServices.class, service);
		SystemUtil util = new SystemUtil();
		// A return of 0 means the call reached the registered service; the next line confirms that
		// through the service's own state.
		assertEquals(0, util.setProtectPackageName("com.example.app"));
		assertTrue(service.isProtected("com.example.app"));
		assertEquals(0, util.removeProtectPackageName("com.example.app"));
		assertFalse(service.isProtected("com.example.app"));
	}

	@Test
	public void protectPackageNameWithoutPPMService() {
		// With the service marked unavailable, the lookup fails and both calls return -1 instead
		// of throwing.
		ShadowServiceManager.setServiceAvailability("ndPPMService", false);
		SystemUtil util = new SystemUtil();
		assertEquals(-1, util.setProtectPackageName("com.example.app"));
		assertEquals(-1, util.removeProtectPackageName("com.example.app"));
	}

	@Test
	public void platformAndConnection() {
		final List<String> events = new ArrayList<String>();
		ServiceConnection conn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				events.add("connected");
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				events.add("disconnected");
			}
		};
		assertTrue(SystemUtil.isNDROMPlatform());
		// The connection is static, so disconnecting first makes the next check independent of
		// anything left connected earlier.
		SystemUtil.disconnect();
		assertFalse(SystemUtil.isConnected());
		assertTrue(SystemUtil.connect(ctx));
		assertTrue(SystemUtil.isConnected());
		SystemUtil.disconnect();
		assertFalse(SystemUtil.isConnected());
		assertTrue(SystemUtil.connect(ctx, conn));
		assertTrue(SystemUtil.isConnected());
		SystemUtil.disconnect();
		assertFalse(SystemUtil.isConnected());
		// Only the second connect was given conn, so the listener sees exactly one connect and one
		// disconnect. The first connect(ctx) and its disconnect add nothing to the list.
		assertEquals("[connected, disconnected]", events.toString());
	}

	@Test
	public void sysPropertyReadsBackUnderPrefix() {
		SystemUtil.setSysProperty("board.owner", "pupil1");
		assertEquals("pupil1", SystemUtil.getSysProperty("board.owner"));
		// The SDK key "board.owner" is stored as the system property "persist.sys.nd.board.owner",
		// so the SDK adds the "persist.sys.nd." prefix.
		assertEquals("pupil1", com.nd.sdk.core.SystemUtil.systemProperties_get("persist.sys.nd.board.owner"));
	}

	@Test
	public void desktopMode() {
		SystemUtil.setDesktopMode(SystemUtil.DESKTOP_MODE_PLAY);
		assertEquals(SystemUtil.DESKTOP_MODE_PLAY, SystemUtil.getDesktopMode());
		// The mode is stored as its decimal text, so DESKTOP_MODE_PLAY reads back as "2" under the
		// raw key.
		assertEquals("2", SystemUtil.getSysProperty("desktop.mode"));
	}

	@Test
	public void desktopModeNotANumberGivesZero() {
		SystemUtil.setSysProperty("desktop.mode", "study");
		// A value that is not a number, such as "study", makes getDesktopMode return 0 instead of
		// throwing.
		assertEquals(0, SystemUtil.getDesktopMode());
	}

	@Test
	public void installUninstallAndForceStop() throws Exception {
		File apk = new File(ctx.getCacheDir(), "com.example.app.apk");
		// The file holds only the three bytes "apk", yet the install below reports success; only
		// the path to a file that does not exist fails.
		write(apk, "apk");
		assertEquals(SystemUtil.INSTALL_ERROR_CODE_SUCCESS, SystemUtil.installPkg(apk.getPath()));
		assertEquals(SystemUtil.INSTALL_ERROR_CODE_SUCCESS, SystemUtil.uninstallPkg("com.example.app"));
		// Uninstalling a second time fails because the first call already removed the package.
		assertEquals(SystemUtil.INSTALL_ERROR_CODE_FAILED, SystemUtil.uninstallPkg("com.example.app"));
		assertEquals(SystemUtil.INSTALL_ERROR_CODE_FAILED,
				SystemUtil.installPkg(new File(ctx.getCacheDir(), "missing.apk").getPath()));
		SystemUtil.forceStopPackage("com.example.app");
		assertTrue(com.nd.sdk.core.SystemUtil.isStopped("com.example.app"));
	}

	@Test
	public void forbidAndAllowBarAndKeys() {
		// setup() drives the activity through create, start and resume, so it has a window for the
		// forbid and allow calls.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SystemUtil.forbidStatusBar(activity);
		SystemUtil.forbidHomeKey(activity);
		SystemUtil.forbidAppSwitchKey(activity);
		assertTrue(com.nd.sdk.core.SystemUtil.isForbidden("statusBar"));
		assertTrue(com.nd.sdk.core.SystemUtil.isForbidden("homeKey"));
		assertTrue(com.nd.sdk.core.SystemUtil.isForbidden("appSwitchKey"));
		SystemUtil.allowStatusBar(activity);
		SystemUtil.allowHomeKey(activity);
		SystemUtil.allowAppSwitchKey(activity);
		assertFalse(com.nd.sdk.core.SystemUtil.isForbidden("statusBar"));
		assertFalse(com.nd.sdk.core.SystemUtil.isForbidden("homeKey"));
		assertFalse(com.nd.sdk.core.SystemUtil.isForbidden("appSwitchKey"));
	}

	/**
	 * The screenshot is compared with the display's real metrics, which give the full panel size,
	 * and not with the usable app area.
	 */
	private void assertScreenSize(Display display) {
		DisplayMetrics dm = new DisplayMetrics();
		display.getRealMetrics(dm);
		Bitmap shot = SystemUtil.screenshot(ctx);
		assertEquals(dm.widthPixels, shot.getWidth());
		assertEquals(dm.heightPixels, shot.getHeight());
	}

	@Test
	public void screenshotKeepsTheScreenSizeWhenTurned() {
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		assertScreenSize(display);
		// After the turn, the screenshot must still match whatever real size the rotated display
		// reports.
		shadowOf(display).setRotation(Surface.ROTATION_90);
		assertEquals(Surface.ROTATION_90, display.getRotation());
		assertScreenSize(display);
	}

	@Test
	public void locationMode() {
		SystemUtil.setLocationMode(3);
		assertEquals(3, com.nd.sdk.core.SystemUtil.getLocationMode());
	}

	@Test
	public void hotKeyLockThroughStubAndProxy() throws RemoteException {
		final HotKeyService service = new HotKeyService();
		// The service's own binder answers queryLocalInterface, so asInterface returns the same
		// object and calls skip the parcels.
		INdHotKeyService local = INdHotKeyService.Stub.asInterface(service);
		assertSame(service, local);
		local.setLock(true);
		assertTrue(service.isLocked());

		// This plain Binder has no attached interface, so asInterface wraps it in a proxy. Its
		// onTransact passes each parcel on to service.transact, which means setLock is written to
		// a parcel and read back out of it.
		IBinder remote = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return service.transact(code, data, reply, flags);
			}
		};
		INdHotKeyService proxy = INdHotKeyService.Stub.asInterface(remote);
		assertNotSame(service, proxy);
		proxy.setLock(false);
		assertFalse(service.isLocked());
		proxy.setLock(true);
		assertTrue(service.isLocked());
	}
}
