/*
 * Harness shared by the Robolectric tests. It starts an embedded Felix framework whose system
 * bundle runs the given activators, and it launches MainActivity with a main or a view intent. It
 * also captures the window into a bitmap. The SurfaceView's pixels live in its shadow's bitmap,
 * not in the view tree. So screen draws the decor, pastes that bitmap at the surface's window
 * position, and then redraws the visible views stacked above it.
 */
package com.gallara.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.gallara.client.activity.MainActivity;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.Constants;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The hosts' part: an OSGi framework with the given bundles, then MainActivity, and its screen. */
public class Host {

	public static Felix startFelix(BundleActivator... activators) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		// Felix runs these activators as part of its system bundle, so their services register
		// without any bundle jars being installed.
		config.put("felix.systembundle.activators", Arrays.asList(activators));
		config.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
		// The cache under target is wiped on the first init of each run, so bundle state from an
		// earlier run is not reused.
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Felix felix = new Felix(config);
		felix.start();
		return felix;
	}

	/** Starts MainActivity as the launcher does, or as a file manager opens a .wb file. */
	public static ActivityController<MainActivity> startBoard(File wb) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (wb != null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(wb.getAbsoluteFile()));
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Idling runs work posted during setup before the controller is returned, such as the
		// surface callbacks posted on attach.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return controller;
	}

	/** The window with the drawing surface's picture in place of the surface. */
	public static Bitmap screen(MainActivity activity) {
		View decor = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		decor.draw(canvas);
		// The activity keeps its SurfaceView as the tag of the static root view.
		View surfaceView = (View) MainActivity.root.getTag();
		Bitmap surface = ((ShadowPaintedSurfaceView) Shadow.extract(surfaceView)).getSurface();
		if (surface != null) {
			drawAt(canvas, surfaceView, surface);
			// then what lies over the surface: the later siblings of it and of each of its parents
			View child = surfaceView;
			// Walks up from the surface to the top. At each level only children after the current
			// one in index order are drawn on top, so earlier siblings do not cover the surface
			// picture.
			for (ViewParent p = child.getParent(); p instanceof ViewGroup; child = (View) p, p = p.getParent()) {
				ViewGroup group = (ViewGroup) p;
				for (int i = group.indexOfChild(child) + 1; i < group.getChildCount(); i++) {
					if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
						drawAt(canvas, group.getChildAt(i), null);
					}
				}
			}
		}
		return shot;
	}

	private static void drawAt(Canvas canvas, View view, Bitmap picture) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// save and restore keep the translation to this one view.
		canvas.save();
		canvas.translate(at[0], at[1]);
		if (picture != null) {
			canvas.drawBitmap(picture, 0, 0, null);
		} else {
			view.draw(canvas);
		}
		canvas.restore();
	}

	public static void writePng(Bitmap bitmap, File file) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
