/*
 * Robolectric tests that drive MainActivity as a user would. Touches go to the root view, and taps
 * go to toolbar buttons and to views of the latest dialog. The tests then check the current page's
 * stroke list, read through reflection, and pixels of the surface bitmap. The communication
 * statics and the page position are statics, so they are reset before each fresh activity. The
 * gesture helpers batch move samples as a device does. Many checks rest on the default black pen
 * of width 3 and the paper colour.
 */
package com.gallara.client.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gallara.client.Host;
import com.gallara.client.ShadowPaintedSurfaceView;
import com.gallara.client.model.DrawShape;
import com.gallara.client.model.Page;
import com.gallara.client.model.Stroke;
import com.gallara.client.model.StrokeType;
import com.gallara.client.model.WbData;
import com.gallara.client.net.BoardBundle;
import com.gallara.pgpclient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawing tools, driven by touches on the drawing area and taps on the toolbar and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DrawingToolsTest {
	private MainActivity activity;
	/**
	 * One down time shared by every event of a gesture, set at its ACTION_DOWN.
	 */
	private long downTime;
	/**
	 * Samples carried by one ACTION_MOVE; threeStrokesTwoSelected changes it for the lasso and
	 * then sets it back to 3.
	 */
	private int samplesPerMove = 3;

	@Before
	public void start() {
		// Statics outlive a test within one JVM, so they are cleared before each launch.
		BoardBundle.starcCommService = null;
		BoardBundle.logservice = null;
		MainActivity.currentPagePosition = 0;
		activity = Host.startBoard(null).get();
	}

	// ---- helpers: the activity's private state, touches, taps, the surface's picture ----

	private Object get(String name) throws Exception {
		Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(activity);
	}

	private Page page() throws Exception {
		// The shown page is the one at the static currentPagePosition in the activity's WbData.
		return ((WbData) get("wbdata")).getPageList().get(MainActivity.currentPagePosition);
	}

	private List<Stroke> strokes() throws Exception {
		return page().getStrokes();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		// Idling runs the posts and redraws queued by the click before the test reads any state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view of the dialog last shown; the view is found by id or, when id is 0, by tag. */
	private void pick(int id, Object tag) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Items without ids, such as shapes, widths and colours, carry their value as a tag; see
		// the Integer tags passed in.
		View v = id != 0 ? d.findViewById(id) : d.getWindow().getDecorView().findViewWithTag(tag);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
	}

	private void touch(int action, float x, float y) {
		// Every event of a gesture uses downTime. Dispatch is synchronous, so the event can be
		// recycled right after.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		MainActivity.root.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger put down and lifted at one point. */
	private void press(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A finger put down at the first point, moved through the others and lifted at the last; the
	 * moves come batched samplesPerMove samples an event (the history, then the current one). */
	private void drag(float... xy) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		MotionEvent move = null;
		// With samplesPerMove 3, each move gathers up to three samples and is dispatched once its
		// history reaches two. For four points, i=2 creates the move, i=4 and i=6 add batches, and
		// then it is sent. Any leftover partial move is sent when i reaches the final pair.
		for (int i = 2; i < xy.length; i += 2) {
			long t = SystemClock.uptimeMillis() + i;
			if (move == null) {
				move = MotionEvent.obtain(downTime, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0);
			} else {
				move.addBatch(t, xy[i], xy[i + 1], 1, 1, 0);
			}
			if (move.getHistorySize() == samplesPerMove - 1 || i == xy.length - 2) {
				MainActivity.root.dispatchTouchEvent(move);
				move.recycle();
				move = null;
			}
		}
		// The lift repeats the last point, so the gesture ends where the last move did.
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	/** A straight drag sampled every 10 pixels. */
	private void line(float x0, float y0, float x1, float y1) {
		// Samples every 10 pixels along the longer axis, with at least 2 segments. 200 to 300
		// horizontally gives n = max(2, 100/10) = 10, so there are 11 points at 200, 210 and so on
		// up to 300.
		int n = (int) Math.max(2, Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10);
		float[] xy = new float[2 * n + 2];
		for (int i = 0; i <= n; i++) {
			xy[2 * i] = x0 + (x1 - x0) * i / n;
			xy[2 * i + 1] = y0 + (y1 - y0) * i / n;
		}
		drag(xy);
	}

	private Bitmap surface() {
		return ((ShadowPaintedSurfaceView) Shadow.extract(MainActivity.root.getTag())).getSurface();
	}

	private int pixel(int x, int y) {
		return surface().getPixel(x, y);
	}

	/**
	 * Counts pixels in the inclusive box that differ from before. before must be a copy, because
	 * lockCanvas reuses the same surface bitmap while the size is unchanged.
	 */
	private int changed(Bitmap before, int x0, int y0, int x1, int y1) {
		Bitmap now = surface();
		int n = 0;
		for (int y = y0; y <= y1; y++) {
			for (int x = x0; x <= x1; x++) {
				n += before.getPixel(x, y) != now.getPixel(x, y) ? 1 : 0;
			}
		}
		return n;
	}

	private static final int PAPER = Color.parseColor("#F5DEB3");

	// ---- the tools ----

	@Test
	public void penDrawsAStrokeWithItsPoints() throws Exception {
		// Read before drawing, so the check does not depend on the background colour.
		int paper = pixel(400, 300);
		line(200, 300, 300, 300);
		assertEquals(1, strokes().size());
		Stroke s = strokes().get(0);
		List<Float> expected = new ArrayList<Float>();
		for (int x = 200; x <= 300; x += 10) {
			expected.add((float) x);
			expected.add(300f);
		}
		assertEquals(expected, s.getPath());
		// A fresh board's defaults: colour as lowercase #aarrggbb and thickness 3.
		assertEquals("#ff000000", s.getColor());
		assertEquals(Integer.valueOf(3), s.getThickness());
		assertEquals(Color.BLACK, pixel(250, 300));
		assertEquals(Color.BLACK, pixel(295, 300));
		assertEquals(paper, pixel(250, 320));
	}
	@Test
	public void penNearTheRightAndBottomEdgesScrollsAndGrowsThePage() throws Exception {
		// The expected page size is the screen size plus the scroll offsets, 1280+100 by 800+150.
		line(1000, 500, 1240, 720);
		assertEquals(100f, (Float) get("initx"), 0);
		assertEquals(150f, (Float) get("inity"), 0);
		assertEquals(Integer.valueOf(1380), page().getWidth());
		assertEquals(Integer.valueOf(950), page().getHeight());
		// the sample (1120, 610) of the page now shows 100 left and 150 up
		assertEquals(Color.BLACK, pixel(1020, 460));
	}

	/** Opens the pen dialog (a tap on the pen while it is active) and picks shape i. */
	private void shape(int i) {
		tap(R.id.penButton);
		pick(0, Integer.valueOf(i));
	}

	/**
	 * Index i is the tag of the dialog's i-th shape. Index 0 is null and stands for the freehand
	 * pen, which records a path rather than corner points.
	 */
	private static final StrokeType[] SHAPES = { null, StrokeType.Ellipse, StrokeType.MultiLine,
			StrokeType.Parallelogram, StrokeType.RightTriangle, StrokeType.IsocelesTriangle, StrokeType.Rectangle,
			StrokeType.Diamond, StrokeType.Trapezoid, StrokeType.BenHuan, StrokeType.Pentagon,
			StrokeType.FivePointStar, StrokeType.Hexagon, StrokeType.FieldGrid, StrokeType.CoordinateSystem,
			StrokeType.EnglishGrid, StrokeType.RectangularParallelopiped, StrokeType.Tetrahedron,
			StrokeType.Cylinder, StrokeType.Ellipsoid, StrokeType.TriangularPrism, StrokeType.Octahedron,
			StrokeType.Cone, StrokeType.Dihedron, StrokeType.Parabola, StrokeType.Parabola1 };

	@Test
	public void eachShapeOfThePenDialogIsDrawnByADrag() throws Exception {
		for (int i = 0; i < SHAPES.length; i++) {
			shape(i);
			// After a pick, the pen button's background is the picked shape's image,
			// activity.images[i].
			assertEquals(activity.images[i],
					shadowOf(activity.findViewById(R.id.penButton).getBackground()).getCreatedFromResId());
			// Eight shapes to a row, 140 apart across and 160 down, so no drag overlaps an earlier
			// shape; i=9 starts at (180, 220).
			float x0 = 40 + (i % 8) * 140, y0 = 60 + (i / 8) * 160;
			Bitmap before = surface().copy(Bitmap.Config.ARGB_8888, false);
			line(x0, y0, x0 + 100, y0 + 100);
			assertEquals("shape " + i, i + 1, strokes().size());
			Stroke s = strokes().get(i);
			assertEquals("shape " + i, SHAPES[i], s.getStrokeType());
			if (i > 0) {
				// A shape keeps only its drag's start and end in gettemp. The freehand pen stores
				// all 11 samples as 22 floats.
				assertEquals("shape " + i, Arrays.asList(x0, y0, x0 + 100, y0 + 100), s.gettemp());
			} else {
				assertEquals(22, s.getPath().size());
			}
			// More than 50 changed pixels in the box around the drag counts as drawn.
			assertTrue("shape " + i, changed(before, (int) x0 - 5, (int) y0 - 5, (int) x0 + 105, (int) y0 + 105) > 50);
		}
	}

	@Test
	public void laterStrokesTakeThePickedWidthAndColour() throws Exception {
		// This stroke is drawn before the picks, so it keeps black and width 3.
		line(200, 200, 400, 200);
		tap(R.id.linestyleButton);
		// The width and colour dialogs tag each item with its value: width 20, then Color.RED.
		pick(0, Integer.valueOf(20));
		tap(R.id.colorpickerButton);
		pick(0, Integer.valueOf(Color.RED));
		line(200, 400, 400, 400);
		assertEquals("#ff000000", strokes().get(0).getColor());
		assertEquals(Integer.valueOf(3), strokes().get(0).getThickness());
		assertEquals("#ffff0000", strokes().get(1).getColor());
		assertEquals(Integer.valueOf(20), strokes().get(1).getThickness());
		assertEquals(Color.BLACK, pixel(300, 200));
		// Width 3 covers y=200 but not 208. Width 20 still covers 408 but not 415, so its edge
		// lies between 8 and 15 from the centre.
		assertEquals(PAPER, pixel(300, 208));
		assertEquals(Color.RED, pixel(300, 400));
		assertEquals(Color.RED, pixel(300, 408));
		assertEquals(PAPER, pixel(300, 415));
	}

	@Test
	public void eraserRemovesTheStrokeTouched() throws Exception {
		line(200, 200, 300, 260);
		line(600, 200, 700, 260);
		Stroke kept = strokes().get(1);
		tap(R.id.eraseButton);
		// (250,230) is the midpoint of the first line. A single press there removes that whole
		// stroke, and the same second Stroke object remains.
		press(250, 230);
		assertEquals(Arrays.asList(kept), strokes());
		assertEquals(PAPER, pixel(250, 230));
		assertEquals(Color.BLACK, pixel(650, 230));
	}

	@Test
	public void undoTakesTheLastStrokeAndRedoBringsItBack() throws Exception {
		line(200, 200, 300, 260);
		line(600, 200, 700, 260);
		Stroke last = strokes().get(1);
		tap(R.id.undoButton);
		assertEquals(1, strokes().size());
		assertEquals(PAPER, pixel(650, 230));
		tap(R.id.redoButton);
		assertEquals(2, strokes().size());
		// Redo restores the same Stroke object, not a copy.
		assertSame(last, strokes().get(1));
		assertNotEquals(PAPER, pixel(650, 230));
	}

	@Test
	public void redoAfterClearAllBringsBackEveryStroke() throws Exception {
		line(200, 200, 300, 260);
		// Shape 6 is Rectangle, so the two later drags are rectangles. One clear removes them all.
		shape(6);
		line(500, 200, 600, 300);
		line(700, 200, 800, 300);
		List<Stroke> all = new ArrayList<Stroke>(strokes());
		tap(R.id.clearButton);
		assertTrue(strokes().isEmpty());
		assertEquals(PAPER, pixel(250, 230));
		assertEquals(PAPER, pixel(500, 250));
		tap(R.id.redoButton);
		// A single redo after a clear restores every stroke, in the original order.
		assertEquals(all, strokes());
		assertEquals(Color.BLACK, pixel(250, 230));
		assertEquals(Color.BLACK, pixel(500, 250));
	}

	/** A freehand stroke and a rectangle under one lasso, a third stroke outside it; the lasso's
	 * moves bring the given number of samples each. */
	private List<Stroke> threeStrokesTwoSelected(int tool, int lassoSamplesPerMove) throws Exception {
		line(200, 200, 300, 260);
		shape(6);
		line(500, 180, 600, 280);
		shape(0);
		line(200, 500, 300, 560);
		// Shape 0 set the freehand pen back for the stroke at y 500 to 560. The lasso is a
		// horizontal drag at y=230 that crosses the first stroke and the rectangle only. The
		// selection is the page's temp stroke list.
		tap(tool);
		samplesPerMove = lassoSamplesPerMove;
		line(150, 230, 800, 230);
		samplesPerMove = 3;
		assertEquals(Arrays.asList(strokes().get(0), strokes().get(1)), page().getTempStrokes());
		return new ArrayList<Stroke>(strokes());
	}

	/**
	 * Adds dx at even indexes and dy at odd ones, following the x,y interleaving of paths.
	 */
	private static List<Float> shifted(List<Float> xy, float dx, float dy) {
		List<Float> out = new ArrayList<Float>();
		for (int i = 0; i < xy.size(); i++) {
			out.add(xy.get(i) + (i % 2 == 0 ? dx : dy));
		}
		return out;
	}

	@Test
	public void moveSelectionMovesEachSelectedStrokeByTheDrag() throws Exception {
		List<Stroke> all = threeStrokesTwoSelected(R.id.move, 1);
		List<Float> pen = new ArrayList<Float>(all.get(0).getPath());
		List<Float> rect = new ArrayList<Float>(all.get(1).gettemp());
		List<Float> other = new ArrayList<Float>(all.get(2).getPath());
		// A drag of (40,20) that starts on the selection moves it.
		line(250, 230, 290, 250);
		assertEquals(all, strokes());
		assertEquals(shifted(pen, 40, 20), all.get(0).getPath());
		assertEquals(shifted(rect, 40, 20), all.get(1).gettemp());
		assertEquals(other, all.get(2).getPath());
		// The first stroke spanned x 200 to 300 and y 200 to 260; its stored maxima follow the
		// move to 340 and 280.
		assertEquals(340f, all.get(0).getMaxX(), 0);
		assertEquals(280f, all.get(0).getMaxY(), 0);
		// The old midpoint is paper again, and the stroke now covers (290,250). The rectangle's
		// left edge moved from x=500 to 540.
		assertEquals(PAPER, pixel(250, 230));
		assertEquals(Color.BLACK, pixel(290, 250));
		assertEquals(PAPER, pixel(500, 250));
		assertNotEquals(PAPER, pixel(540, 250));
	}

	@Test
	public void copySelectionAddsShiftedCopies() throws Exception {
		List<Stroke> all = threeStrokesTwoSelected(R.id.copy, 3);
		List<Float> pen = new ArrayList<Float>(all.get(0).getPath());
		List<Float> rect = new ArrayList<Float>(all.get(1).gettemp());
		line(250, 230, 250, 330);
		// Copies are appended after the three originals, first the pen copy, then the rectangle
		// copy, which keeps its shape type.
		assertEquals(5, strokes().size());
		assertEquals(all, strokes().subList(0, 3));
		assertEquals(pen, all.get(0).getPath());
		assertEquals(rect, all.get(1).gettemp());
		// The originals stay in place; only the copies are shifted by the drag's (0,100).
		assertEquals(shifted(pen, 0, 100), strokes().get(3).getPath());
		assertEquals(shifted(rect, 0, 100), strokes().get(4).gettemp());
		assertEquals(StrokeType.Rectangle, strokes().get(4).getStrokeType());
		assertEquals(Color.BLACK, pixel(250, 230));
		assertEquals(Color.BLACK, pixel(250, 330));
	}

	@Test
	public void screenMoveScrollsThePage() throws Exception {
		// A page larger than the screen leaves room to scroll.
		page().setWidth(2000);
		page().setHeight(1000);
		line(300, 300, 400, 360);
		tap(R.id.screenmove);
		// Dragging from (600,400) to (300,200) scrolls by (300,200), so page point (350,330), the
		// stroke's midpoint, shows at (50,130).
		line(600, 400, 300, 200);
		assertEquals(300f, (Float) get("initx"), 0);
		assertEquals(200f, (Float) get("inity"), 0);
		assertEquals(Color.BLACK, pixel(50, 130));
		assertEquals(PAPER, pixel(350, 330));
	}

	@Test
	public void backgroundDialogSetsTheImagesAndThePlainColour() throws Exception {
		tap(R.id.backimage);
		pick(R.id.tzg, null);
		// The first two picks set image backgrounds that differ at the centre pixel. The third
		// restores plain paper and drops the bitmap.
		assertEquals("Image", page().GetBgType());
		int first = pixel(640, 400);
		assertNotEquals(PAPER, first);
		tap(R.id.backimage);
		pick(R.id.sxg, null);
		assertNotEquals(first, pixel(640, 400));
		assertNotEquals(PAPER, pixel(640, 400));
		tap(R.id.backimage);
		pick(R.id.kong, null);
		assertEquals("PureColor", page().GetBgType());
		assertEquals(null, page().getImageBitmap());
		assertEquals(PAPER, pixel(640, 400));
	}

	@Test
	public void pagesTurnAndANewOneFollowsTheLast() throws Exception {
		// The indicator reads current/total, both counted from 1.
		TextView indicator = (TextView) activity.findViewById(R.id.pageCurrent);
		assertEquals("1/1", indicator.getText().toString());
		line(200, 200, 300, 260);
		// Page down on the last page appends a blank page and shows it. Page up on the first page
		// stays put.
		tap(R.id.pageDown);
		assertEquals("2/2", indicator.getText().toString());
		assertEquals(1, MainActivity.currentPagePosition);
		assertTrue(strokes().isEmpty());
		assertEquals(PAPER, pixel(250, 230));
		tap(R.id.pageUp);
		assertEquals("1/2", indicator.getText().toString());
		assertEquals(Color.BLACK, pixel(250, 230));
		tap(R.id.pageUp);
		assertEquals("1/2", indicator.getText().toString());
		tap(R.id.pageDown);
		assertEquals("2/2", indicator.getText().toString());
		tap(R.id.pageDown);
		assertEquals("3/3", indicator.getText().toString());
		assertEquals(3, ((WbData) get("wbdata")).getPageList().size());
	}

	@Test
	public void backKeyAsksAndOkClearsThePagesAndCloses() throws Exception {
		line(200, 200, 300, 260);
		// onKeyDown consumes back and only shows a confirmation. The positive button clears the
		// strokes and finishes the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(strokes().isEmpty());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuInflates() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals(R.id.menu_settings, menu.getItem(0).getItemId());
	}

	// ---- the rules the tools rest on ----

	@Test
	public void aTapWithoutADragAddsNoShape() throws Exception {
		// The press before the shape pick adds no pen stroke, and the press with the rectangle
		// adds no shape, because both need movement.
		press(200, 200);
		shape(6);
		press(400, 200);
		assertTrue(strokes().isEmpty());
	}

	@Test
	public void undoOnAnEmptyPageDoesNothing() throws Exception {
		// Undo on an empty page must neither throw nor add anything. After a clear, undo removes
		// nothing more, while redo still restores the cleared strokes.
		tap(R.id.undoButton);
		assertTrue(strokes().isEmpty());
		line(200, 200, 300, 260);
		line(600, 200, 700, 260);
		List<Stroke> all = new ArrayList<Stroke>(strokes());
		tap(R.id.clearButton);
		tap(R.id.undoButton);
		assertTrue(strokes().isEmpty());
		tap(R.id.redoButton);
		assertEquals(all, strokes());
	}

	@Test
	public void screenMoveStaysWithinZeroAndThePageSize() throws Exception {
		page().setWidth(2000);
		page().setHeight(1000);
		tap(R.id.screenmove);
		// The drag of (-1100,-600) asks for more than the page allows, so both offsets stop at
		// their maximum: 2000-1280=720 and 1000-640=360.
		line(1200, 700, 100, 100);
		// the page's right edge meets the screen's; the bottom stops 160 above the screen's
		assertEquals(2000f - 1280, (Float) get("initx"), 0);
		assertEquals(1000f - (800 - 160), (Float) get("inity"), 0);
		// Dragging back the other way clamps both offsets at 0, never below.
		line(100, 100, 1200, 700);
		assertEquals(0f, (Float) get("initx"), 0);
		assertEquals(0f, (Float) get("inity"), 0);
	}

	@Test
	public void aStrokeThatFailsToDrawLeavesTheNextOneUnturned() {
		// Drawn directly through DrawShape, without the activity, onto a 400x400 bitmap.
		Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Stroke arc = new Stroke();
		arc.setStrokeType(StrokeType.FunTypeCompassArc);
		arc.setRotateAngle(90);
		// An arc centre that is not a number is what makes this stroke fail to draw.
		arc.setArcCenter("centre");
		Stroke line = new Stroke();
		line.setStrokeType(StrokeType.MultiLine);
		for (Stroke s : new Stroke[] { arc, line }) {
			s.SetStrokeSize("3");
			s.gettemp().addAll(Arrays.asList(50f, 50f, 350f, 50f));
		}
		// The second stroke is still drawn along y=50. The canvas save count is back to 1, so the
		// failed arc left no save unrestored.
		new DrawShape().drawstrokes(Arrays.asList(arc, line), new Paint(), c, 0, 0);
		assertEquals(Color.RED, b.getPixel(100, 50));
		assertEquals(1, c.getSaveCount());
	}

	@Test
	public void erasingMissesWhenNoStrokeIsNear() throws Exception {
		line(200, 200, 300, 260);
		tap(R.id.eraseButton);
		// A drag with the eraser that passes no stroke removes none.
		line(400, 400, 600, 500);
		assertEquals(1, strokes().size());
	}
}
