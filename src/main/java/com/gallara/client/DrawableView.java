package com.gallara.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gallara.client.activity.MainActivity;

import java.util.List;

/**
 * SurfaceView that paints a stored bitmap at its top-left corner whenever its surface changes,
 * unless MainActivity.exampage is set. The bitmap must be supplied with setBmp before the surface
 * changes, since surfaceChanged hands it straight to drawBitmap. The list of draw points is only
 * stored and returned here. The public canvas field holds the canvas most recently locked in
 * surfaceChanged.
 */
public class DrawableView extends SurfaceView implements SurfaceHolder.Callback {
	public SurfaceHolder sh;
	Paint p2 = new Paint();
	public Canvas canvas;
	private Bitmap bmp;
	private List<Point> drawPoints;

	@Override
	public void invalidate() {

		super.invalidate();

	}

	public DrawableView(Context context) {
		super(context);

		sh = getHolder();
		sh.addCallback(this);

		// Keeps the surface behind the window's own views. The translucent format lets pixels with
		// alpha show what lies beneath.
		this.setZOrderOnTop(false);
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);

	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;

	}

	public List<Point> getDrawPoints() {

		return drawPoints;
	}

	public void setDrawPoints(List<Point> drawPoints) {
		this.drawPoints = drawPoints;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		// While MainActivity.exampage is true, nothing is drawn on a surface change.
		if(!MainActivity.exampage) {

			// The lock, draw and post sequence runs twice, each time followed by a lock and post
			// of an empty rectangle.
			canvas = sh.lockCanvas();
			if (canvas != null) {
				System.out.println("drawbmp");
				canvas.drawBitmap(bmp, 0, 0, null);
			}

			sh.unlockCanvasAndPost(canvas);
			sh.lockCanvas(new Rect(0, 0, 0, 0));
			sh.unlockCanvasAndPost(canvas);

			canvas = sh.lockCanvas();
			if (canvas != null) {
				System.out.println("drawbmp");
				canvas.drawBitmap(bmp, 0, 0, null);
			}

			sh.unlockCanvasAndPost(canvas);
			sh.lockCanvas(new Rect(0, 0, 0, 0));
			sh.unlockCanvasAndPost(canvas);
			System.out.println("surfaceChanged");
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("surfaceCreated");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("surfaceDestroyed");
		
	}

}
