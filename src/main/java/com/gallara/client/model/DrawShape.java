/*
 * Renders drawing elements described by Stroke objects onto an Android Canvas. drawstrokes gives
 * each stroke its own Paint with the stroke's width and colour, rotates the canvas about the
 * element's box centre, and calls drawStroke. drawStroke picks a helper by StrokeType and passes
 * it the gettemp() corners shifted by a base point (x, y). The helpers build each figure from
 * fixed fractions of that box; many come in pairs, where the overload taking a Stroke first fills
 * the same path when a fill colour is set. Solid figures draw hidden edges dashed, with dash and
 * gap each twice the stroke width.
 */
package com.gallara.client.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;

/**
 * Holds no fields, so every call works only on the arguments it receives; several helpers do
 * change the Paint they are given, such as its stroke width, cap or path effect.
 */
public class DrawShape {

	// 找到起点和终点
	public float[] findStartEndPoint(float startX, float startY, float endX,
			float endY) {
		// Orders the two corners independently on each axis and returns {left, top, right,
		// bottom}; for example start (50, 10) and end (20, 40) give {20, 10, 50, 40}.
		float x1 = startX;
		float x2 = endX;
		float y1 = startY;
		float y2 = endY;
		// Strict comparison: when the two values are equal the original order is kept, which gives
		// the same result.
		if (endX < startX)
		{
			x1 = endX;
			x2 = startX;
		}
		if (endY < startY)
		{
			y1 = endY;
			y2 = startY;
		}
		return new float[] { x1, y1, x2, y2 };
	}

	/**
	 * 画平行四边形
	 * 
	 */
	public void drawParallelogram(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// The top edge runs from 34% of the width to the right side and the bottom edge from the
		// left side to 64%, so the figure leans right; with x1 = 0 and x2 = 100 the corners are
		// (34, y1), (100, y1), (64, y2) and (0, y2). The last lineTo returns to the start point to
		// close the outline.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.34), y1);
		path.lineTo(x2, y1);
		path.lineTo((float) ((x2 - x1) * 0.64 + x1), y2);
		path.lineTo(x1, y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.34), y1);
		// TextUtils.isEmpty treats both null and an empty string as no fill. The fill uses a copy
		// of p switched to FILL with the fill colour, so p keeps its stroke style and colour for
		// the outline.
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		// The outline is drawn after the fill so it stays on top of the filled area.
		cvs.drawPath(path, p);
	}

	/**
	 * 画平行四边形
	 */
	public void drawParallelogram(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Same four corners as the filling overload, outlined only.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.34), y1);
		path.lineTo(x2, y1);
		path.lineTo((float) ((x2 - x1) * 0.64 + x1), y2);
		path.lineTo(x1, y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.34), y1);
		cvs.drawPath(path, p);
	}

	/**
	 * 画直角三角形
	 */
	public void drawRightTriangle(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// The right angle sits at (x1, y2): one leg runs down the left side, the other along the
		// bottom, and the hypotenuse joins (x1, y1) to (x2, y2). Reversing the drag mirrors the
		// triangle, since no coordinate is sorted.
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x1, y2);
		path.lineTo(x1, y1);
		cvs.drawPath(path, p);
	}
	/**
	 * 画直角三角形
	 */
	public void drawRightTriangle(float x1, float y1, float x2, float y2,Canvas cvs, Paint p, Stroke s) {
		// Same vertices as the outline-only overload; when the stroke has a fill colour the
		// triangle is filled first with a FILL copy of p.
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x1, y2);
		path.lineTo(x1, y1);
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
	}
	/**
	 * 画等腰三角形
	 */
	public void drawIsocelesTriangle(float x1, float y1, float x2, float y2,Canvas cvs, Paint p) {
		// The apex is at the horizontal middle of the top edge and the base lies along y2; with x1
		// = 0 and x2 = 80 the apex is at x 40.
		Path path = new Path();
		path.moveTo((x2 - x1) / 2 + x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x1, y2);
		path.lineTo((x2 - x1) / 2 + x1, y1);
		cvs.drawPath(path, p);
	}
	/**
	 * 画等腰三角形
	 */
	public void drawIsocelesTriangle(float x1, float y1, float x2, float y2, Canvas cvs, Paint p, Stroke s) {
		// Builds the same triangle as the outline-only overload before the optional fill.
		Path path = new Path();
		path.moveTo((x2 - x1) / 2 + x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x1, y2);
		path.lineTo((x2 - x1) / 2 + x1, y1);
		
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
	}
	public void drawRectangle(float x1,float y1,float x2,float y2 ,Canvas cvs,Paint p, Stroke s){
		// Traces the four sides of the box and returns to the start corner; the fill, when
		// present, goes under the outline as in the other filling helpers.
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y1);
		path.lineTo(x2,y2);
		path.lineTo(x1, y2);
		path.lineTo(x1,y1);
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
	}
	/**
	 * 菱形
	 */
	public void drawDiamond(float x1, float y1, float x2, float y2, Canvas cvs,
			Paint p) {
		// The corners are the midpoints of the four sides of the box; for a box from (0, 0) to
		// (100, 60) they are (50, 0), (100, 30), (50, 60) and (0, 30).
		Path path = new Path();
		path.moveTo((x2 - x1) / 2 + x1, y1);
		path.lineTo(x2, (y2 - y1) / 2 + y1);
		path.lineTo((x2 - x1) / 2 + x1, y2);
		path.lineTo(x1, (y2 - y1) / 2 + y1);
		path.lineTo((x2 - x1) / 2 + x1, y1);
		cvs.drawPath(path, p);
	}

	/**
	 * 菱形
	 */
	public void drawDiamond(float x1, float y1, float x2, float y2, Canvas cvs,
			Paint p, Stroke s) {
		// Same diamond as the outline-only overload, optionally filled first.
		Path path = new Path();
		path.moveTo((x2 - x1) / 2 + x1, y1);
		path.lineTo(x2, (y2 - y1) / 2 + y1);
		path.lineTo((x2 - x1) / 2 + x1, y2);
		path.lineTo(x1, (y2 - y1) / 2 + y1);
		path.lineTo((x2 - x1) / 2 + x1, y1);
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
	}

	/**
	 * 梯形
	 */
	public void drawTrapezoid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// The top edge spans 30% to 70% of the width and the bottom edge the full width; for x1 =
		// 0 and x2 = 100 the top runs from 30 to 70.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.3), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), y1);
		path.lineTo(x2, y2);
		path.lineTo(x1, y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.3), y1);
		cvs.drawPath(path, p);
	}

	/**
	 * 梯形
	 */
	public void drawTrapezoid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// Same trapezoid as the outline-only overload, optionally filled first.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.3), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), y1);
		path.lineTo(x2, y2);
		path.lineTo(x1, y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.3), y1);
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
	}

	/**
	 * 圆柱
	 */
	public void drawCylinder(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// The fill paint exists only when the stroke has a fill colour; whether it is null later
		// chooses between filling the body and outlining it.
		Paint paint = null;
		if (!TextUtils.isEmpty(s.getFillColor())) {
			paint = new Paint(p);
			paint.setStyle(Style.FILL);
			// 设置画笔颜色
			paint.setColor(getColorFromString(s.getFillColor()));
		}
		// tp is a dashed copy of p for the hidden half of one end ellipse.
		Paint tp = new Paint(p);
		Path pa = new Path();
		pa.addRect(0, 0, 1, 4, Direction.CCW);
		// Dash and gap are each twice the stroke width, so a width of 3 gives 6 drawn and 6
		// skipped, starting at phase 0.
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);
		 float left, top, right, bottom;
		// Four branches cover the drag directions. Each sets left/top/right/bottom to the sorted
		// box for the body and fill, while the outline ellipses use the raw corners. Each end
		// ellipse takes a quarter of the height and the body runs between their centre lines at
		// 12.5% and 87.5%; for a box 200 high from y 0 that is ellipses 0 to 50 and 150 to 200 and
		// a body from 25 to 175.
		if (y1 <= y2) {
			if (x1 <= x2) {
				left = x1;
				top = y1;
				right = x2;
				bottom = y2;
			
				// With a fill, both ellipses and the body rectangle are filled, then only the two
				// vertical sides are stroked with p, because the filled body has no outline of its
				// own.
				if (paint != null) {
					System.out.println("wwwwwqweq");
					cvs.drawOval(new RectF(left, top, right, (float) (top + (bottom - top) * 0.25)), paint);
					cvs.drawOval(new RectF(left, (float) (top + (bottom - top) * 0.75), right, bottom), paint);
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), paint);
					cvs.drawLine(left, (float) (top + (bottom - top) * 0.125), left,
							(float) (top + (bottom - top) * 0.875), p);
					cvs.drawLine(right, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
				} else {
					System.out.println("wwwwwqww");
					// Without a fill the body rectangle is outlined with p.
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
				}

				System.out.println("wwwwwq");
				// Downward drag: the top ellipse is drawn whole; the bottom ellipse has its upper
				// half (angles 180 to 360, which pass over the top in Android's y-down
				// coordinates) dashed with tp and its lower half (0 to 180) solid.
				cvs.drawOval(new RectF(x1, y1, x2, (float) (y1 + (y2 - y1) * 0.25)), p);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						0, 180, false, p);

			} else {
				left = x2;
				top = y1;
				right = x1;
				bottom = y2;
					
				if (paint != null) {
					cvs.drawOval(new RectF(left, top, right, (float) (top + (bottom - top) * 0.25)), paint);
					cvs.drawOval(new RectF(left, (float) (top + (bottom - top) * 0.75), right, bottom), paint);
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), paint);
					cvs.drawLine(right, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
					cvs.drawLine(left, (float) (top + (bottom - top) * 0.125), left,
							(float) (top + (bottom - top) * 0.875), p);
				} else {
					System.out.println("wwwwwqwqqw");
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
				}

				System.out.println("wwwwww");
				// Same outline as the first branch with the x corners swapped so each RectF has
				// left at or below right.
				cvs.drawOval(new RectF(x2, y1, x1, (float) (y1 + (y2 - y1) * 0.25)), p);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						0, 180, false, p);
			}
		} else {
			if (x1 <= x2) {
				left = x1;
				top = y2;
				right = x2;
				bottom = y1;
					
				if (paint != null) {
					cvs.drawOval(new RectF(left, top, right, (float) (top + (bottom - top) * 0.25)), paint);
					cvs.drawOval(new RectF(left, (float) (top + (bottom - top) * 0.75), right, bottom), paint);
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), paint);
					cvs.drawLine(left, (float) (top + (bottom - top) * 0.125), left,
							(float) (top + (bottom - top) * 0.875), p);
					cvs.drawLine(right, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
				} else {
					System.out.println("wwwwwqww");
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
				}

				// Upward drag mirrors the outline: the ellipse at the larger y (y1) is drawn
				// whole, and the ellipse at y2 has its upper half solid and lower half dashed. The
				// fill above still uses the sorted box.
				cvs.drawOval(new RectF(x1, (float) (y1 + (y2 - y1) * 0.25), x2, y1), p);
				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			} else {
				left = x2;
				top = y2;
				right = x1;
				bottom = y1;
					
				if (paint != null) {
					cvs.drawOval(new RectF(left, top, right, (float) (top + (bottom - top) * 0.25)), paint);
					cvs.drawOval(new RectF(left, (float) (top + (bottom - top) * 0.75), right, bottom), paint);
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), paint);
					cvs.drawLine(left, (float) (top + (bottom - top) * 0.125), left,
							(float) (top + (bottom - top) * 0.875), p);
					cvs.drawLine(right, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
				} else {
					System.out.println("wwwwwqww");
					cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
							(float) (top + (bottom - top) * 0.875), p);
				}

				// Both axes reversed: the whole ellipse is the bottom quarter of the sorted box,
				// from 75% down to y1, and the ellipse at y2 is split as in the other upward
				// branch.
				cvs.drawOval(new RectF(x2, (float) (y2 + (y1 - y2) * 0.75), x1, y1),
						p);
				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			}
		}
		tp.setPathEffect(new DashPathEffect(new float[] { 0, 0, 0, 0 }, 1));

	}

	/**
	 * 圆柱
	 */
	public void drawCylinder(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Outline-only cylinder; its geometry matches the filling overload's no-fill path.
		Paint tp = new Paint(p);
		Path pa = new Path();
		// A butt cap makes each dash end exactly at its length; a round cap would stretch each
		// dash by the stroke width and shrink the gaps.
		tp.setStrokeCap(Paint.Cap.BUTT);
		pa.addRect(0, 0, 1, 4, Direction.CCW);
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);
		// Branches by drag direction as in the filling overload; each first outlines the body
		// rectangle between the ellipse centre lines, then the whole ellipse and the split one.
		if (y1 <= y2) {
			if (x1 <= x2) {
				float left = x1;
				float top = y1;
				float right = x2;
				float bottom = y2;
				System.out.println("wwwwwqww");
				cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
						(float) (top + (bottom - top) * 0.875), p);
				System.out.println("wwwwwq");
				cvs.drawOval(new RectF(x1, y1, x2, (float) (y1 + (y2 - y1) * 0.25)), p);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						0, 180, false, p);

			} else {
				float left = x2;
				float top = y1;
				float right = x1;
				float bottom = y2;
				System.out.println("wwwwwqwqqw");
				cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
						(float) (top + (bottom - top) * 0.875), p);
				
				System.out.println("wwwwww");
				cvs.drawOval(new RectF(x2, y1, x1, (float) (y1 + (y2 - y1) * 0.25)), p);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						0, 180, false, p);
			}
		} else {
			if (x1 <= x2) {
				float left = x1;
				float top = y2;
				float right = x2;
				float bottom = y1;
				System.out.println("wwwwwqww");
				cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
						(float) (top + (bottom - top) * 0.875), p);
				cvs.drawOval(new RectF(x1, (float) (y1 + (y2 - y1) * 0.25), x2, y1), p);
				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			} else {
				float left = x2;
				float top = y2;
				float right = x1;
				float bottom = y1;
				System.out.println("wwwwwqww");
				cvs.drawRect(left, (float) (top + (bottom - top) * 0.125), right,
						(float) (top + (bottom - top) * 0.875), p);
				cvs.drawOval(new RectF(x2, (float) (y2 + (y1 - y2) * 0.75), x1, y1),
						p);
				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			}
		}
		tp.setPathEffect(new DashPathEffect(new float[] { 0, 0, 0, 0 }, 1));

	}

	/**
	 * 圆锥
	 */
	public void drawCone(float x1, float y1, float x2, float y2, Canvas cvs,
			Paint p) {
		Paint paint = null;

		// The two slanted sides run from the left and right edges at 87.5% of the height, the
		// centre line of the base ellipse, up to the apex at the top middle; for a box from (0, 0)
		// to (100, 200) the apex is (50, 0) and the side ends are (0, 175) and (100, 175).
		Path path = new Path();
		path.moveTo(x1, (float) (y1 + (y2 - y1) * 0.875));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.875));
		// Dashed copy of p for the hidden half of the base.
		Paint tp = new Paint(p);

		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);

		// Downward drag: the base ellipse fills the bottom quarter of the box, with its upper half
		// dashed and its lower half solid.
		if (y1 <= y2) {
			if (x1 <= x2) {
				if (paint != null) {
					cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2,
							y2), 0, 180, false, paint);
				}

				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						0, 180, false, p);

			} else {
				if (paint != null) {
					cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1,
							y2), 0, 180, false, paint);
				}

				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						0, 180, false, p);
			}
		} else {
			// Upward drag puts the base ellipse in the quarter at y2 and the apex at y1, so the
			// cone is drawn pointing down; here the upper half of the base is solid and the lower
			// half dashed.
			if (x1 <= x2) {
				if (paint != null) {
					cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
							180, 180, false, paint);
				}

				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			} else {
				if (paint != null) {
					cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
							180, 180, false, paint);
				}

				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			}
		}
		// The open side path is stroked last, over the base ellipse.
		cvs.drawPath(path, p);

	}

	/**
	 * 圆锥
	 */
	public void drawCone(float x1, float y1, float x2, float y2, Canvas cvs,
			Paint p, Stroke s) {
		Paint paint = null;

		// Same apex and base points as the outline-only cone.
		Path path = new Path();
		path.moveTo(x1, (float) (y1 + (y2 - y1) * 0.875));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.875));

		// Filling the open two-segment path fills the triangle it spans, since Android treats open
		// contours as closed when filling. paint then stays non-null, which turns on the half-base
		// fills below.
		if (!TextUtils.isEmpty(s.getFillColor())) {
			paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		Paint tp = new Paint(p);

		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);

		if (y1 <= y2) {
			if (x1 <= x2) {
				// Filling the lower half of the base (arc 0 to 180, without the centre) adds the
				// half-ellipse below the triangle's base line, so the visible solid is coloured
				// down to its rim.
				if (paint != null) {
					cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2,
							y2), 0, 180, false, paint);
				}

				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.75), x2, y2),
						0, 180, false, p);

			} else {
				if (paint != null) {
					cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1,
							y2), 0, 180, false, paint);
				}

				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						180, 180, false, tp);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.75), x1, y2),
						0, 180, false, p);
			}
		} else {
			if (x1 <= x2) {
				// In the upward-drag case the upper half of the base ellipse at y2 is filled
				// instead, matching the flipped cone.
				if (paint != null) {
					cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
							180, 180, false, paint);
				}

				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x1, y2, x2, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			} else {
				if (paint != null) {
					cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
							180, 180, false, paint);
				}

				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						180, 180, false, p);
				cvs.drawArc(new RectF(x2, y2, x1, (float) (y2 + (y1 - y2) * 0.25)),
						0, 180, false, tp);

			}
		}
		// The sides are stroked last so they sit over the fills and arcs.
		cvs.drawPath(path, p);

	}

	/**
	 * 二面角
	 */
	public void drawDihedron(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// p2 copies only style, colour and width from p, and adds anti-aliasing with round caps
		// and joins so the outline's corners are rounded.
		Paint p2 = new Paint();
		p2.setStyle(p.getStyle());
		p2.setColor(p.getColor());
		p2.setStrokeWidth(p.getStrokeWidth());
		p2.setAntiAlias(true);
		p2.setStrokeCap(Cap.ROUND);
		p2.setStrokeJoin(Join.ROUND);

		// Outline of two faces sharing a middle edge: for a box from (0, 0) to (100, 100) the
		// vertices are (25, 0), (0, 50), (25, 100), (100, 100), (75, 50), (100, 0) and back to
		// (25, 0).
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.25), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		path.lineTo(x2, y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.75), (float) (y1 + (y2 - y1)
				* 0.5));
		path.lineTo(x2, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y1);
		cvs.drawPath(path, p2);
		// The shared edge from the left middle point to (75%, middle) is drawn dashed with a fresh
		// paint from getnewpaint.
		cvs.drawLine(x1, (float) (y1 + (y2 - y1) * 0.5),
				(float) (x1 + (x2 - x1) * 0.75),
				(float) (y1 + (y2 - y1) * 0.5), getnewpaint(p));
	}

	/**
	 * 二面角
	 */
	public void drawDihedron(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// Same p2 setup and outline as the outline-only overload.
		Paint p2 = new Paint();
		p2.setStyle(p.getStyle());
		p2.setColor(p.getColor());
		p2.setStrokeWidth(p.getStrokeWidth());
		p2.setAntiAlias(true);
		p2.setStrokeCap(Cap.ROUND);
		p2.setStrokeJoin(Join.ROUND);

		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.25), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		path.lineTo(x2, y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.75), (float) (y1 + (y2 - y1)
				* 0.5));
		path.lineTo(x2, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y1);
		// The fill goes under both the solid outline and the dashed middle edge.
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p2);
		cvs.drawLine(x1, (float) (y1 + (y2 - y1) * 0.5),
				(float) (x1 + (x2 - x1) * 0.75),
				(float) (y1 + (y2 - y1) * 0.5), getnewpaint(p));
	}

	/**
	 * 椭球
	 */
	public void drawEllipsoid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		Paint paint = null;
		// Dashed, butt-capped copy of p for the hidden half of the equator.
		Paint tp = new Paint(p);
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);
		tp.setStrokeCap(Paint.Cap.BUTT);
		// The outer oval uses the sorted box; the equator is an ellipse across the full width in
		// the middle quarter of the height, from 37.5% to 62.5%, so a box 200 high from y 0 gives
		// an equator band from 75 to 125.
		float left, top, right, bottom;
		// Downward drag: the lower half of the equator (0 to 180) is solid and the upper half
		// dashed; an upward drag swaps which half is dashed.
		if (y1 <= y2) {
			if (x1 <= x2) {
				left = x1;
				top = y1;
				right = x2;
				bottom = y2;
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.375), x2,
						(float) (y1 + (y2 - y1) * 0.625)), 0, 180, false, p);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.375), x2,
						(float) (y1 + (y2 - y1) * 0.625)), 180, 180, false, tp);
			} else {
				left = x2;
				top = y1;
				right = x1;
				bottom = y2;

				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.375), x1,
						(float) (y1 + (y2 - y1) * 0.625)), 0, 180, false, p);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.375), x1,
						(float) (y1 + (y2 - y1) * 0.625)), 180, 180, false, tp);
			}
		} else {
			if (x1 <= x2) {
				left = x1;
				top = y2;
				right = x2;
				bottom = y1;
				cvs.drawArc(new RectF(x1, (float) (y2 + (y1 - y2) * 0.375), x2,
						(float) (y2 + (y1 - y2) * 0.625)), 0, 180, false, tp);
				cvs.drawArc(new RectF(x1, (float) (y2 + (y1 - y2) * 0.375), x2,
						(float) (y2 + (y1 - y2) * 0.625)), 180, 180, false, p);
			} else {
				left = x2;
				top = y2;
				right = x1;
				bottom = y1;

				cvs.drawArc(new RectF(x2, (float) (y2 + (y1 - y2) * 0.375), x1,
						(float) (y2 + (y1 - y2) * 0.625)), 0, 180, false, tp);
				cvs.drawArc(new RectF(x2, (float) (y2 + (y1 - y2) * 0.375), x1,
						(float) (y2 + (y1 - y2) * 0.625)), 180, 180, false, p);
			}
		}

		if (paint != null) {
			cvs.drawOval(new RectF(left, top, right, bottom), paint);
		}
		// The outer oval is outlined last, over the equator arcs.
		cvs.drawOval(new RectF(left, top, right, bottom), p);
	}

	/**
	 * 椭球
	 */
	public void drawEllipsoid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		float left, top, right, bottom;
		Paint paint = null;
		// paint is created only with a fill colour; each branch below fills the outer oval with it
		// before drawing the equator, so the arcs stay visible.
		if (!TextUtils.isEmpty(s.getFillColor())) {
			paint = new Paint(p);
			paint.setStyle(Style.FILL);
			// 设置画笔颜色
			paint.setColor(getColorFromString(s.getFillColor()));
		}

		Paint tp = new Paint(p);
		Path pa = new Path();
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);
		tp.setStrokeCap(Paint.Cap.BUTT);

		// Same four drag-direction branches, sorted box and equator band as the outline-only
		// ellipsoid.
		if (y1 <= y2) {
			if (x1 <= x2) {
				left = x1;
				top = y1;
				right = x2;
				bottom = y2;
				if (paint != null) {
					cvs.drawOval(new RectF(left, top, right, bottom), paint);
				}

				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.375), x2,
						(float) (y1 + (y2 - y1) * 0.625)), 0, 180, false, p);
				cvs.drawArc(new RectF(x1, (float) (y1 + (y2 - y1) * 0.375), x2,
						(float) (y1 + (y2 - y1) * 0.625)), 180, 180, false, tp);
			} else {
				left = x2;
				top = y1;
				right = x1;
				bottom = y2;

				if (paint != null) {
					cvs.drawOval(new RectF(left, top, right, bottom), paint);
				}
				;
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.375), x1,
						(float) (y1 + (y2 - y1) * 0.625)), 0, 180, false, p);
				cvs.drawArc(new RectF(x2, (float) (y1 + (y2 - y1) * 0.375), x1,
						(float) (y1 + (y2 - y1) * 0.625)), 180, 180, false, tp);
			}
		} else {
			if (x1 <= x2) {
				left = x1;
				top = y2;
				right = x2;
				bottom = y1;

				if (paint != null) {
					cvs.drawOval(new RectF(left, top, right, bottom), paint);
				}

				cvs.drawArc(new RectF(x1, (float) (y2 + (y1 - y2) * 0.375), x2,
						(float) (y2 + (y1 - y2) * 0.625)), 0, 180, false, tp);
				cvs.drawArc(new RectF(x1, (float) (y2 + (y1 - y2) * 0.375), x2,
						(float) (y2 + (y1 - y2) * 0.625)), 180, 180, false, p);
			} else {
				left = x2;
				top = y2;
				right = x1;
				bottom = y1;

				if (paint != null) {
					cvs.drawOval(new RectF(left, top, right, bottom), paint);
				}

				cvs.drawArc(new RectF(x2, (float) (y2 + (y1 - y2) * 0.375), x1,
						(float) (y2 + (y1 - y2) * 0.625)), 0, 180, false, tp);
				cvs.drawArc(new RectF(x2, (float) (y2 + (y1 - y2) * 0.375), x1,
						(float) (y2 + (y1 - y2) * 0.625)), 180, 180, false, p);
			}
		}

		// The outer outline is drawn last with p.
		cvs.drawOval(new RectF(left, top, right, bottom), p);
	}

	/**
	 * 长方体
	 */
	public void drawRectangularParallelopiped(float x1, float y1, float x2,
			float y2, Canvas cvs, Paint p, Stroke s) {
		Paint tp = p;
		// path traces the top and right faces in one stroke: for a box from (0, 0) to (100, 100)
		// the top face is (100, 0), (30, 0), (0, 30), (70, 30) and the right face (100, 0), (100,
		// 70), (70, 100), (70, 30). The front face is the rectangle from (0, 30) to (70, 100),
		// drawn separately.
		Path path = new Path();
		path.moveTo(x2, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.3), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.3));
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.3));
		path.lineTo(x2, y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.7));
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.3));
		path.lineTo(x2, y1);
		// The fill covers the top and right faces through path and the front face through the
		// rectangle.
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
			cvs.drawRect(x1, (float) (y1 + (y2 - y1) * 0.3), (float) (x1 + (x2 - x1)
					* 0.7), y2, paint);
		}
		cvs.drawPath(path, p);
		cvs.drawRect(x1, (float) (y1 + (y2 - y1) * 0.3), (float) (x1 + (x2 - x1)
				* 0.7), y2, p);
		// Hidden edges meet at the back corner (30%, 70%): dash1 runs up to (30%, y1) and then to
		// the bottom-left corner (x1, y2), and dash2 runs right to (x2, 70%).
		Path dash1 = new Path();
		dash1.moveTo((float) (x1 + (x2 - x1) * 0.3), y1);
		dash1.lineTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.7));
		dash1.lineTo(x1, y2);
		Path dash2 = new Path();
		dash2.moveTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.7));
		dash2.lineTo(x2, (float) (y1 + (y2 - y1) * 0.7));
		Path pa = new Path();
		pa.addRect(0, 0, 1, 4, Direction.CCW);
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 1);
		tp.setPathEffect(effects);
		// The hidden edges use getnewpaint, which builds its own dashed paint for each call.
		cvs.drawPath(dash1, getnewpaint(p));
		cvs.drawPath(dash2, getnewpaint(p));
		tp.setPathEffect(new DashPathEffect(new float[] { 0, 0, 0, 0 }, 1));
	}

	/**
	 * 长方体
	 */
	public void drawRectangularParallelopiped(float x1, float y1, float x2,
			float y2, Canvas cvs, Paint p) {
		Paint tp = p;
		// Same faces and hidden edges as the filling overload, outline only.
		Path path = new Path();
		path.moveTo(x2, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.3), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.3));
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.3));
		path.lineTo(x2, y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.7));
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.3));
		path.lineTo(x2, y1);
		cvs.drawPath(path, p);
		cvs.drawRect(x1, (float) (y1 + (y2 - y1) * 0.3), (float) (x1 + (x2 - x1)
				* 0.7), y2, p);
		Path dash1 = new Path();
		dash1.moveTo((float) (x1 + (x2 - x1) * 0.3), y1);
		dash1.lineTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.7));
		dash1.lineTo(x1, y2);
		Path dash2 = new Path();
		dash2.moveTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.7));
		dash2.lineTo(x2, (float) (y1 + (y2 - y1) * 0.7));
		Path pa = new Path();
		pa.addRect(0, 0, 1, 4, Direction.CCW);
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 1);
		tp.setPathEffect(effects);
		cvs.drawPath(dash1, getnewpaint(p));
		cvs.drawPath(dash2, getnewpaint(p));
		tp.setPathEffect(new DashPathEffect(new float[] { 0, 0, 0, 0 }, 1));
	}

	/**
	 * 长方体
	 */
	public void drawRectangularParallelopiped2(float x1, float y1, float x2,
			float y2, Canvas cvs, Paint p) {
		// One path traces the top, front and right faces; for a box from (0, 0) to (100, 100) it
		// visits (100, 0), (30, 0), (0, 30), (0, 100), (70, 100), (70, 30), (100, 0), (100, 70),
		// (70, 100), (70, 30), (0, 30).
		Path path = new Path();
		path.moveTo(x2, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.3), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.3));
		path.lineTo(x1, y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.3));
		path.lineTo(x2, y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.7));
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.3));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.3));
		cvs.drawPath(path, p);
		Path dash1 = new Path();
		dash1.moveTo((float) (x1 + (x2 - x1) * 0.3), y1);
		dash1.lineTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.7));
		dash1.lineTo(x1, y2);
		Path dash2 = new Path();
		dash2.moveTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.7));
		dash2.lineTo(x2, (float) (y1 + (y2 - y1) * 0.7));
		Path pa = new Path();
		pa.addRect(0, 0, 1, 4, Direction.CCW);
		// Unlike drawRectangularParallelopiped, the hidden edges are stroked with p itself, so
		// they take whatever effect p carries.
		cvs.drawPath(dash1, p);
		cvs.drawPath(dash2, p);
	}

	/**
	 * 三棱柱
	 */
	public void drawTriangularPrism(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// For a box from (0, 0) to (100, 100) the first path visits (100, 0), (0, 0), (0, 80),
		// (50, 100), (50, 20), (0, 0), (50, 20), (100, 0), (100, 80), (50, 100): the top triangle,
		// both outer verticals, the front vertical and the two lower front edges.
		Path path = new Path();
		path.moveTo(x2, y1);
		path.lineTo(x1, y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		path.lineTo(x1, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		path.lineTo(x2, y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		cvs.drawPath(path, p);
		// The Path is reset and reused for the right face, the quadrilateral (50%, 20%), (50%,
		// y2), (x2, 80%), (x2, y1).
		path.reset();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo(x2, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		cvs.drawPath(path, p);
		// The back bottom edge from (x1, 80%) to (x2, 80%) is hidden and drawn dashed.
		Path dash1 = new Path();
		dash1.moveTo(x1, (float) (y1 + (y2 - y1) * 0.8));
		dash1.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		cvs.drawPath(dash1, getnewpaint(p));
	}

	/**
	 * 三棱柱
	 */
	public void drawTriangularPrism(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		Path path = new Path();
		path.moveTo(x2, y1);
		path.lineTo(x1, y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		path.lineTo(x1, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		path.lineTo(x2, y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);

		// The first fill covers the region the first path encloses; the right face is filled again
		// after the reset, before its own outline.
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
		path.reset();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo(x2, y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.2));
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
		Path dash1 = new Path();
		dash1.moveTo(x1, (float) (y1 + (y2 - y1) * 0.8));
		dash1.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		cvs.drawPath(dash1, getnewpaint(p));
	}

	/**
	 * 正八面体
	 */
	public void drawOctahedron(float startX, float startY, float endX,
			float endY, Canvas cvs, Paint p) {
		float[] fl = findStartEndPoint(startX, startY, endX, endY);
		// The figure uses the raw start and end points, so it mirrors with the drag direction.
		float x1 = startX;
		float y1 = startY;
		float x2 = endX;
		float y2 = endY;
		// The outer diamond joins the four side midpoints; the front vertex at (37.5%, 62.5%) is
		// then linked to the top, bottom, left and right vertices. For a box from (0, 0) to (80,
		// 80) the diamond is (40, 0), (0, 40), (40, 80), (80, 40) and the front vertex is (30,
		// 50).
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.375), (float) (y1 + (y2 - y1)
				* 0.625));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.375), (float) (y1 + (y2 - y1)
				* 0.625));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		cvs.drawPath(path, p);
		// The lower-left front face, made of the left vertex, bottom vertex and front vertex, is
		// traced again as its own closed triangle.
		path.reset();
		path.moveTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.375), (float) (y1 + (y2 - y1)
				* 0.625));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		cvs.drawPath(path, p);
		// dash1 runs from the top vertex to the bottom vertex and dash2 from left to right, each
		// through the hidden back vertex.
		Path dash1 = new Path();
		dash1.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		Path dash2 = new Path();
		dash2.moveTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		System.out.println("sssss1qqq11");
		// All four branches reach the same back vertex, x1 + 0.625(x2 - x1), y1 + 0.375(y2 - y1);
		// with x1 = 80 and x2 = 0, x2 + (x1 - x2) * 0.375 = 30 = 80 + 0.625 * (-80). For the 80 by
		// 80 box from (0, 0) that vertex is (50, 30).
		if(y1 <= y2){
			if (x1 <= x2) {
				dash1.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y1 + (y2 - y1) * 0.375));
				dash2.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y1 + (y2 - y1) * 0.375));
				System.out.println("sssss111");	
			} else {
				dash1.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y1 + (y2 - y1) * 0.375));
				dash2.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y1 + (y2 - y1) * 0.375));
				System.out.println("sssss222");	
				}
			} else {
				if (x1 <= x2) {
					dash1.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y2 + (y1 - y2) * 0.625));
					dash2.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y2 + (y1 - y2) * 0.625));
					System.out.println("sssss333");	
				} else {
					dash1.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y2 + (y1 - y2) * 0.625));
					dash2.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y2 + (y1 - y2) * 0.625));
					System.out.println("sssss444");	
				}
			}
		dash1.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		dash2.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		// The hidden edges use fresh dashed paints, leaving p unchanged by them.
		cvs.drawPath(dash1, getnewpaint(p));
		cvs.drawPath(dash2, getnewpaint(p));

	}

	/**
	 * 正八面体
	 */
	public void drawOctahedron(float startX, float startY, float endX,
			float endY, Canvas cvs, Paint p, Stroke s) {
		float[] fl = findStartEndPoint(startX, startY, endX, endY);
		// Same raw corners, faces and back vertex as the outline-only overload; fills go under
		// each outline when the stroke has a fill colour.
		float x1 = startX;
		float y1 = startY;
		float x2 = endX;
		float y2 = endY;
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.375), (float) (y1 + (y2 - y1)
				* 0.625));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.375), (float) (y1 + (y2 - y1)
				* 0.625));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
		path.reset();
		path.moveTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.375), (float) (y1 + (y2 - y1)
				* 0.625));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
		Path dash1 = new Path();
		dash1.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		Path dash2 = new Path();
		dash2.moveTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		System.out.println("sssss1qqq11");
		if(y1 <= y2){
		if (x1 <= x2) {
			dash1.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y1 + (y2 - y1) * 0.375));
			dash2.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y1 + (y2 - y1) * 0.375));
			System.out.println("sssss111");	
		} else {
			dash1.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y1 + (y2 - y1) * 0.375));
			dash2.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y1 + (y2 - y1) * 0.375));
			System.out.println("sssss222");	
		}
	} else {
		if (x1 <= x2) {
			dash1.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y2 + (y1 - y2) * 0.625));
			dash2.lineTo((float) (x1 + (x2 - x1) * 0.625), (float) (y2 + (y1 - y2) * 0.625));
			System.out.println("sssss333");	
		} else {
			dash1.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y2 + (y1 - y2) * 0.625));
			dash2.lineTo((float) (x2 + (x1 - x2) * 0.375), (float) (y2 + (y1 - y2) * 0.625));
			System.out.println("sssss444");	
		}
	}
	dash1.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
	dash2.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		cvs.drawPath(dash1, getnewpaint(p));
		cvs.drawPath(dash2, getnewpaint(p));

	}

	/**
	 * 四面体
	 */
	public void drawTetrahedron(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		Paint tp = p;
		// For a box from (0, 0) to (100, 100) the apex is (50, 0), the left base corner (0, 75),
		// the front corner (25, 100) and the right corner (100, 80). The path draws the base's two
		// front edges and the three edges from the apex.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		cvs.drawPath(path, p);
		// The base edge from the left corner to the right corner is the hidden one and is drawn
		// dashed by getnewpaint.
		Path dash1 = new Path();
		dash1.moveTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		dash1.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		Path pa = new Path();
		pa.addRect(0, 0, 1, 4, Direction.CCW);
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);
		cvs.drawPath(dash1, getnewpaint(p));
		tp.setPathEffect(new DashPathEffect(new float[] { 0, 0, 0, 0 }, 1));
	}

	/**
	 * 四面体
	 */
	public void drawTetrahedron(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		Paint tp = p;
		// Same vertices and hidden edge as the outline-only overload, with the optional fill under
		// the outline.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
		Path dash1 = new Path();
		dash1.moveTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		dash1.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		Path pa = new Path();
		pa.addRect(0, 0, 1, 4, Direction.CCW);
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		tp.setPathEffect(effects);
		cvs.drawPath(dash1, getnewpaint(p));
		tp.setPathEffect(new DashPathEffect(new float[] { 0, 0, 0, 0 }, 1));
	}

	/**
	 * 四面体2
	 */
	public void drawTetrahedron2(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Same tetrahedron, but the hidden edge is stroked with p rather than a dashed paint.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		cvs.drawPath(path, p);
		Path dash1 = new Path();
		dash1.moveTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		dash1.lineTo(x2, (float) (y1 + (y2 - y1) * 0.8));
		cvs.drawPath(dash1, p);
	}

	/**
	 * 英文格
	 */
	public void drawEnglishGrid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Draws four horizontal lines at 1/5 to 4/5 of the height; for a box 100 high they fall at
		// y1 + 20, 40, 60 and 80. The width grows by 1 before the third line and drops by 1 before
		// the fourth, so only the third is thicker and p ends at the width it came with.
		for (int i = 1; i < 5; i++) {
			if (i == 3) {
				p.setStrokeWidth(p.getStrokeWidth() + 1);
			} else if (i == 4) {
				p.setStrokeWidth(p.getStrokeWidth() - 1);
			}
			System.out.println(x1 + "x13" + ((y2 - y1) / 4 * i + y1) + "x2"
					+ x2 + "   " + ((y2 - y1) / 4 * i + y1));
			cvs.drawLine(x1, y1 + (y2 - y1) / 5 * i, x2, y1 + (y2 - y1) / 5 * i,
					p);
		}
		return;

	}

	/**
	 * 坐标系
	 */
	public void drawCoordinateSystem(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// The vertical axis runs from the bottom middle up to the top middle, so its arrowhead
		// points up; the horizontal axis points right.
		drawArrowLine((float) (x1 + (x2 - x1) * 0.5), y2,
				(float) (x1 + (x2 - x1) * 0.5), y1, cvs, p);
		drawArrowLine(x1, (float) (y1 + (y2 - y1) * 0.5), x2,
				(float) (y1 + (y2 - y1) * 0.5), cvs, p);
		// Ten x ticks at i * 10% of the width for i = 0 to 9, each 2 pixels tall above the axis; a
		// width of 200 places them at x1, x1 + 20, up to x1 + 180.
		for (int i = 0; i < 10; i++) {
			cvs.drawLine((float) (x1 + (x2 - x1) * 0.1 * i),
					(float) (y1 + (y2 - y1) * 0.5),
					(float) (x1 + (x2 - x1) * 0.1 * i),
					(float) (y1 + (y2 - y1) * 0.5 - 2), p);
		}
		// Ten y ticks counted up from y2 in tenths of the height, each 2 pixels long to the left
		// of the vertical axis.
		for (int i = 0; i < 10; i++) {
			cvs.drawLine((float) (x1 + (x2 - x1) * 0.5),
					(float) (y2 - (y2 - y1) * 0.1 * i), (float) (x1 + (x2 - x1)
							* 0.5)
							- 2, (float) (y2 - (y2 - y1) * 0.1 * i), p);
		}

		return;

	}

	public void drawArrowLine(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// H is how far back along the line the barbs reach and L half their spread; atan(4/10),
		// about 21.8 degrees, is the barb angle and sqrt(116), about 10.77, the barb length.
		double H = 10; // 箭头高度
		double L = 4; // 底边的一半
		float x3 = 0;
		float y3 = 0;
		float x4 = 0;
		float y4 = 0;
		double awrad = Math.atan(L / H); // 箭头角度
		double arrow_len = Math.sqrt(L * L + H * H); // 箭头的长度
		// rotateVec turns the line's direction by plus and minus 21.8 degrees and scales it to the
		// barb length; subtracting from the tip points the barbs backward. For (0, 0) to (100, 0)
		// the vectors are (10, 4) and (10, -4), so the barbs end at (90, -4) and (90, 4). A
		// zero-length line makes rotateVec divide zero by zero, giving NaN barb points.
		double[] arrXY_1 = rotateVec(x2 - x1, y2 - y1, awrad, true, arrow_len);
		double[] arrXY_2 = rotateVec(x2 - x1, y2 - y1, -awrad, true, arrow_len);
		x3 = (float) (x2 - arrXY_1[0]); // (x3,y3)是第一端点
		y3 = (float) (y2 - arrXY_1[1]);
		x4 = (float) (x2 - arrXY_2[0]); // (x4,y4)是第二端点
		y4 = (float) (y2 - arrXY_2[1]);

		// path draws the shaft and one barb as a single stroke through the tip; the second barb is
		// a separate Path starting at the tip.
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		Path p1 = new Path();
		p1.moveTo(x2, y2);
		p1.lineTo(x4, y4);
		cvs.drawPath(path, p);
		cvs.drawPath(p1, p);
	}

	/**
	 * 虚线
	 */
	public void drawDottedLine(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Dash and gap are each twice the stroke width.
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		Paint.Cap strokeCap = p.getStrokeCap();
		// A butt cap keeps dashes at their set length; afterwards the cap is put back and the path
		// effect is cleared to null rather than restored to any earlier effect.
		p.setStrokeCap(Paint.Cap.BUTT);
		p.setPathEffect(effects);
		cvs.drawLine(x1, y1, x2, y2, p);
		p.setStrokeCap(strokeCap);
		p.setPathEffect(null);
	}

	/**
	 * 带箭头的直线
	 */
	public void drawArrow(float x1, float y1, float x2, float y2, Canvas cvs,
			Paint p) {
		// The caller's cap is saved and put back at the end; the butt cap stops the shaft and
		// barbs from extending past the tip.
		Paint.Cap strokeCap = p.getStrokeCap();
		p.setStrokeCap(Paint.Cap.BUTT);
		double H = 10; // 箭头高度
		double L = 4; // 底边的一半
		float x3 = 0;
		float y3 = 0;
		float x4 = 0;
		float y4 = 0;
		double awrad = Math.atan(L / H); // 箭头角度
		double arrow_len = Math.sqrt(L * L + H * H); // 箭头的长度
		// Same barb construction as drawArrowLine.
		double[] arrXY_1 = rotateVec(x2 - x1, y2 - y1, awrad, true, arrow_len);
		double[] arrXY_2 = rotateVec(x2 - x1, y2 - y1, -awrad, true, arrow_len);
		x3 = (float) (x2 - arrXY_1[0]); // (x3,y3)是第一端点
		y3 = (float) (y2 - arrXY_1[1]);
		x4 = (float) (x2 - arrXY_2[0]); // (x4,y4)是第二端点
		y4 = (float) (y2 - arrXY_2[1]);

		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		Path p1 = new Path();
		p1.moveTo(x2, y2);
		p1.lineTo(x4, y4);
		cvs.drawPath(path, p);
		cvs.drawPath(p1, p);
		p.setStrokeCap(strokeCap);
	}

	public void drawWaveLine(float x1, float y1, float x2, float y2,
			Canvas cvs, final Paint paint) {
		// paint2 is a copy, so the cap changes below never reach the caller's paint.
		Paint paint2 = new Paint(paint);
		paint2.setStrokeCap(Paint.Cap.BUTT);
		Path mPath = new Path();
		float sx = x1;
		float sy = y1;
		float endx = x2;
		float endy = y2;
		// The wave is built flat and then rotated onto the segment. atan(h / wid) returns -90 to
		// 90 degrees, so a leftward drag gets the same angle as its mirror; a vertical segment
		// gives h / 0 = plus or minus infinity and so plus or minus 90 degrees, and a zero-length
		// segment gives NaN.
		float h = endy - sy;
		float wid = endx - sx;
		double degrees = Math.toDegrees(Math.atan((h) / (wid))); // 反正切
		System.out.println("degrees" + degrees + "  " + h + "  " + wid);
		float centx = (endx + sx) / 2;
		float centy = (endy + sy) / 2;
		float dist = (float) Math.sqrt((endy - sy) * (endy - sy)
				+ (endx - sx) * (endx - sx));
		// The flat wave starts half the segment length left of the midpoint, at the midpoint's
		// height, so after rotation about the midpoint it lies along the segment.
		float Startx = centx - dist / 2;
		float Starty = (endy + sy) / 2;
		// w is the vertical offset of each half-wave's control point and mWaveLength the nominal
		// wave length in pixels.
		int w = 10;
		float mWaveLength = 20;
		mPath.moveTo(Startx, Starty);
		// Under 10 pixels a single upward hump half the distance long is drawn; from 10 to 20
		// pixels one full wave spans the whole distance.
		if (dist < mWaveLength / 2) {
			mWaveLength = dist;
			mPath.rQuadTo(mWaveLength / 4, -w, mWaveLength / 2, 0);
		} else if (mWaveLength / 2 <= dist && dist <= mWaveLength) {
			mWaveLength = dist;
			mPath.rQuadTo(mWaveLength / 4, -w, mWaveLength / 2, 0);
			mPath.rQuadTo(mWaveLength / 4, w, mWaveLength / 2, 0);
		} else if (dist > mWaveLength) {
			// count ends as the largest i with i * 20 below dist. The wavelength is then
			// stretched so whole waves fill the line: dist 70 gives count 3 and a wavelength of
			// 70 / 3 ≈ 23.3.
			float count = 0;
			for (int i = 0; i * mWaveLength < dist; i++) {
				count = i;
			}
			if (count * mWaveLength < dist && count != 0) {
				mWaveLength = dist / count;
			}
			// With the stretched length this loop runs count times: for dist 60, count is 2, the
			// length becomes 30, and i = 0 and 1 draw two waves covering 60.
			for (int i = 0; i * mWaveLength < dist; i++) {
				mPath.rQuadTo(mWaveLength / 4, -w, mWaveLength / 2, 0);
				mPath.rQuadTo(mWaveLength / 4, w, mWaveLength / 2, 0);
			}
		}

		// The rotation stays on the canvas after this returns; drawstrokes restores the canvas
		// after drawStroke, which removes it.
		cvs.rotate((float) degrees, centx, centy); // 旋转
		// Set after the butt cap above, so the wave is stroked with round ends.
		paint2.setStrokeCap(Paint.Cap.ROUND);
		cvs.drawPath(mPath, paint2);

	}

	/**
	 * 正五边形
	 */
	public void drawPentagon(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// For a box from (0, 0) to (100, 100) the vertices are (50, 0), (0, 50), (25, 100), (75,
		// 100) and (100, 50).
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.75), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		cvs.drawPath(path, p);
	}

	/**
	 * 正五边形
	 */
	public void drawPentagon(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// Same pentagon as the outline-only overload, optionally filled first.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.25), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.75), y2);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);
	}

	/**
	 * 六边形
	 */
	public void drawHexagon(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Pointed at top and bottom: the vertices are the top and bottom midpoints and the left
		// and right sides at 25% and 75% of the height.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		cvs.drawPath(path, p);
	}

	/**
	 * 六边形
	 */
	public void drawHexagon(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// Same hexagon as the outline-only overload, with the fill under the outline.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);

		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);

	}

	/**
	 * 田字格
	 */
	public void drawFieldGrid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// The box is outlined solid and the two centre lines, through the horizontal and vertical
		// midpoints, are drawn dashed by getnewpaint.
		Path path1 = new Path();
		path1.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path1.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		Path path2 = new Path();
		path2.moveTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path2.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		drawRectangle(x1, y1, x2, y2, cvs, p);
		cvs.drawPath(path1, getnewpaint(p));
		cvs.drawPath(path2, getnewpaint(p));
	}
	public void drawRectangle(float x1, float y1, float x2, float y2, Canvas cvs, Paint p){
		// Outline-only counterpart of the filling drawRectangle, used by the outline-only
		// drawFieldGrid.
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y1);
		path.lineTo(x2, y2);
		path.lineTo(x1, y2);
		path.lineTo(x1, y1);
		cvs.drawPath(path, p);
		
	}
	/**
	 * 田字格
	 */
	public void drawFieldGrid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// Uses the filling drawRectangle, so the fill goes under the dashed centre lines drawn
		// after it.
		Path path1 = new Path();
		path1.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path1.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		Path path2 = new Path();
		path2.moveTo(x1, (float) (y1 + (y2 - y1) * 0.5));
		path2.lineTo(x2, (float) (y1 + (y2 - y1) * 0.5));
		drawRectangle(x1, y1, x2, y2, cvs, p,s);
		cvs.drawPath(path1, getnewpaint(p));
		cvs.drawPath(path2, getnewpaint(p));
	}

	/**
	 * 五角星
	 */
	public void drawFivePointStar(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Ten vertices alternate arm tips and inner corners; for a box from (0, 0) to (100, 100)
		// they are (0, 39), (37, 39), (50, 0), (62, 39), (100, 39), (70, 62), (81, 100), (50, 78),
		// (19, 100), (30, 62) and back to (0, 39).
		Path path = new Path();
		path.moveTo(x1, (float) (y1 + (y2 - y1) * 0.39));
		path.lineTo((float) (x1 + (x2 - x1) * 0.37), (float) (y1 + (y2 - y1)
				* 0.39));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.62), (float) (y1 + (y2 - y1)
				* 0.39));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.39));
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.62));
		path.lineTo((float) (x1 + (x2 - x1) * 0.81), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.78));
		path.lineTo((float) (x1 + (x2 - x1) * 0.19), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.62));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.39));
		cvs.drawPath(path, p);
	}

	/**
	 * 五角星
	 */
	public void drawFivePointStar(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Stroke s) {
		// Same ten vertices as the outline-only overload; the fill, when set, goes under the
		// outline.
		Path path = new Path();
		path.moveTo(x1, (float) (y1 + (y2 - y1) * 0.39));
		path.lineTo((float) (x1 + (x2 - x1) * 0.37), (float) (y1 + (y2 - y1)
				* 0.39));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo((float) (x1 + (x2 - x1) * 0.62), (float) (y1 + (y2 - y1)
				* 0.39));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.39));
		path.lineTo((float) (x1 + (x2 - x1) * 0.7), (float) (y1 + (y2 - y1)
				* 0.62));
		path.lineTo((float) (x1 + (x2 - x1) * 0.81), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.78));
		path.lineTo((float) (x1 + (x2 - x1) * 0.19), y2);
		path.lineTo((float) (x1 + (x2 - x1) * 0.3), (float) (y1 + (y2 - y1)
				* 0.62));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.39));

		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);

	}

	/**
	 * 苯环
	 */
	public void drawBenHuan(float x1, float y1, float x2, float y2, Canvas cvs,
			Paint p) {
		// The outer ring is the same pointed-top hexagon as drawHexagon.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);

		// path2 holds three inner segments, each moveTo starting a new contour: (50%, 10%) to (5%,
		// 32%), (92%, 28%) to (92%, 72%), and (5%, 70%) to (50%, 92%).
		Path path2 = new Path();
		path2.moveTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.1));
		path2.lineTo((float) (x1 + (x2 - x1) * 0.05), (float) (y1 + (y2 - y1)
				* 0.32));

		Path path3 = new Path();
		path2.moveTo((float) (x1 + (x2 - x1) * 0.92), (float) (y1 + (y2 - y1)
				* 0.28));
		path2.lineTo((float) (x1 + (x2 - x1) * 0.92), (float) (y1 + (y2 - y1)
				* 0.72));

		Path path4 = new Path();
		path2.moveTo((float) (x1 + (x2 - x1) * 0.05), (float) (y1 + (y2 - y1)
				* 0.7));
		path2.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.92));
		cvs.drawPath(path, p);
		cvs.drawPath(path2, p);
		cvs.drawPath(path3, p);
		cvs.drawPath(path4, p);
		System.out.println("x1" + x1 + "y1" + y1 + "x2" + x2 + "y2" + y2);

	}

	/**
	 * 苯环
	 */
	public void drawBenHuan(float x1, float y1, float x2, float y2, Canvas cvs,
			Paint p, Stroke s) {
		// Same hexagon and inner segments as the outline-only overload; the optional fill covers
		// the hexagon only, under its outline and the inner segments.
		Path path = new Path();
		path.moveTo((float) (x1 + (x2 - x1) * 0.5), y1);
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo(x2, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y2);
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.75));
		path.lineTo(x1, (float) (y1 + (y2 - y1) * 0.25));
		path.lineTo((float) (x1 + (x2 - x1) * 0.5), y1);

		Path path2 = new Path();
		path2.moveTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.1));
		path2.lineTo((float) (x1 + (x2 - x1) * 0.05), (float) (y1 + (y2 - y1)
				* 0.32));

		Path path3 = new Path();
		path2.moveTo((float) (x1 + (x2 - x1) * 0.92), (float) (y1 + (y2 - y1)
				* 0.28));
		path2.lineTo((float) (x1 + (x2 - x1) * 0.92), (float) (y1 + (y2 - y1)
				* 0.72));

		Path path4 = new Path();
		path2.moveTo((float) (x1 + (x2 - x1) * 0.05), (float) (y1 + (y2 - y1)
				* 0.7));
		path2.lineTo((float) (x1 + (x2 - x1) * 0.5), (float) (y1 + (y2 - y1)
				* 0.92));
		if (!TextUtils.isEmpty(s.getFillColor())) {
			Paint paint = new Paint(p);
			paint.setStyle(Style.FILL);
			paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			cvs.drawPath(path, paint);
		}
		cvs.drawPath(path, p);

		cvs.drawPath(path2, p);
		cvs.drawPath(path3, p);
		cvs.drawPath(path4, p);
		System.out.println("x1" + x1 + "y1" + y1 + "x2" + x2 + "y2" + y2);

	}

	/**
	 * color 颜色 String转 int
	 * 
	 * @param color
	 */
	private static int getColorFromString(String color) {
		// Removes every '#', parses the rest as hexadecimal and keeps the low 32 bits as an ARGB
		// int. "#FF336699" parses to 4281558681 and casts to -13408615, the opaque colour
		// 0x336699; a six-digit value such as "#336699" has alpha 0 and is fully transparent.
		// Non-hex text throws NumberFormatException, which drawstrokes catches per stroke.
		return (int) Long.parseLong(color.replaceAll("#", ""), 16);
	}

	/**
	 * 生成虚连线
	 * 
	 * @param p
	 * @return
	 */
	private Paint getnewpaint(Paint p) {
		// Returns a new anti-aliased Paint with p's style, colour and width and a dash of twice
		// the width on and off, so dashed edges never alter the caller's paint; width 2 gives 4
		// drawn and 4 skipped.
		Paint p2 = new Paint();
		p2.setStyle(p.getStyle());
		p2.setColor(p.getColor());
		p2.setAntiAlias(true);
		p2.setStrokeWidth(p.getStrokeWidth());
		PathEffect effects = new DashPathEffect(new float[] {
				p.getStrokeWidth() * 2, p.getStrokeWidth() * 2 }, 0);
		p2.setPathEffect(effects);
		return p2;
	}

	/**
	 * @param px
	 *            要旋转点x
	 * @param py
	 *            要旋转点y
	 * @param ang
	 *            旋转角度
	 * @param isChLen
	 *            是否改变长度
	 * @param newLen
	 *            新长度
	 * @return
	 */
	public static double[] rotateVec(float px, float py, double ang,
			boolean isChLen, double newLen) {
		// Rotates (px, py) by ang radians with the standard rotation matrix, then, when isChLen is
		// set, rescales the result to length newLen. result is only written inside that branch, so
		// with isChLen false the method returns {0, 0}.
		double[] result = new double[2];
		double vx = px * Math.cos(ang) - py * Math.sin(ang);
		double vy = px * Math.sin(ang) + py * Math.cos(ang);
		if (isChLen) {
			double d = Math.sqrt(vx * vx + vy * vy);
			vx = vx / d * newLen;
			vy = vy / d * newLen;
			result[0] = vx;
			result[1] = vy;
		}
		return result;
	}

	/**
	 * 
	 * @param Strokes
	 *            图元
	 * @param paint
	 * @param cvs
	 * @param x
	 *            以哪个位置为基准点
	 * @param y
	 *            以哪个位置为基准点
	 */
	public  void drawstrokes(List<Stroke> Strokes, Paint paint, Canvas cvs, float x, float y) {
		// Each stroke gets a fresh copy of paint with its own width, parsed from the stroke-size
		// string, and its own colour, so one stroke's paint settings never carry into the next.
		for (Stroke s : Strokes) {
			// The save level before this stroke; a stroke that throws is restored to it too.
			int level = cvs.getSaveCount();
			try{
			Paint p = new Paint(paint);
			p.setStrokeWidth(Float.parseFloat(s.GetStrokeSize()));
			// 设置画笔颜色
			p.setColor(getColorFromString(s.getColor()));
			 // Saving before rotating lets the restore below remove both the rotation and anything
			 // drawStroke leaves on the canvas.
			 cvs.save();
			// The rotation pivot is the centre of the gettemp() box in canvas terms; with temp
			// [10, 20, 110, 60] and base (0, 0) it is (60, 40). Strokes without a four-value box
			// are drawn unrotated.
			if (s.gettemp() != null && s.gettemp().size() == 4) {// 绕图元中心旋转画布
				float angle=(float) s.getRotateAngle();
				float left=s.gettemp().get(0);
				float right=s.gettemp().get(2);
				float midX=(left+right)/2;
				float pivotX=midX-x;
				float top=s.gettemp().get(1);
				float bottom=s.gettemp().get(3);
				float midY=(top+bottom)/2;
				float pivotY=midY-y;
				cvs.rotate(angle,pivotX,pivotY);
			}
			// Forced to STROKE; fills are applied by the helpers either on copies or on this
			// per-stroke paint, not on the caller's paint.
			p.setStyle(Paint.Style.STROKE);
			drawStroke(p, cvs, x, y, s);
			cvs.restore();
			}catch(Exception e){
				// restoreToCount unwinds any saves left open when drawing threw, so later strokes
				// are not drawn under this one's transforms.
				cvs.restoreToCount(level);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 调用画各种图形 的方法
	 * 
	 * @param paint
	 * @param cvs
	 * @param x
	 * @param y
	 * @param s
	 */
	private void drawStroke(Paint paint, Canvas cvs, float x, float y, Stroke s) {
		// paint2 is copied before any branch switches paint to a fill, so it keeps STROKE style
		// and the stroke colour for outlines. The type checks are independent ifs; gettemp() must
		// hold at least four values for any box-based type, or get() throws and drawstrokes skips
		// the stroke.
		Paint paint2 = new Paint(paint);
		RectF oval;
		float cx;
		float cy;
		// 椭圆
		if (s.getStrokeType() == StrokeType.Ellipse) {
			// The box corners are shifted by the base point into canvas coordinates.
			oval = new RectF(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y);

			// With a fill colour, paint is turned into the fill and drawn first; paint2 then
			// outlines the same oval, and a point marks the centre.
			if (!TextUtils.isEmpty(s.getFillColor())) {
				paint.setStyle(Style.FILL);
				paint.setColor(getColorFromString(s.getFillColor()));
			}
			if(paint != null){
				cvs.drawOval(oval, paint);
			}
			cvs.drawOval(oval, paint2);
			// The centre is the average of the shifted corners; box (10, 20) to (110, 60) with
			// base (0, 0) gives (60, 40).
			cx = (s.gettemp().get(0) - x + s.gettemp().get(2) - x) / 2;
			cy = (s.gettemp().get(1) - y + s.gettemp().get(3) - y) / 2;
			cvs.drawPoint(cx, cy, paint2);
		}
		// 平行四边形
		if (s.getStrokeType() == StrokeType.Parallelogram) {
			// The filling overloads receive the stroke so they can read its fill colour.
			drawParallelogram(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint2,
					s);
		}
		// 直角三角形
		if (s.getStrokeType() == StrokeType.RightTriangle) {
			drawRightTriangle(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint2,s);
		}
		// 等腰三角形
		if (s.getStrokeType() == StrokeType.IsocelesTriangle) {
			drawIsocelesTriangle(s.gettemp().get(0) - x,
					s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp()
							.get(3)
							- y, cvs, paint2,s);
		}
		//矩形
		if(s.getStrokeType() == StrokeType.Rectangle){
			drawRectangle(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint,s);
		}
		// 菱形
		if (s.getStrokeType() == StrokeType.Diamond) {
			drawDiamond(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s
					.gettemp().get(2)
					- x, s.gettemp().get(3) - y, cvs, paint2,s);
		}
		// 梯形
		if (s.getStrokeType() == StrokeType.Trapezoid) {
			drawTrapezoid(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s
					.gettemp().get(2)
					- x, s.gettemp().get(3) - y, cvs, paint,s);
		}
		// 苯环
		if (s.getStrokeType() == StrokeType.BenHuan) {
			drawBenHuan(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s
					.gettemp().get(2)
					- x, s.gettemp().get(3) - y, cvs, paint2,s);
		}
		//正五边形 
		if (s.getStrokeType() == StrokeType.Pentagon) {
			drawPentagon(s.gettemp().get(0) - x, s.gettemp()
					.get(1) - y, s.gettemp().get(2) - x,
					s.gettemp().get(3) - y, cvs, paint2,s);
		}
		// 五角星
		if (s.getStrokeType() == StrokeType.FivePointStar) {
			drawFivePointStar(s.gettemp().get(0) - x, s.gettemp().get(1)
					- y, s.gettemp().get(2) - x, s.gettemp().get(3)
					- y, cvs, paint2,s);
		}
		//正六边形
		if (s.getStrokeType() == StrokeType.Hexagon) {
			drawHexagon(s.gettemp().get(0) - x,
					s.gettemp().get(1) - y, s.gettemp().get(2) - x, s
							.gettemp().get(3)
							- y, cvs, paint2,s);
		}
		//田字格
		if (s.getStrokeType() == StrokeType.FieldGrid) {
			drawFieldGrid(s.gettemp().get(0) - x,
					s.gettemp().get(1) - y, s.gettemp().get(2) - x, s
							.gettemp().get(3)
							- y, cvs, paint2,s);
		}
		//坐标系 
		if (s.getStrokeType() == StrokeType.CoordinateSystem) {
			drawCoordinateSystem(s.gettemp().get(0) - x,
					s.gettemp().get(1) - y, s.gettemp().get(2) - x, s
							.gettemp().get(3)
							- y, cvs, paint2);
		}
		//英文格
		if (s.getStrokeType() == StrokeType.EnglishGrid) {
			drawEnglishGrid(s.gettemp().get(0) - x,
					s.gettemp().get(1) - y, s.gettemp().get(2) - x, s
							.gettemp().get(3)
							- y, cvs, paint);
		}
		//五线谱
		if (s.getStrokeType() == StrokeType.MusicGrid) {
			drawMusicGrid(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}

		//长方体
		if (s.getStrokeType() == StrokeType.RectangularParallelopiped) {
			drawRectangularParallelopiped(s.gettemp().get(0) - x,
					s.gettemp().get(1) - y, s.gettemp().get(2) - x, s
							.gettemp().get(3)
							- y, cvs, paint2,s);
		}
		//四面体
		if (s.getStrokeType() == StrokeType.Tetrahedron) {
			drawTetrahedron(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint2,s);
		}
		//圆弧的单独处理
		if (s.getStrokeType() == StrokeType.FunTypeCompassArc) {
		
			// The centre arrives as an "x,y" string and is parsed on each use; a missing part
			// throws and drawstrokes skips the stroke.
			String center[] = s.getArcCenter().split(",");
			// 半径
			float radius = s.getRadius();

			// A 360-degree arc is a full circle of the stroke's radius with a point at its centre;
			// any other angle needs the start and end points from gettemp().
			if (s.getAngle() == 360) {
				cvs.drawCircle(Float.parseFloat(center[0]) - x,
						Float.parseFloat(center[1]) - y, radius, paint);
				cvs.drawPoint(Float.parseFloat(center[0]) - x,
						Float.parseFloat(center[1]) - y, paint);
			} else {
				if (s.gettemp().size() < 4) {
					// This return leaves drawStroke, so the free-path block at the end is also
					// skipped for this stroke.
					return;
				}
				drawArcStroke(s.gettemp().get(0) - x, s.gettemp().get(1)
						- y, s.gettemp().get(2) - x, s.gettemp()
						.get(3) - y, Float.parseFloat(center[0]) - x,
						Float.parseFloat(center[1]) - y, radius, cvs, paint,
						s);
			}

		}
		// 自由多边形
		if (s.getStrokeType() == StrokeType.FunTypeFreePolygon) {
			// getPath() is a flat list of x, y pairs; the path visits them in order and goes back
			// to the first point. An odd count makes get(i + 1) throw on the last x.
			Path path = new Path();
			path.moveTo(s.getPath().get(0) - x, s.getPath().get(1) - y);
			for (int i = 2; i < s.getPath().size(); i += 2) {
				path.lineTo(s.getPath().get(i) - x, s.getPath().get(i + 1) - y);
			}
			path.lineTo(s.getPath().get(0) - x, s.getPath().get(1) - y);
			if (!TextUtils.isEmpty(s.getFillColor())) {
				paint.setStyle(Style.FILL);
				paint.setColor(getColorFromString(s.getFillColor()));// 设置画笔颜色
			}
			cvs.save();
			System.out.println( "wwwwwwwsss"+s.getFillColor());
			if(paint != null){
				System.out.println( "wwwwwwwsssqqqq"+s.getFillColor());
			cvs.drawPath(path, paint);
			}
			System.out.println( "wwwwwwwsss"+s.getFillColor());
			// close() marks the contour closed so the start point is joined rather than capped;
			// the outline uses a miter join and butt cap for sharp corners, then paint2 is set
			// back to round.
			path.close();
			paint2.setStrokeCap(Paint.Cap.BUTT);
			paint2.setStrokeJoin(Join.MITER);
			cvs.drawPath(path, paint2);
			paint2.setStrokeJoin(Join.ROUND);
			paint2.setStrokeCap(Paint.Cap.ROUND);
			cvs.restore();

		}
		// 圆柱
		if (s.getStrokeType() == StrokeType.Cylinder) {
			drawCylinder(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s
					.gettemp().get(2)
					- x, s.gettemp().get(3) - y, cvs, paint,s);
		}
		// 椭球
		if (s.getStrokeType() == StrokeType.Ellipsoid) {
			drawEllipsoid(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint,s);
		}
		// 三棱柱
		if (s.getStrokeType() == StrokeType.TriangularPrism) {
			drawTriangularPrism(s.gettemp().get(0) - x, s.gettemp().get(1)
					- y, s.gettemp().get(2) - x, s.gettemp().get(3) - y,
					cvs, paint,s);
		}
		// 正八面体
		if (s.getStrokeType() == StrokeType.Octahedron) {
			drawOctahedron(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint,s);
		}
		// 圆锥
		if (s.getStrokeType() == StrokeType.Cone) {
			drawCone(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s
					.gettemp().get(2)
					- x, s.gettemp().get(3) - y, cvs, paint,s);
		}
		// 二面角
		if (s.getStrokeType() == StrokeType.Dihedron) {
			drawDihedron(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s
					.gettemp().get(2)
					- x, s.gettemp().get(3) - y, cvs, paint,s);
		}
	
		//辅助线中的多线
		if (s.getStrokeType() == StrokeType.MultiLine)
		{
			// Butt cap so the line ends exactly at its endpoints; the previous cap is put back
			// afterwards.
			Paint.Cap strokeCap = paint.getStrokeCap();
			paint.setStrokeCap(Paint.Cap.BUTT);
			cvs.drawLine(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, paint);
			paint.setStrokeCap(strokeCap);
			
		}
		//虚线
		if (s.getStrokeType() == StrokeType.DottedLine) {
			drawDottedLine(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}
		//波浪线
		if (s.getStrokeType() == StrokeType.WaveLine) {
			// drawWaveLine copies paint and sets its own caps, so the wave is stroked with a round
			// cap whatever is set here.
			Paint.Cap strokeCap = paint.getStrokeCap();
			paint.setStrokeCap(Paint.Cap.BUTT);
			System.out.println("\tSystem.out.println();" + s.gettemp());
			drawWaveLine(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
			paint.setStrokeCap(strokeCap);
		}
		// 电流表
		if (s.getStrokeType() == StrokeType.Ammeter) {
			drawAmmeter(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}
		// 电压表
		if (s.getStrokeType() == StrokeType.Voltmeter) {
			drawVoltmeter(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}
		// 公式
		if (s.getStrokeType() == StrokeType.FunTypeFormula) {
			// The formula is a pre-rendered bitmap taken from the stroke.
			drawFunTypeFormula(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint, s.getImagebitmap());
		}
		if (s.getStrokeType() == StrokeType.FunTypeText) {
			// Only the top-left corner is passed; drawText reads the wrap width from the stroke's
			// box itself.
			drawText(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s, cvs, paint);
		}
		//箭头线
		if (s.getStrokeType() == StrokeType.Arrow) {
			drawArrow(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}
		//双向箭头线
		if (s.getStrokeType() == StrokeType.TwowayArrow) {
			// Two arrows start at the midpoint and point outward, giving heads at both ends; for
			// (0, 0) to (100, 0) they run from (50, 0) to (100, 0) and to (0, 0).
			float sx = s.gettemp().get(0) - x;
			float sy = s.gettemp().get(1) - y;
			float endx = s.gettemp().get(2) - x;
			float endy = s.gettemp().get(3) - y;
			drawArrow((sx + endx) / 2, (sy + endy) / 2, endx, endy, cvs, paint);
			drawArrow((sx + endx) / 2, (sy + endy) / 2, sx, sy, cvs, paint);
		}
		//坐标轴 
		if (s.getStrokeType() == StrokeType.CoordinateAxis) {
			drawCoordinateAxis(s.gettemp().get(0) - x, s.gettemp().get(1) - y,
					s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}
		//空间坐标系 
		if (s.getStrokeType() == StrokeType.CoordinateSystem_3D) {
			draw3DCoordinateSystem(s.gettemp().get(0) - x,
					s.gettemp().get(1) - y, s.gettemp().get(2) - x, s
							.gettemp().get(3)
							- y, cvs, paint);
		}
		// drawParabola gives a symmetric curve whose ends are at height y1 and whose turning point
		// is at y2; drawParabola1 gives one curve from start to end.
		if (s.getStrokeType() == StrokeType.Parabola) {
			drawParabola(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}
		if (s.getStrokeType() == StrokeType.Parabola1) {
			drawParabola1(s.gettemp().get(0) - x, s.gettemp().get(1) - y, s.gettemp().get(2) - x, s.gettemp().get(3) - y, cvs, paint);
		}

		// Any stroke with at least one x, y pair in getPath() is also drawn as a polyline of those
		// points, rotated about the centre of its getRec() box, which must then hold four values.
		if (s.getPath().size() >= 2) {
			Path path = new Path();
			path.moveTo(s.getPath().get(0) - x, s.getPath().get(1) - y);
			for (int i = 2; i < s.getPath().size(); i += 2) {
				path.lineTo(s.getPath().get(i) - x, s.getPath().get(i + 1) - y);
			}
			cvs.save();
			// 绕外接矩形中心旋转
				float angle=(float) s.getRotateAngle();
				float left=s.getRec().get(0);
				float right=s.getRec().get(2);
				float midX=(left+right)/2;
				float pivotX=midX-x;
				float top=s.getRec().get(1);
				float bottom=s.getRec().get(3);
				float midY=(top+bottom)/2;
				float pivotY=midY-y;
				cvs.rotate(angle,pivotX,pivotY);
			cvs.drawPath(path, paint);
			
			cvs.restore();
			path = null;
			return;
		}
	}

	/**
	 * 公式
	 */
	private void drawFunTypeFormula(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p, Bitmap b) {
		// The bitmap is drawn at its own size with its top-left corner at (x1, y1).
		cvs.drawBitmap(b, x1, y1, p);
	}

	/**
	 * 五线谱 绘制
	 */
	private void drawMusicGrid(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Five staff lines at 1/5 to 5/5 of the height, the last on y2; for a box 100 high from y
		// 0 they fall at 20, 40, 60, 80 and 100.
		for (int i = 1; i < 6; i++) {

			p.setStrokeWidth(p.getStrokeWidth());
			cvs.drawLine(x1, y1 + (y2 - y1) / 5 * i, x2, y1 + (y2 - y1) / 5 * i,
					p);
		}
		return;

	}

	/**
	 * 空间坐标系
	 */
	public void draw3DCoordinateSystem(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Same axes and ticks as drawCoordinateSystem, plus a third arrow from the centre to the
		// bottom-left corner (x1, y2).
		drawArrowLine((float) (x1 + (x2 - x1) * 0.5), y2,
				(float) (x1 + (x2 - x1) * 0.5), y1, cvs, p);
		drawArrowLine(x1, (float) (y1 + (y2 - y1) * 0.5), x2,
				(float) (y1 + (y2 - y1) * 0.5), cvs, p);
		drawArrowLine((float) (x1 + (x2 - x1) * 0.5),
				(float) (y1 + (y2 - y1) * 0.5), x1, y2, cvs, p);

		for (int i = 0; i < 10; i++) {
			cvs.drawLine((float) (x1 + (x2 - x1) * 0.1 * i),
					(float) (y1 + (y2 - y1) * 0.5),
					(float) (x1 + (x2 - x1) * 0.1 * i),
					(float) (y1 + (y2 - y1) * 0.5 - 2), p);
		}
		for (int i = 0; i < 10; i++) {
			cvs.drawLine(
					(float) (x1 + (x2 - x1) * 0.5),
					(float) (y2 - (y2 - y1) * 0.1 * i),
					(float) (x1 + (x2 - x1) * 0.5) - 2,
					(float) (y2 - (y2 - y1) * 0.1 * i), p);
		}
		return;
	}

	/**
	 * 坐标轴
	 */
	public void drawCoordinateAxis(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Only the horizontal axis of drawCoordinateSystem, with its ten ticks.
		drawArrowLine(x1, (float) (y1 + (y2 - y1) * 0.5), x2,
				(float) (y1 + (y2 - y1) * 0.5), cvs, p);
		for (int i = 0; i < 10; i++) {
			cvs.drawLine((float) (x1 + (x2 - x1) * 0.1 * i),
					(float) (y1 + (y2 - y1) * 0.5),
					(float) (x1 + (x2 - x1) * 0.1 * i),
					(float) (y1 + (y2 - y1) * 0.5 - 2), p);
		}

	}

	/**
	 * 圆弧
	 */
	public void drawArcStroke(float x1, float y1, float x2, float y2,
			float centerX, float centerY, float radius, Canvas cvs, Paint p,
			Stroke s) {
		
		// The arc's oval is the square bounding the circle of the given radius about the centre.
		RectF rectF = new RectF();
		rectF.left = centerX - radius;
		rectF.top = centerY - radius;
		rectF.right = centerX + radius;
		rectF.bottom = centerY + radius;

		// 起点相对圆心的角度
		double StartDegree = 0;
		// Angles follow Android's drawArc convention, degrees clockwise from the positive x axis
		// on a y-down screen, kept between -360 and 0: above-right gives -90 to 0, above-left -180
		// to -90, below-left -270 to -180 and below-right -360 to -270. With centre (0, 0), the
		// point (10, -10) gives -45 and (-10, 10) gives -225.
		double dx1 = Math.abs(x1 - centerX);
		double dy1 = Math.abs(y1 - centerY);
		// A point exactly on the horizontal or vertical line through the centre falls in the
		// branch that gives its axis angle: 0 right, -90 above, -180 left, -270 below.
		if (x1 - centerX >= 0 && y1 - centerY < 0) {
			// 第1象限
			StartDegree = -Math.toDegrees(Math.atan(dy1 / dx1));
		}
		if (x1 - centerX > 0 && y1 - centerY > 0) {
			// 第4象限
			StartDegree = -(360 - Math.toDegrees(Math.atan(dy1 / dx1)));
		}
		if (x1 - centerX < 0 && y1 - centerY <= 0) {
			// 第2象限
			StartDegree = -(180 - Math.toDegrees(Math.atan(dy1 / dx1)));
		}
		if (x1 - centerX <= 0 && y1 - centerY > 0) {
			// 第3象限
			StartDegree = -(Math.toDegrees(Math.atan(dy1 / dx1)) + 180);
		}
		// 终点相对圆心的角度
		double EndDegree = 0;
		// The end point goes through the same quadrant rules as the start point.
		double dx2 = Math.abs(x2 - centerX);
		double dy2 = Math.abs(y2 - centerY);
		if (x2 - centerX >= 0 && y2 - centerY < 0) {
			// 第1象限
			EndDegree = -Math.toDegrees(Math.atan(dy2 / dx2));
		}
		if (x2 - centerX > 0 && y2 - centerY > 0) {
			// 第4象限
			EndDegree = -(360 - Math.toDegrees(Math.atan(dy2 / dx2)));
		}
		if (x2 - centerX < 0 && y2 - centerY <= 0) {
			// 第2象限
			EndDegree = -(180 - Math.toDegrees(Math.atan(dy2 / dx2)));
		}
		if (x2 - centerX <= 0 && y2 - centerY > 0) {
			// 第3象限
			EndDegree = -(Math.toDegrees(Math.atan(dy2 / dx2)) + 180);
		}
		float startAngle = (float) StartDegree;
		float sweepAngle;
		// Any value other than "Counterclockwise", compared ignoring case, sweeps clockwise.
		// Clockwise with start -90 (top) and end 0 (right) gives a sweep of +90, from top round to
		// right; when the end angle is not greater, the sweep is 360 minus the difference, going
		// the long way round.
		if (s.getClockWise().equalsIgnoreCase("Counterclockwise")) {
			float dxx = Math.abs((float) (StartDegree - EndDegree));

			// Counterclockwise with the end angle greater: the arc is drawn clockwise from the end
			// point for 360 minus the difference, so start -90 and end 0 give start 0 and sweep
			// 270, covering right, bottom, left and top. Otherwise the negative sweep draws
			// counterclockwise from the start; start 0 and end -90 give -90.
			if (EndDegree > StartDegree) {// 以终点的角度为起始角度
				sweepAngle = 360 - dxx;
				startAngle = (float) EndDegree;
			} else
				sweepAngle = -dxx;
		} else {
			// Equal start and end angles fall to the else branch and sweep a full 360 degrees.
			if (EndDegree > StartDegree) {
				sweepAngle = Math.abs((float) (StartDegree - EndDegree));
			} else {
				sweepAngle = 360 - Math.abs((float) (StartDegree - EndDegree));
			}
		}
		
		cvs.drawArc(rectF, startAngle, sweepAngle, false, p);
		cvs.drawPoint(centerX, centerY, p);
	}

	/**
	 * 电流表
	 */
	public void drawAmmeter(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Draws the letter A inside an oval: apex (50%, 10%), feet (20%, 80%) and (80%, 80%), and
		// a crossbar from (35%, 45%) to (65%, 45%).
		float ax = (float) (x1 + (x2 - x1) / 2.0);
		float ay = (float) (y1 + (y2 - y1) * 0.1);
		float bx = (float) (x1 + (x2 - x1) * 0.2);
		float by = (float) (y1 + (y2 - y1) * 0.8);
		float cx = (float) (x1 + (x2 - x1) * 0.8);
		float cy = (float) (y1 + (y2 - y1) * 0.8);
		float ex = (float) (x1 + (x2 - x1) * 0.35);
		float ey = (float) (y1 + (y2 - y1) * 0.45);
		float fx = (float) (x1 + (x2 - x1) * 0.65);
		float fy = (float) (y1 + (y2 - y1) * 0.45);
		// The letter is stroked at 0.6 times the incoming width and the oval at twice it, then the
		// width is set back; a width of 5 gives 3 for the letter and 10 for the oval.
		float thickness = p.getStrokeWidth();
		p.setStrokeWidth((float) (thickness * 0.6));
		cvs.drawLine(ax, ay, bx, by, p);
		cvs.drawLine(ax, ay, cx, cy, p);
		cvs.drawLine(ex, ey, fx, fy, p);
		p.setStrokeWidth(2 * thickness);
		cvs.drawOval(new RectF(x1, y1, x2, y2), p);
		p.setStrokeWidth(thickness);
	}

	/**
	 * 电压表
	 */
	public void drawVoltmeter(float x1, float y1, float x2, float y2,
			Canvas cvs, Paint p) {
		// Draws the letter V inside an oval, from (20%, 20%) down to (50%, 90%) and up to (80%,
		// 20%), with the same width changes as drawAmmeter.
		float ax = (float) (x1 + (x2 - x1) * 0.2);
		float ay = (float) (y1 + (y2 - y1) * 0.2);
		float bx = (float) (x1 + (x2 - x1) * 0.5);
		float by = (float) (y1 + (y2 - y1) * 0.9);
		float cx = (float) (x1 + (x2 - x1) * 0.8);
		float cy = (float) (y1 + (y2 - y1) * 0.2);
		float thickness = p.getStrokeWidth();
		p.setStrokeWidth((float) (thickness * 0.6));
		cvs.drawLine(ax, ay, bx, by, p);
		cvs.drawLine(bx, by, cx, cy, p);
		p.setStrokeWidth(2 * thickness);
		cvs.drawOval(new RectF(x1, y1, x2, y2), p);
		p.setStrokeWidth(thickness);
	}

	/**
	 * 文本
	 */
	public void drawText(float x1, float y1, Stroke s, Canvas cvs, Paint p) {
		TextPaint textPaint = new TextPaint();
		textPaint.setARGB(255, 0, 0, 0);
		textPaint.setAntiAlias(true);
		// The colour from p replaces the black set just above; the text size is the stroke's font
		// size in pixels.
		textPaint.setColor(p.getColor());
		textPaint.setTextSize(s.getFontSize());
		// 字体。
		textPaint.setTypeface((Typeface.DEFAULT));
		// The wrap width is the box width rounded to whole pixels, taken from the raw gettemp()
		// values, where the base offset cancels; temp[0] = 40 and temp[2] = 240.4 give 200. A box
		// with temp[2] below temp[0] gives a negative width, which Layout rejects with an
		// exception that drawstrokes catches.
		int length = Math.round(s.gettemp().get(2) - s.gettemp().get(0));
		// 得到了图元的宽度，文本按此宽度换行
		// 以ALIGN_NORMAL 方式对齐
		// 几倍行距，额外行间距
		StaticLayout layout = new StaticLayout(s.getText(), textPaint, length,
				Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true);
		// save and restore keep the translation from reaching later drawing.
		cvs.save();
		cvs.translate(x1, y1);
		// 在x1，y1的位置输出文本
		layout.draw(cvs);
		cvs.restore();

	}
	
	public  void drawParabola(float x1,float y1,float x2,float y2,Canvas canvas,Paint paint){
		Path path= new Path();
		// The turning point (x3, y3) sits at the horizontal middle on y2; both ends of the curve
		// are at height y1.
		float x3=(x1+x2)/2;
		float y3=y2;
		// Control points come from a chord-midpoint construction: m1 and m2 are the midpoints of
		// the two chords, cm lies between them weighted by k = l2 / (l1 + l2), and shifting both
		// midpoints by the offset that moves cm onto the turning point gives the two control
		// points. The chords mirror each other, so l1 equals l2 and k is 0.5.
		float dx1=x1-x3,dy1=y1-y3,dx2=x3-x2,dy2=y3-y1,m1X=(x1+x3)/2,m1Y=(y1+y3)/2,m2X=(x3+x2)/2,m2Y=(y3+y1)/2,l1=(float) Math.sqrt(dx1*dx1+dy1*dy1),l2=(float) Math.sqrt(dx2*dx2+dy2*dy2),dxm=m1X-m2X,dym=m1Y-m2Y,k=l2/(l1+l2),cmX,cmY,tx,ty,control1x,control1y,control2x,control2y;  
		// Both chords have zero length only when the two corners coincide; 0 / 0 is NaN, and k is
		// then set to 0.
		if(Float.isNaN(k)){
			k=0;
		}
		// For (0, 0) and (100, 100): x3 = 50, y3 = 100, m1 = (25, 50), m2 = (75, 50), cm = (50,
		// 50) and t = (0, 50), so the controls are (25, 100) and (75, 100). Both lie on y2, giving
		// a flat tangent at the turning point.
		cmX=m2X+dxm*k;
		cmY=m2Y+dym*k;
		tx=x3-cmX;
		ty=y2-cmY;
		control1x=m1X+tx;
		control1y=m1Y+ty;
		control2x=m2X+tx;
		control2y=m2Y+ty;
		path.moveTo(x1, y1);
		path.quadTo(control1x,control1y, x3,y3);
		canvas.drawPath(path, paint);
		// The path is reset so the second half starts fresh at the turning point and ends at (x2,
		// y1).
		path.reset();
		path.moveTo(x3,y3);
		path.quadTo(control2x, control2y, x2, y1);
		canvas.drawPath(path, paint);
		
	}
	public  void drawParabola1(float x1, float y1, float x2,float y2, Canvas cav,Paint paint){
		Path p = new Path();
		p.moveTo(x1, y1);
		// The control point is 80% of the way across and 20% of the way from y1 toward y2; for (0,
		// 0) to (100, 100) it is (80, 20), so the curve leaves the start almost flat and bends
		// toward the end late.
		p.quadTo((float)(x1+(x2-x1)*0.8),(float)(y1-(y1-y2)*0.2), x2, y2);
		cav.drawPath(p, paint);
	}
}
