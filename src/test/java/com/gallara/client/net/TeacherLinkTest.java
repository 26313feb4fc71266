/*
 * End-to-end tests of the teacher link. A ClassroomServer on a free local port plays the teacher.
 * Felix runs the communication bundle, pointed at a port through the classroom.port property,
 * together with BoardBundle, and MainActivity is driven by taps and touches. Pushes are confirmed
 * by polling surface pixels while idling the main looper. Files the app sends are collected by
 * received and compared with what PageParser reads from them. Statics are cleared and Felix and
 * the server are stopped around every test, so nothing carries over.
 */
package com.gallara.client.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldetor.commnication.osgi.log.ConsoleLog;
import com.caldetor.commnication.osgi.log.Log_interface;
import com.caldetor.communication.HeadInfo.GlobalInfoType;
import com.caldetor.communication.HeadInfo.GlobalSendType;
import com.caldetor.communication.osgi.CommunicationActivator;
import com.caldetor.communication.osgi.CommunicationClient;
import com.caldetor.communication.osgi.starCCommunication;
import com.caldetor.communication.server.ClassroomServer;
import com.caldetor.communication.server.ClassroomServer.Received;
import com.gallara.client.Host;
import com.gallara.client.ShadowPaintedSurfaceView;
import com.gallara.client.activity.MainActivity;
import com.gallara.client.model.Page;
import com.gallara.client.model.Stroke;
import com.gallara.client.model.WbData;
import com.gallara.client.parser.PageParser;
import com.gallara.pgpclient.R;

import org.apache.felix.framework.Felix;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The teacher link: the classroom server stand-in as the teacher, the app through Felix and the socket. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLinkTest {
	private static final int BLUE = Color.BLUE;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ClassroomServer server;
	private Felix felix;
	private ActivityController<MainActivity> board;
	private MainActivity app;

	@Before
	public void setUp() throws Exception {
		reset();
		// Port 0 takes a free port, read back later through getPort.
		server = new ClassroomServer(0, tmp.newFolder("teacher"));
	}

	@After
	public void tearDown() throws Exception {
		if (felix != null) {
			felix.stop();
			felix.waitForStop(5000);
		}
		server.close();
		// The property is set before each Felix start, so it is cleared with the connection.
		System.clearProperty("classroom.port");
		reset();
	}

	private static void reset() {
		BoardBundle.starcCommService = null;
		BoardBundle.logservice = null;
		BoardBundle.plugcontext = null;
		MainActivity.currentPagePosition = 0;
		MainActivity.context = null;
	}

	/** Felix with the communication bundle (reaching the server or a closed port) and BoardBundle. */
	private void startFelix(boolean connected) throws Exception {
		int port = server.getPort();
		if (!connected) {
			// Binding port 0 and closing at once yields a port with no listener, so the bundle
			// cannot connect.
			ServerSocket s = new ServerSocket(0);
			port = s.getLocalPort();
			s.close();
		}
		System.setProperty("classroom.port", String.valueOf(port));
		felix = Host.startFelix(new CommunicationActivator(), new BoardBundle());
	}

	private MainActivity start(boolean connected) throws Exception {
		startFelix(connected);
		return startBoard();
	}

	private MainActivity startBoard() {
		board = Host.startBoard(null);
		return app = board.get();
	}

	/** Idles the main looper until the condition holds (5 s at most). */
	private static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			// Fails the test after 5 s. Each round sleeps 50 ms so socket threads can deliver,
			// then runs the queued main-thread work.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
	}

	/** The next file the pupil sent to the server. */
	private Received received() throws Exception {
		long end = System.currentTimeMillis() + 5000;
		Received r = null;
		while (r == null && System.currentTimeMillis() < end) {
			shadowOf(getMainLooper()).idle();
			// awaitFile waits up to 50 ms. The looper is idled between waits because the app may
			// start its send from main-thread work.
			r = server.awaitFile(50);
		}
		assertNotNull("nothing received", r);
		shadowOf(getMainLooper()).idle();
		return r;
	}

	/** A whiteboard file: one page a path, each a blue pencil stroke. */
	private static String wb(String... paths) {
		// The header declares gb2312, and file writes the bytes in that charset, so the two agree.
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"gb2312\"?>\n"
				+ "<Root version=\"wb_2.0\"><WbData ScreenResolution=\"1280,800\">");
		for (int i = 0; i < paths.length; i++) {
			// Each page is 1280x800 and white, with one blue pencil stroke of size 8; the path
			// string is copied verbatim as "x,y;x,y" pairs.
			x.append("<Page BgType=\"PureColor\" Color=\"#FFFFFF\" Width=\"1280\" Height=\"800\" Pid=\"p" + i
					+ "\"><InkCanvas><OneStroke StrokeClass=\"Pen\" StrokeId=\"1\" StrokeType=\"WbCore_MT.FunTypePencil\">"
					+ "<DrawingAttributes StrokeSize=\"8\" StrokeSizeZoom=\"1\" Color=\"#FF0000FF\" StylusTip=\"Ellipse\""
					+ " StylusTipTransform=\"\" IsHighlighter=\"False\"/><PtPath path=\"" + paths[i]
					+ "\"/></OneStroke></InkCanvas></Page>");
		}
		return x.append("</WbData></Root>").toString();
	}

	private File file(String name, String... paths) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), wb(paths).getBytes("gb2312"));
		return f;
	}

	/** Pushes a file and waits until its first page shows. */
	private void push(int infoType, String... paths) throws Exception {
		server.pushFile(infoType, file("lesson.wb", paths));
		// The first path in every push crosses (250,200), so blue there means the first page is on
		// screen.
		until(() -> pixel(250, 200) == BLUE);
	}

	private int pixel(int x, int y) {
		Bitmap surface = ((ShadowPaintedSurfaceView) Shadow.extract(MainActivity.root.getTag())).getSurface();
		// There is no bitmap before the surface's first draw, and 0 keeps polling callers waiting.
		return surface == null ? 0 : surface.getPixel(x, y);
	}

	private String text(int id) {
		return ((TextView) app.findViewById(id)).getText().toString();
	}

	private int visibility(int id) {
		return app.findViewById(id).getVisibility();
	}

	private void tap(int id) {
		assertTrue(app.findViewById(id).performClick());
		shadowOf(getMainLooper()).idle();
	}

	private String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Draws a freehand stroke: down at the first point, one move batching the others, up at the last. */
	private void draw(float... xy) {
		// Every event shares one down time. The move carries every sample after the first, so the
		// stroke arrives in a single batched move.
		long t = SystemClock.uptimeMillis();
		MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[2], xy[3], 0);
		for (int i = 4; i < xy.length; i += 2) {
			move.addBatch(t + i, xy[i], xy[i + 1], 1, 1, 0);
		}
		MainActivity.root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		MainActivity.root.dispatchTouchEvent(move);
		int n = xy.length;
		MainActivity.root.dispatchTouchEvent(MotionEvent.obtain(t, t + n, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
		shadowOf(getMainLooper()).idle();
	}

	/** The strokes of the board's current page. */
	private List<Stroke> strokes() throws Exception {
		Field f = MainActivity.class.getDeclaredField("wbdata");
		f.setAccessible(true);
		return ((WbData) f.get(app)).getPageList().get(MainActivity.currentPagePosition).getStrokes();
	}

	/** The strokes of a file's first page, read as the app reads files. */
	private static List<Stroke> read(File wb) throws Exception {
		WbData data = new WbData();
		data.getPageList().add(new Page());
		// parse fills the given WbData, which here starts with one blank page, as the board does.
		new PageParser(new ByteArrayInputStream(Files.readAllBytes(wb.toPath()))).parse(data);
		return data.getPageList().get(0).getStrokes();
	}

	/**
	 * One line per stroke with type, colour, size, path and corner points, so two stroke lists
	 * compare as strings.
	 */
	private static String describe(List<Stroke> strokes) {
		StringBuilder s = new StringBuilder();
		for (Stroke k : strokes) {
			s.append(PageParser.getStrokeTypeString(k.getStrokeType())).append(' ').append(k.getColor()).append(' ')
					.append(k.GetStrokeSize()).append(' ').append(k.getPath()).append(k.gettemp()).append('\n');
		}
		return s.toString();
	}

	private static boolean isJpeg(File f, int width, int height) throws Exception {
		byte[] b = Files.readAllBytes(f.toPath());
		Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
		// Checks the JPEG start marker FF D8 and the decoded size.
		return (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && bmp.getWidth() == width && bmp.getHeight() == height;
	}

	// ---- the teacher link ----

	@Test
	public void pushedFileShowsItsPages() throws Exception {
		start(true);
		// Two pages pushed as itFile; the board opens on the first, and the evaluation controls
		// stay hidden.
		push(GlobalInfoType.itFile, "100,200;400,200", "100,500;400,500");
		assertEquals("1/2", text(R.id.pageCurrent));
		assertEquals(View.GONE, visibility(R.id.eva_layout));
		tap(R.id.pageDown);
		assertEquals("2/2", text(R.id.pageCurrent));
		assertEquals(BLUE, pixel(250, 500));
		assertFalse(pixel(250, 200) == BLUE);
		tap(R.id.pageUp);
		// A second push replaces the whole board: the count drops to 1/1, and page down shows the
		// add-page image again.
		server.pushFile(GlobalInfoType.itFile, file("lesson.wb", "100,500;400,500"));
		until(() -> "1/1".equals(text(R.id.pageCurrent)));
		assertEquals(R.drawable.pageadd,
				shadowOf(((ImageView) app.findViewById(R.id.pageDown)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void evaluationFileEntersEvaluationMode() throws Exception {
		start(true);
		// An itDoc push loads a page first. Then info type 127 turns on evaluation mode, which
		// hides the page controls and shows the stars, the comment box and the initial score text.
		push(GlobalInfoType.itDoc, "100,200;400,200");
		server.pushFile(127, file("lesson.wb", "100,200;400,200"));
		until(() -> visibility(R.id.pagemanage) == View.GONE);
		assertEquals(View.GONE, visibility(R.id.pagemanage));
		assertEquals(View.VISIBLE, visibility(R.id.eva_layout));
		assertEquals(View.VISIBLE, visibility(R.id.pgp_evaluated_element_rbar));
		assertEquals(View.VISIBLE, visibility(R.id.pgp_evaluated_element_dropedit));
		assertEquals("未打分", text(R.id.pgp_evaluated_element_score));
	}

	@Test
	public void elementIsDrawn() throws Exception {
		start(true);
		// An element push carries page XML as bytes, and its stroke joins the current page.
		server.pushElement(wb("100,200;400,200").getBytes("gb2312"));
		until(() -> pixel(250, 200) == BLUE);
		assertEquals(1, strokes().size());
	}

	@Test
	public void pageRequestGetsPageXml() throws Exception {
		start(true);
		push(GlobalInfoType.itDoc, "100,200;400,200");
		server.requestPage(GlobalInfoType.itGetStudFile);
		Received r = received();
		// The page goes back as itFile with stStuForward, and each point is written with a third
		// value, so 100,200 becomes 100.0,200.0,0.5.
		assertEquals(GlobalInfoType.itFile, r.infoType);
		assertEquals(GlobalSendType.stStuForward, r.sendType);
		String xml = new String(Files.readAllBytes(r.file.toPath()), "gb2312");
		assertTrue(xml, xml.contains("<Root version=\"wb_2.0\">") && xml.contains("100.0,200.0,0.5;400.0,200.0,0.5"));
		// Answering the request leaves the board open.
		assertFalse(app.isFinishing());
	}

	@Test
	public void evaluationStarsAndCommentSentWithPageThenScreenCloses() throws Exception {
		start(true);
		// Type 127 is pushed directly here, so the board is in evaluation mode showing the pushed
		// page.
		push(127, "100,200;400,200");
		ViewGroup stars = (ViewGroup) app.findViewById(R.id.pgp_evaluated_element_rbar);
		// The fourth star sets score 4, which is sent as 4000 below.
		assertTrue(stars.getChildAt(3).performClick());
		assertEquals("4分", text(R.id.pgp_evaluated_element_score));
		ViewGroup drop = (ViewGroup) app.findViewById(R.id.pgp_evaluated_element_dropedit);
		assertTrue(drop.getChildAt(1).performClick());
		shadowOf(getMainLooper()).idle();
		// The comment list opens in a popup of eight entries; picking the third copies it into the
		// edit field.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(8, list.getAdapter().getCount());
		String comment = (String) list.getAdapter().getItem(2);
		assertTrue(list.performItemClick(list.getChildAt(2), 2, 2));
		assertEquals(comment, ((TextView) drop.getChildAt(0)).getText().toString());

		server.requestPage(GlobalInfoType.itGetStudFile);
		Received r = received();
		assertEquals(GlobalInfoType.itFileEvaluation, r.infoType);
		// The extra bytes are little-endian. Bytes 0 to 3 are 127,0,0,1, the int at 4 is 4000 for
		// four stars, and the int at 12 is the comment's byte length at 2 per char. The UTF-16LE
		// text starts at 16.
		ByteBuffer extra = ByteBuffer.wrap(r.extra).order(ByteOrder.LITTLE_ENDIAN);
		assertArrayEquals(new byte[] { 127, 0, 0, 1 }, Arrays.copyOf(r.extra, 4));
		assertEquals(4000, extra.getInt(4));
		assertEquals(comment.length() * 2, extra.getInt(12));
		assertEquals(comment, new String(r.extra, 16, r.extra.length - 16, "UTF-16LE"));
		// The page sent with the evaluation reads back with the same strokes as the pushed file.
		assertEquals(describe(read(file("lesson.wb", "100,200;400,200"))), describe(read(r.file)));
		// After sending, the activity finishes itself and shows a closing toast.
		until(() -> app.isFinishing());
		assertEquals("评价完成！窗口自动关闭", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void screenshotRequestGetsJpeg() throws Exception {
		start(true);
		push(GlobalInfoType.itDoc, "100,200;400,200");
		server.requestScreenshot();
		Received r = received();
		// The screenshot arrives as info type 32, send type 136, a JPEG of the full 1280x800
		// screen.
		assertEquals(32, r.infoType);
		assertEquals(136, r.sendType);
		assertTrue(isJpeg(r.file, 1280, 800));
	}

	@Test
	public void sendButtonSendsThumbnailAndRefusesAnEmptyPage() throws Exception {
		start(true);
		// An empty page is refused with a dialog, and nothing is sent.
		tap(R.id.sendButton);
		assertEquals("发送失败！没有可发送的笔迹！", dialogMessage());
		draw(100, 300, 200, 320, 300, 340);
		tap(R.id.sendButton);
		Received r = received();
		// The thumbnail goes out as info type 64 with reserved1 0, scaled to 120x80.
		assertEquals(64, r.infoType);
		assertEquals(0, r.reserved1);
		assertTrue(isJpeg(r.file, 120, 80));
		until(() -> "发送成功！".equals(dialogMessage()));
	}

	@Test
	public void redownSendsRetryAndRefusesASecondTapWithin5s() throws Exception {
		start(true);
		push(GlobalInfoType.itDoc, "100,200;400,200");
		// Page down adds a second page. Redown then fetches the teacher's file again, so the board
		// goes back to that file's single page.
		tap(R.id.pageDown);
		assertEquals("2/2", text(R.id.pageCurrent));
		tap(R.id.redown);
		assertEquals("正在获取，请稍后...", ShadowToast.getTextOfLatestToast());
		until(() -> pixel(250, 200) == BLUE);
		assertEquals("1/1", text(R.id.pageCurrent));
		tap(R.id.redown);
		assertEquals("任务繁忙请稍后", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dataArrivedBeforeResumeIsReplayedOnce() throws Exception {
		startFelix(true);
		server.pushElement(wb("100,200;400,200").getBytes("gb2312"));
		// Data pushed before the activity exists waits in the service's GetData until the board
		// takes it.
		until(() -> BoardBundle.starcCommService.GetData() != null);
		startBoard();
		until(() -> pixel(250, 200) == BLUE);
		// Once shown, the data is taken from the service, so pause and resume do not draw it
		// again: the page still has one stroke.
		assertNull(BoardBundle.starcCommService.GetData());
		board.pause().resume();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, strokes().size());
	}

	@Test
	public void bundleStartLogsAndStopUnregistersAndClosesTheScreen() throws Exception {
		// the communication service here outlives BoardBundle, as the plug-in's does
		final CommunicationClient client = new CommunicationClient("127.0.0.1", server.getPort(), tmp.newFolder("recv"));
		client.connect();
		final ConsoleLog log = new ConsoleLog();
		// A custom activator registers the client and a console log under the starCCommunication
		// and Log_interface names.
		felix = Host.startFelix(new BundleActivator() {
			public void start(BundleContext c) {
				c.registerService(starCCommunication.class.getName(), client, null);
				c.registerService(Log_interface.class.getName(), log, null);
			}

			public void stop(BundleContext c) {
			}
		}, new BoardBundle());
		startBoard();
		tap(R.id.pageDown);
		// BoardBundle logs code 47 on start and 48 on stop, and stopping Felix also makes the
		// activity finish.
		assertEquals("[47 白板交互启动]", log.lines().toString());
		felix.stop();
		felix.waitForStop(5000);
		assertEquals("[47 白板交互启动, 48 白板交互退出]", log.lines().toString());
		until(() -> app.isFinishing());
		board.pause().stop().destroy();
		// Page down had set the position to 1; closing the activity set it back to 0.
		assertEquals(0, MainActivity.currentPagePosition);
		server.pushElement(wb("100,200;400,200").getBytes("gb2312"));
		// The client still receives after BoardBundle stopped, so stopping the board leaves the
		// service running.
		until(() -> client.GetData() != null);
		client.close();
	}

	@Test
	public void screenDestroyStopsTheBundle() throws Exception {
		start(true);
		// Destroying the activity stops the whole framework, which ends up RESOLVED.
		board.pause().stop().destroy();
		felix.waitForStop(5000);
		assertEquals(Bundle.RESOLVED, felix.getState());
		assertTrue(((ConsoleLog) BoardBundle.logservice).lines().contains("48 白板交互退出"));
	}

	// ---- the branches it rests on ----

	@Test
	public void evaluationSendGoesBackToTheTeacherWithoutTheSuccessDialog() throws Exception {
		start(true);
		push(127, "100,200;400,200");
		tap(R.id.sendButton);
		Received r = received();
		assertEquals(64, r.infoType);
		// In evaluation mode the send carries reserved1 0x0100007F, which is the bytes 127,0,0,1
		// read little-endian; a plain send carries 0.
		assertEquals(0x0100007F, r.reserved1);
		until(() -> "评价已发送，等待教师提取文件中...".equals(ShadowToast.getTextOfLatestToast()));
		// No alert dialog appears at all, only the toast.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void saveRequestIsSentForTheServerCache() throws Exception {
		start(true);
		push(GlobalInfoType.itDoc, "100,200;400,200");
		// itGetStudentFileSave sends the page back with send type stServerCache instead of
		// stStuForward.
		server.requestPage(GlobalInfoType.itGetStudentFileSave);
		Received r = received();
		assertEquals(GlobalInfoType.itFile, r.infoType);
		assertEquals(GlobalSendType.stServerCache, r.sendType);
	}

	@Test
	public void pageRequestOnAnEmptyPageSendsNothing() throws Exception {
		start(true);
		// The page request on an empty page yields no file, so the first file received answers the
		// screenshot request.
		server.requestPage(GlobalInfoType.itGetStudFile);
		server.requestScreenshot();
		assertEquals(32, received().infoType);
	}

	@Test
	public void drawnStrokesReadBackFromTheSentXml() throws Exception {
		start(true);
		// Format template for a shape stroke, filled with an id, a shape name and a path.
		String shape = "<OneStroke StrokeClass=\"Shape\" StrokeId=\"%d\" StrokeType=\"FunTypeShape.%s\"><DrawingAttributes"
				+ " StrokeSize=\"3\" StrokeSizeZoom=\"1\" Color=\"#FFFF0000\" StylusTip=\"Ellipse\" StylusTipTransform=\"\""
				+ " IsHighlighter=\"False\"/><PtPath path=\"%s\"/></OneStroke>";
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		image.compress(Bitmap.CompressFormat.PNG, 90, png);
		// A formula stroke carries an 8x8 green PNG as Base64 image data, placed between its two
		// corners.
		String formula = "<OneStroke StrokeClass=\"Pen\" StrokeId=\"8\" StrokeType=\"WbCore_MT.FunTypeFormula\">"
				+ "<DrawingAttributes StrokeSize=\"3\" Color=\"#FF000000\"/><PtPath path=\"300,600;340,640\"/><ImageData>"
				+ Base64.getEncoder().encodeToString(png.toByteArray()) + "</ImageData></OneStroke>";
		// a Shape background whose data is no image leaves the page without a bitmap
		String xml = wb("100,200;400,200").replace("</InkCanvas>", String.format(shape, 2, "Ellipse", "500,100;700,250")
				+ String.format(shape, 3, "Rectangle", "800,100;1000,300") + String.format(shape, 4, "Arrow", "100,700;300,700")
				+ String.format(shape, 5, "TwowayArrow", "400,700;600,700") + String.format(shape, 6, "DottedLine", "700,700;900,700")
				+ String.format(shape, 7, "WaveLine", "1000,650;1200,700") + formula + "</InkCanvas>")
				.replace("BgType=\"PureColor\"", "BgType=\"Shape\" Data=\"image/png;base64,AAAA\"");
		server.pushElement(xml.getBytes("gb2312"));
		until(() -> pixel(250, 200) == BLUE);
		// The formula image is drawn from its first corner, and (304,604) lies inside the 8x8
		// picture placed at (300,600).
		assertEquals(Color.GREEN, pixel(304, 604));
		draw(100, 500, 200, 520, 300, 540, 400, 500);
		// The pencil, six shapes and formula from the push, plus the drawn stroke, make 9.
		assertEquals(9, strokes().size());
		server.requestPage(GlobalInfoType.itGetStudFile);
		// Every stroke survives saving and reading back with its type, colour, size and points
		// unchanged.
		assertEquals(describe(strokes()), describe(read(received().file)));
	}

	@Test
	public void withoutServerSendAndRedownTellWhy() throws Exception {
		// start(false) points the bundle at a closed port, so no server is reachable.
		start(false);
		draw(100, 300, 200, 320, 300, 340);
		tap(R.id.sendButton);
		assertEquals("发送失败！请先登录服务器！", dialogMessage());
		tap(R.id.redown);
		assertEquals("没有通信服务，请检查是否连接服务器！", ShadowToast.getTextOfLatestToast());
	}
}
