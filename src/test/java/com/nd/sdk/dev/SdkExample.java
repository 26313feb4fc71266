/*
 * Runs the SDK's main calls once on a Robolectric application and prints each result without
 * asserting it. It first registers a PPMService the way the host ROM would. It then protects its
 * own package, sets the desktop mode, tries an install and takes a screenshot.
 */
package com.nd.sdk.dev;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.internal.app.IPPMServices;
import com.nd.sdk.core.PPMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Example of the device SDK on the ROM stand-in (stubs/com/nd/sdk/core):
 * mvn test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	@Test
	public void run() {
		Context ctx = RuntimeEnvironment.getApplication();
		// The host's part: the ROM registers its process protection service.
		PPMService ppm = new PPMService();
		// This must come before setProtectPackageName below, because without a service under this
		// name that call gives -1, as SdkTest checks.
		ShadowServiceManager.addBinderService("ndPPMService", IPPMServices.class, ppm);

		System.out.println("ND ROM platform: " + SystemUtil.isNDROMPlatform());
		int ret = new SystemUtil().setProtectPackageName(ctx.getPackageName());
		System.out.println("protect " + ctx.getPackageName() + ": " + ret
				+ ", protected = " + ppm.isProtected(ctx.getPackageName()));
		SystemUtil.setDesktopMode(SystemUtil.DESKTOP_MODE_STUDY);
		System.out.println("desktop mode: " + SystemUtil.getDesktopMode()
				+ " (persist.sys.nd.desktop.mode = " + SystemUtil.getSysProperty("desktop.mode") + ")");
		// No file exists at this path, so the printed code is the failure code that SdkTest
		// expects for a missing APK.
		System.out.println("install /nonexistent.apk: " + SystemUtil.installPkg("/nonexistent.apk"));
		Bitmap shot = SystemUtil.screenshot(ctx);
		System.out.println("screenshot: " + shot.getWidth() + "x" + shot.getHeight());
	}
}
