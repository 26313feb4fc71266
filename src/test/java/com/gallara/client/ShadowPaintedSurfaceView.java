package com.gallara.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host part: a SurfaceView whose holder gives a Canvas on a bitmap of the view's size (that bitmap
 * is what the screen shows) and that tells its callbacks once the view is laid out.
 */
@Implements(SurfaceView.class)
public class ShadowPaintedSurfaceView extends ShadowSurfaceView {
	@RealObject
	private SurfaceView view;
	private Bitmap surface;

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
			if (surface == null || surface.getWidth() != w || surface.getHeight() != h) {
				surface = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(surface);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}
	};

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	@Implementation
	protected void onAttachedToWindow() {
		view.post(new Runnable() {
			@Override
			public void run() {
				for (SurfaceHolder.Callback c : holder.getCallbacks()) {
					c.surfaceCreated(holder);
				}
				holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			}
		});
	}

	/** The surface's picture; null until something was drawn. */
	public Bitmap getSurface() {
		return surface;
	}
}
