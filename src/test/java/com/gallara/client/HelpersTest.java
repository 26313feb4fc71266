/*
 * Robolectric tests of small helpers. They check that HandSelectDialog reports its three buttons
 * as pen types 0, 1 and 2 and closes itself. They check that AndroidUtil names motion actions and
 * that its line generator yields unit steps that include both ends.
 */
package com.gallara.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;

import com.gallara.client.activity.dialog.HandSelectDialog;
import com.gallara.client.activity.dialog.Pentypelistener;
import com.gallara.pgpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void handSelectDialogReportsMoveCopyAndScreenMove() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> picks = new ArrayList<Integer>();
		// The order fixes the expected picks: move gives 0, copy gives 1, screenmove gives 2, each
		// from a fresh dialog.
		int[] buttons = { R.id.move, R.id.copy, R.id.screenmove };
		for (int id : buttons) {
			HandSelectDialog dialog = new HandSelectDialog(activity, 0);
			dialog.setPentypelistener(new Pentypelistener() {
				@Override
				public void pickPenType(Integer type) {
					picks.add(type);
				}
			});
			dialog.show();
			// performClick returns true only when a click listener ran; the dialog must then have
			// dismissed itself.
			assertTrue(dialog.findViewById(id).performClick());
			assertFalse(dialog.isShowing());
		}
		assertEquals("[0, 1, 2]", picks.toString());
	}

	@Test
	public void actionNames() {
		assertEquals("ACTION_DOWN", AndroidUtil.getActionName(MotionEvent.ACTION_DOWN));
		assertEquals("ACTION_POINTER_UP", AndroidUtil.getActionName(MotionEvent.ACTION_POINTER_UP));
		// An action with no name gives the empty string rather than null.
		assertEquals("", AndroidUtil.getActionName(MotionEvent.ACTION_HOVER_MOVE));
	}

	@Test
	public void linePointsStepByAtMostOnePixel() {
		Point end = new Point(3, 4);
		Point[] points = AndroidUtil.generateLinePointers(new Point(0, 0), end);
		// From (0,0) to (3,4) there are six points. The first equals the start, the last is the
		// very end object, and neighbours differ by at most 1 on each axis.
		assertEquals(6, points.length);
		assertEquals(new Point(0, 0), points[0]);
		assertSame(end, points[5]);
		for (int i = 1; i < points.length; i++) {
			assertTrue(Math.abs(points[i].x - points[i - 1].x) <= 1);
			assertTrue(Math.abs(points[i].y - points[i - 1].y) <= 1);
		}
		Point same = new Point(2, 2);
		Point[] one = AndroidUtil.generateLinePointers(new Point(2, 2), same);
		// Equal endpoints give a single point, which is the end instance itself.
		assertEquals(1, one.length);
		assertSame(same, one[0]);
	}
}
