/*
 * Tests of MainActivity's start-up. Launched plainly, it shows the toolbar and one blank page.
 * Launched with a view intent on a .wb file from src/test/resources/wb, it loads that file's
 * pages. open launches the board and reads the private wbdata field by reflection. The
 * communication statics are cleared first so no teacher link exists, and the static page position
 * is reset after each test.
 */
package com.gallara.client.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gallara.client.Host;
import com.gallara.client.ShadowPaintedSurfaceView;
import com.gallara.client.model.Page;
import com.gallara.client.model.StrokeType;
import com.gallara.client.model.WbData;
import com.gallara.client.net.BoardBundle;
import com.gallara.pgpclient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The start, and a .wb file opened from the launch intent as a file manager hands it over. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private ActivityController<MainActivity> board;

	@Before
	public void noTeacher() {
		BoardBundle.starcCommService = null;
		BoardBundle.logservice = null;
	}

	@After
	public void close() {
		board.pause().stop();
		// currentPagePosition is static and would otherwise carry into the next test.
		MainActivity.currentPagePosition = 0;
	}

	private WbData open(String name) throws Exception {
		// A null name gives the launcher's main intent; otherwise the file goes into a view
		// intent.
		board = Host.startBoard(name == null ? null : new File("src/test/resources/wb", name));
		Field f = MainActivity.class.getDeclaredField("wbdata");
		f.setAccessible(true);
		return (WbData) f.get(board.get());
	}

	private String indicator() {
		return ((TextView) board.get().findViewById(R.id.pageCurrent)).getText().toString();
	}

	private Bitmap surface() {
		return ((ShadowPaintedSurfaceView) Shadow.extract(MainActivity.root.getTag())).getSurface();
	}

	@Test
	public void startShowsToolbarAndOneBlankPage() throws Exception {
		WbData data = open(null);
		// Without a teacher link these buttons still show, while the answer send button stays
		// hidden.
		for (int id : new int[] { R.id.penButton, R.id.eraseButton, R.id.undoButton, R.id.sendButton, R.id.redown }) {
			assertEquals(View.VISIBLE, board.get().findViewById(id).getVisibility());
		}
		assertEquals(View.GONE, board.get().findViewById(R.id.answerSendButton).getVisibility());
		assertEquals("1/1", indicator());
		assertEquals(1, data.getPageList().size());
		assertEquals(0, data.getPageList().get(0).getStrokes().size());
		// A fresh page is painted in the paper colour.
		assertEquals(Color.parseColor("#F5DEB3"), surface().getPixel(640, 400));
	}

	@Test
	public void newFormatFilePutsItsStrokesOnPageOne() throws Exception {
		Page page = open("new.wb").getPageList().get(0);
		// The new-format file holds four strokes kept in file order; the pencil path has 10
		// floats.
		assertEquals(4, page.getStrokes().size());
		assertEquals(StrokeType.FunTypePencil, page.getStrokes().get(0).getStrokeType());
		assertEquals(10, page.getStrokes().get(0).getPath().size());
		assertEquals(StrokeType.Ellipse, page.getStrokes().get(1).getStrokeType());
		assertEquals(StrokeType.Rectangle, page.getStrokes().get(2).getStrokeType());
		assertEquals(StrokeType.FunTypeText, page.getStrokes().get(3).getStrokeType());
		assertEquals("Hello", page.getStrokes().get(3).getText());
		assertEquals("1/1", indicator());
		// the rectangle's left edge (700,100)-(700,300) shows on the surface
		assertNotEquals(Color.WHITE, surface().getPixel(700, 200));
		// Past the rectangle's edge the loaded page shows white, not the fresh board's paper
		// colour.
		assertEquals(Color.WHITE, surface().getPixel(800, 200));
	}

	@Test
	public void twoPageFileShowsBothPages() throws Exception {
		WbData data = open("twopages.wb");
		assertEquals(2, data.getPageList().size());
		// A two-page file opens on its first page, with the total taken from the file.
		assertEquals("1/2", indicator());
		assertEquals(StrokeType.FunTypePencil, data.getPageList().get(0).getStrokes().get(0).getStrokeType());
		assertEquals(StrokeType.Rectangle, data.getPageList().get(1).getStrokes().get(0).getStrokeType());
	}

	@Test
	public void oldFormatFileIsRead() throws Exception {
		Page page = open("old.wb").getPageList().get(0);
		assertEquals(2, page.getStrokes().size());
		assertEquals(StrokeType.FunTypePencil, page.getStrokes().get(0).getStrokeType());
		// The old format is read into the same model, here with a pencil path of 6 floats.
		assertEquals(6, page.getStrokes().get(0).getPath().size());
		assertEquals(StrokeType.Rectangle, page.getStrokes().get(1).getStrokeType());
	}

	@Test
	public void fileThatIsNotXmlLeavesTheBoardEmpty() throws Exception {
		// Content that is not XML loads nothing, and the activity keeps its one empty page and
		// stays open.
		WbData data = open("notxml.wb");
		assertEquals(1, data.getPageList().size());
		assertEquals(0, data.getPageList().get(0).getStrokes().size());
		assertFalse(board.get().isFinishing());
	}
}
