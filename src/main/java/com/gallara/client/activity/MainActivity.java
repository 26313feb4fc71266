/*
 * Runs a whiteboard. Touches on the root layout become Stroke objects on the current Page of
 * wbdata. They are painted into the offscreen bmp through cvs and copied onto the DrawableView
 * surface. Toolbar clicks set moveAction and penT, which every touch reads, while initx and inity
 * hold the scroll offset between screen and page coordinates. drawPage repaints everything and
 * refreshes the tile counts that scrolling and AutoMove read afterwards. Service messages reach
 * myHandler, which either loads incoming page XML through drawstroke or sends the page, an
 * evaluation or a screenshot as files. Erase, clear, undo and redo all share deletedStrokeCache.
 */
package com.gallara.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.caldetor.communication.HeadInfo.GlobalInfoType;
import com.caldetor.communication.HeadInfo.GlobalRFTPType;
import com.caldetor.communication.HeadInfo.GlobalSendType;
import com.caldetor.communication.HeadInfo.OsgiDataHead;
import com.caldetor.communication.osgi.MessageCallback;
import com.caldetor.communication.osgi.MsgWrap;
import com.gallara.client.DrawableView;
import com.gallara.client.MoveAction;
import com.gallara.client.activity.dialog.BackimageDialog;
import com.gallara.client.activity.dialog.ColorPickerDialog;
import com.gallara.client.activity.dialog.ColorPickerlistener;
import com.gallara.client.activity.dialog.LinePickerDialog;
import com.gallara.client.activity.dialog.LinePickerlistener;
import com.gallara.client.activity.dialog.Pentypelistener;
import com.gallara.client.activity.dialog.pentypeDialog;
import com.gallara.client.model.DeleteCacheList;
import com.gallara.client.model.DrawShape;
import com.gallara.client.model.Page;
import com.gallara.client.model.Stroke;
import com.gallara.client.model.StrokeType;
import com.gallara.client.model.WbData;
import com.gallara.client.net.BoardBundle;
import com.gallara.client.net.Parse;
import com.gallara.client.parser.PageParser;
import com.gallara.pgpclient.R;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.loader.view.DropEditText;
import org.loader.view.RatingBarView;
import org.osgi.framework.BundleException;

// 画板主页面：白板绘制与绘制工具栏按钮处理。
public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {
	/**
	 * Assigned this instance in onCreate; the shown code never clears it, so it keeps referring to
	 * the last instance created.
	 */
	public static Activity context;
	/**
	 * Holds the callback that setHandler registers with the communication service; each onResume
	 * replaces it with a new instance that posts to this activity's handler.
	 */
	public static MessageCallback messagecallback;
	/**
	 * The drawWrap layout: onCreate inserts dview as its first child, stores dview in its tag and
	 * attaches onTouchListener, so every drawing gesture arrives through this view.
	 */
	public static RelativeLayout root;
	/**
	 * In the shown code only showDrawWrap writes this, and it always sets it to false.
	 */
	public static boolean exampage = false;
	/**
	 * Index into wbdata's page list of the page on screen. Because it is static it outlives the
	 * activity, which is why onDestroy resets it to 0 together with totalPages.
	 */
	public static int currentPagePosition = 0;
	/**
	 * The last status toast shown by Redownfile; myHandler cancels it as soon as any message
	 * arrives, so the status disappears once data comes back.
	 */
	private Toast RetryToast;
	/**
	 * 保存画布
	 */
	private Bitmap bmp;
	/**
	 * 保存当前要绘制的画布
	 **/
	private Canvas canvas;
	/**
	 * Toggle for copy-select mode, checked by the copy branch of the click listener and unchecked
	 * when move, screen move, erase or a first pen tap is chosen.
	 */
	private ToggleButton copy;
	/**
	 * Time in milliseconds of the last accepted re-receive request; the redown branch compares
	 * against it to ignore repeats within five seconds. It starts at 0, so the first request
	 * always passes.
	 */
	private long currentTimeMillis;
	/**
	 * 保存画布
	 */
	private Canvas cvs;
	/**
	 * Comment field of the evaluation panel; every edit is mirrored into eva_msg, and the field is
	 * cleared when a new evaluation file arrives.
	 */
	private DropEditText det;
	/**
	 * 从xml布局到代码的接口
	 */
	private DrawableView dview;
	private ToggleButton eraseButton;
	private LinearLayout evalayout;
	/**
	 * Tile counts per axis for the page's getBitmap background, recomputed by every drawPage and
	 * read by the ScreenMove clamp, so the clamp uses the values from the last repaint.
	 */
	private int hCount;
	/**
	 * Tile counts of the image background in Tile layout, set by drawPage or drawPageOnBmp. The
	 * ScreenMove clamp reads them, and AutoMove reads them when deciding whether to grow a tiled
	 * page.
	 */
	private int ihCount;
	/**
	 * hdReserved1 of the last received header that is not of type 100001; the evaluated sends put
	 * it into outgoing headers and into the evaluation body.
	 */
	private int ipSource;
	private int iwCount;
	private ToggleButton move;
	/**
	 * Scratch field for the stroke found under the current lasso sample; only the MOVE branches of
	 * the two select modes write and read it.
	 */
	private Stroke movestroke;
	/**
	 * Shows the page indicator as position plus one, a slash and totalPages, for example 2/3 on
	 * the second of three pages.
	 */
	private TextView pageCurrent;
	/**
	 * Page navigation arrows handled by onClick; pageDown switches to an add-page icon whenever
	 * the last page is shown.
	 */
	private ImageView pageDown;
	private ImageView pageUp;
	/**
	 * Page navigation bar, hidden while an evaluation file is shown and made visible again for
	 * ordinary whiteboard files.
	 */
	private LinearLayout pagemanage;
	/**
	 * Pen toggle. Its background shows the icon of the chosen shape and is reset to the plain pen
	 * drawable when another tool is chosen.
	 */
	private ToggleButton penButton;
	/**
	 * 当前绘制的图形类型
	 **/
	private int penT;
	/**
	 * Star rating of the evaluation panel; its listener turns the stars into eva_score.
	 */
	private RatingBarView rbar;
	// 屏幕宽高
	private int screenheight;
	private ToggleButton screenmove;
	private int screenwidth;
	/**
	 * 当前正在绘制的线条
	 */
	protected Stroke currentStroke;
	/**
	 * Shows the chosen rating as text, or the unrated label after an evaluation file arrives.
	 */
	private TextView tvscore;
	File vFile;
	private int wCount;
	/**
	 * The whole board as a list of pages. handleIntent creates it with one screen-sized page;
	 * touches, drawstroke and the send paths index the list without checking its size.
	 */
	private WbData wbdata;
	/**
	 * True while the pen is the active tool, in which case a pen tap opens the shape dialog. Other
	 * tools set it to false, so the next pen tap only switches back to freehand drawing (penT 0)
	 * without a dialog.
	 */
	boolean pencheck = true;
	/**
	 * 保存绘制的轨迹点
	 **/
	private Path path = new Path();
	/**
	 * Shared by freehand drawing and every shape preview. Each DOWN branch sets its colour and
	 * width from strokeColor and strokeWidth, so a new colour applies from the next gesture.
	 */
	Paint paint = getNewPaint();
	/**
	 * Page coordinates are screen coordinates plus this offset, and painting subtracts it again;
	 * for example, with initx 100 a touch at x 50 lands at page x 150.
	 */
	private float initx = 0;// 白板当前位置X
	private float inity = 0;// 白板当前位置Y
	/**
	 * Read by every touch event to choose the gesture handler; only the tool buttons set it.
	 */
	private MoveAction moveAction = MoveAction.DRAW;// 当前用户操作

	// 存储删除和增加的历史笔画,供撤销和重做功能使用
	private DeleteCacheList deletedStrokeCache = new DeleteCacheList();
	/**
	 * Stored as an ARGB int and written into strokes as "#" plus its hex digits, so black
	 * 0xFF000000 becomes #ff000000.
	 */
	private Integer strokeColor = Color.BLACK; // 存储当前设置的画笔颜色
	/**
	 * Width in pixels given to new strokes and to the preview paint; replaced by the line dialog's
	 * choice.
	 */
	private Integer strokeWidth = 3; // 存储当前设置的画笔宽度
	/**
	 * Root of the cache folders that hold the thumbnail and screenshot files written by the send
	 * workers.
	 */
	@SuppressLint("SdCardPath")
	public String DefaultPath = "/mnt/sdcard/starC/";

	/**
	 * Drawing controls that showDrawWrap makes visible.
	 */
	int[] paintBtns = new int[] { R.id.penButton, R.id.eraseButton, R.id.linestyleButton, R.id.colorpickerButton,
			R.id.undoButton, R.id.move, R.id.redoButton, R.id.clearButton, R.id.sendButton, R.id.backimage };

	/**
	 * Controls that showDrawWrap hides.
	 */
	int[] questionBtns = new int[] { R.id.answerSendButton };

	// --------笔的形状--------
	int[] images = { R.drawable.pen_checked, R.drawable.ellipse, R.drawable.mutiline, R.drawable.parallelogram,
			R.drawable.righttriangle, R.drawable.isocelestriangle, R.drawable.rectangle, R.drawable.diamond,
			R.drawable.trapezoid, R.drawable.benhuan, R.drawable.pentagon, R.drawable.fivepointstar, R.drawable.hexagon,
			R.drawable.fieldgrid, R.drawable.coordinatesystem, R.drawable.englishgrid, R.drawable.rectangularparallelopiped,
			R.drawable.tetrahedron, R.drawable.cylinder, R.drawable.ellipsoid, R.drawable.triangularprism,
			R.drawable.octahedron, R.drawable.cone, R.drawable.dihedron, R.drawable.parabola, R.drawable.parabola1,
			R.drawable.hand, R.drawable.pen };

	// --------背景模式----------
	int[] backgroundImages = { R.drawable.tzg, R.drawable.sxg, R.drawable.kongg };

	int[] handSelectImages = { R.drawable.hand, R.drawable.copy, R.drawable.screenmove };

	/**
	 * Shared scratch points. Shape tools keep the DOWN point in slots 0 and 1 and the last MOVE
	 * point in slots 2 and 3, all in screen coordinates. Select modes use slots 0 and 1 as the
	 * grab point, and ScreenMove keeps its anchor there in page coordinates. Shape and select UP
	 * handlers reset all four slots to 0.
	 */
	float[] p = { 0.0f, 0.0f, 0.0f, 0.0f };

	/**
	 * Number of pages in wbdata as last counted. onClick, drawstroke and the file handler update
	 * it, and the page indicator and the add-page icon depend on it.
	 */
	private int totalPages = 1;
	/**
	 * True while an evaluation file (header type 127) is shown. It routes requests to
	 * sendCurrentEvaluated instead of sendCurrentPage and changes the message shown after a send.
	 */
	private boolean isEvaluated = false;
	/**
	 * Rating times 1000, so three stars give 3000; sent in the evaluation body.
	 */
	private int eva_score = 0;
	/**
	 * Evaluation comment text, sent as two bytes per character.
	 */
	private String eva_msg = "";

	/**
	 * Handles every toolbar button registered in onCreate. Tool branches set moveAction and the
	 * toggles; the other branches open dialogs or run undo, redo, clear, re-receive and send. Each
	 * branch first writes a log entry when BoardBundle.logservice exists.
	 */
	View.OnClickListener onDrawButtonsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.penButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("画笔选中", 0x31);
				}
				// Returning to the pen from another tool restores freehand mode with penT 0 and
				// unchecks the other toggles, without opening the shape dialog.
				if (pencheck == false) {
					System.out.println("uncheck");
					pencheck = true;
					penT = 0;
					move.setChecked(false);
					copy.setChecked(false);
					penButton.setChecked(true);
					eraseButton.setChecked(false);
					screenmove.setChecked(false);
					moveAction = penButton.isChecked() ? MoveAction.DRAW : null;
				} else {
					// The pen is already active, so tapping again opens the shape picker. penT
					// drops to 0 at once, so until a shape is picked the pen draws freehand.
					penT = 0;
					System.out.println("check");
					pentypeDialog penDialog = new pentypeDialog(v.getContext(), R.style.dialog);
					penDialog.setTitle("选择图形");
					penDialog.setCanceledOnTouchOutside(true);
					Window penwin = penDialog.getWindow();
					// The dialog window gets fresh layout params in which only y is set, to 90.
					WindowManager.LayoutParams params = new WindowManager.LayoutParams();
					params.y = 90;
					penwin.setAttributes(params);
					penDialog.show();
					penDialog.setPentypelistener(new Pentypelistener() {

						@Override
						public void pickPenType(Integer pentype) {
							// Indices past the icon table fall back to its last icon. penT still
							// takes the picked index, and only 0 to 25 match a case in the touch
							// switch.
							if (pentype < images.length)
								penButton.setBackgroundResource(images[pentype]);
							else
								penButton.setBackgroundResource(images[images.length - 1]);
							penT = pentype;
							penButton.setChecked(true);
							eraseButton.setChecked(false);
							moveAction = penButton.isChecked() ? MoveAction.DRAW : null;
						}

					});
				}
				break;
			case R.id.move:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("移动笔迹", 0x31);
				}
				// Move-select mode: strokes are lassoed and then dragged together; see the
				// MoveSelect branches of the touch listener.
				move.setChecked(true);
				penButton.setBackgroundResource(R.drawable.pen_button_eff);
				penButton.setChecked(false);
				eraseButton.setChecked(false);
				copy.setChecked(false);
				screenmove.setChecked(false);
				pencheck = false;
				moveAction = MoveAction.MoveSelect;
				System.out.println("move isChecked=" + move.isChecked());

				break;

			case R.id.copy:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("复制笔迹", 0x31);
				}
				// Copy-select mode works like move-select, except that dropping the selection
				// appends shifted copies and leaves the originals in place.
				copy.setChecked(true);
				move.setChecked(false);
				penButton.setBackgroundResource(R.drawable.pen_button_eff);
				penButton.setChecked(false);
				eraseButton.setChecked(false);
				screenmove.setChecked(false);
				pencheck = false;
				moveAction = MoveAction.CopySelect;
				break;

			case R.id.screenmove:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("拖动屏幕", 0x31);
				}
				// Screen-move mode drags the view over the page by changing initx and inity.
				copy.setChecked(false);
				move.setChecked(false);
				penButton.setBackgroundResource(R.drawable.pen_button_eff);
				penButton.setChecked(false);
				eraseButton.setChecked(false);
				screenmove.setChecked(true);
				pencheck = false;
				moveAction = MoveAction.ScreenMove;
				break;
			case R.id.backimage: {
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("设置背景", 0x31);
				}
				// Choices 0 and 1 load a bundled image as the page background and choice 2
				// switches to a plain colour; each choice repaints the current page through
				// drawPage.
				BackimageDialog backimageDialog = new BackimageDialog(v.getContext(), R.style.dialog);
				backimageDialog.setTitle("选择图形");
				backimageDialog.setCanceledOnTouchOutside(true);
				backimageDialog.show();
				backimageDialog.setPentypelistener(new Pentypelistener() {
					@Override
					public void pickPenType(Integer imagetype) {
						switch (imagetype) {
						case 0:
							Page page = wbdata.getPageList().get(currentPagePosition);
							wbdata.getPageList().get(currentPagePosition).removebackimage();
							wbdata.getPageList().get(currentPagePosition).SetBgType("Image");

							wbdata.getPageList().get(currentPagePosition).setImageBitmap(BitmapFactory
									.decodeResource(getResources(), R.drawable.ttt));
							// A layout already chosen for the page is kept; only an empty one
							// becomes Adaptive, which drawPage scales to fit the page.
							if (TextUtils.isEmpty(wbdata.getPageList().get(currentPagePosition).getBgLayoutType())) {
								wbdata.getPageList().get(currentPagePosition).setBgLayoutType("Adaptive");
							}
							// The scroll goes back to the page origin before the repaint.
							initx = 0;
							inity = 0;
							drawPage(wbdata.getPageList().get(currentPagePosition));
							break;
						case 1:
							wbdata.getPageList().get(currentPagePosition).removebackimage();
							wbdata.getPageList().get(currentPagePosition).SetBgType("Image");
							if (TextUtils.isEmpty(wbdata.getPageList().get(currentPagePosition).getBgLayoutType())) {
								wbdata.getPageList().get(currentPagePosition).setBgLayoutType("Adaptive");
							}
							initx = 0;
							inity = 0;
							wbdata.getPageList().get(currentPagePosition).setImageBitmap(
									BitmapFactory.decodeResource(getResources(), R.drawable.sss));
							drawPage(wbdata.getPageList().get(currentPagePosition));
							break;
						case 2:
							wbdata.getPageList().get(currentPagePosition).removebackimage();
							// PureColor keeps no image; drawPage fills bmp with the Color string
							// set on the next line.
							wbdata.getPageList().get(currentPagePosition).SetBgType("PureColor");
							wbdata.getPageList().get(currentPagePosition).Color = "#F5DEB3";
							drawPage(wbdata.getPageList().get(currentPagePosition));
							break;
						}
					}

				});

			}

				break;
			case R.id.eraseButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("橡皮擦", 0x31);
				}
				// Erase mode removes strokes near the finger; see the ERASE branch of the touch
				// listener.
				eraseButton.setChecked(true);
				penButton.setBackgroundResource(R.drawable.pen_button_eff);
				penButton.setChecked(false);
				pencheck = false;
				move.setChecked(false);
				copy.setChecked(false);
				screenmove.setChecked(false);
				moveAction = eraseButton.isChecked() ? MoveAction.ERASE : null;
				break;
			case R.id.clearButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("全部清空", 0x31);
				}
				// clearAll keeps the removed strokes in the undo cache, so they can be restored.
				clearAll();
				break;

			case R.id.colorpickerButton: {
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("选择颜色", 0x31);
				}
				ColorPickerDialog colordlg = new ColorPickerDialog(v.getContext(), R.style.dialog);
				colordlg.setTitle("选择颜色");
				colordlg.setCanceledOnTouchOutside(true);

				Window win = colordlg.getWindow();
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.y = 90;
				win.setAttributes(params);
				colordlg.show();
				colordlg.setColorPickerlistener(new ColorPickerlistener() {

					@Override
					public void pickColor(Integer color) {

						// The colour is only stored here. The preview paint picks it up on the
						// next DOWN, and strokes record it at that time.
						strokeColor = color;
						System.out.println(color);
					}

				});

			}
				break;
			case R.id.linestyleButton: {
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("设置画笔宽度", 0x31);
				}
				LinePickerDialog dialog = new LinePickerDialog(v.getContext(), R.style.dialog);
				dialog.setTitle("选择线条");
				dialog.setCanceledOnTouchOutside(true);
				Window win = dialog.getWindow();
				WindowManager.LayoutParams penparams = new WindowManager.LayoutParams();
				penparams.y = 90;
				win.setAttributes(penparams);
				dialog.show();
				dialog.setLinePickerlistener(new LinePickerlistener() {

					@Override
					public void pickLine(Integer line) {

						// Stored for the next gesture; strokes already on the page keep their own
						// thickness.
						strokeWidth = line;
						System.out.println(line + " strokeWidth");
					}
				});
			}
				break;
			case R.id.undoButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("撤销", 0x31);
				}
				// undo and redo move strokes between the current page and deletedStrokeCache; see
				// those methods.
				undo();
				break;
			case R.id.redoButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("恢复", 0x31);
				}
				redo();
				break;
			case R.id.redown:
				// 5 秒内不重复触发重新接收
				if (System.currentTimeMillis() - currentTimeMillis > 5 * 1000) {
					// The time is recorded before the request is made, so a failed attempt also
					// blocks another one for five seconds.
					currentTimeMillis = System.currentTimeMillis();
					if (BoardBundle.logservice != null) {
						BoardBundle.logservice.Write("重新接收", 0x31);
					}
					Redownfile();
				} else {
					Toast.makeText(getApplicationContext(), "任务繁忙请稍后", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.sendButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("发送", 0x31);
				}
				// Sends a thumbnail of the current page; it refuses when no socket is open or the
				// page has no strokes.
				sendStudentPrepared();
				break;
			}
		}
	};

	/**
	 * 处理擦除、平移、移动选择、复制选择和图形绘制的触摸事件
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		// One DrawShape instance draws every shape preview during MOVE events.
		DrawShape drawshape = new DrawShape();
		// Runs the handlers for the current moveAction, then the shape case for penT. Each handler
		// tests the event action itself, so one event can reach several if blocks but only the
		// matching one acts. Only single-pointer events are handled, and everything runs inside
		// one try.
		@Override
		public boolean onTouch(View v, MotionEvent e) {

			// The page is looked up on every event, so a page change between gestures takes effect
			// at once.
			Page page = wbdata.getPageList().get(currentPagePosition);

			try {

				// Any touch ends the clear-all state of the cache, so a later undo or redo again
				// works stroke by stroke.
				deletedStrokeCache.setCleanallTag(false);

				// Runs for DOWN, MOVE and UP alike, so dragging erases each stroke the finger
				// passes. getNearStroke searches in page coordinates within 20 pixels. Each
				// removed stroke is pushed onto the cache, so redo brings strokes back last-erased
				// first.
				if (moveAction == MoveAction.ERASE
						&& e.getPointerCount() == 1 ) {
 
					Stroke stroke = page.getNearStroke(e.getX() + initx, e.getY() + inity, 20);
 
					if (stroke != null) {
						deletedStrokeCache.add(stroke);
						page.getStrokes().remove(stroke);
						drawPage(page);
					}
				}

				if (moveAction == MoveAction.ScreenMove
						&& e.getAction() == MotionEvent.ACTION_DOWN
						&& e.getPointerCount() == 1) {
					// The anchor is stored in page coordinates, so the page point under the finger
					// stays under it while dragging.
					p[0] = e.getX() + initx;
					p[1] = e.getY() + inity;
				}

				if (moveAction == MoveAction.ScreenMove
						&& e.getAction() == MotionEvent.ACTION_UP
						&& e.getPointerCount() == 1) {
					// One last repaint when the finger lifts.
					drawPage(page);
				}

				if (moveAction == MoveAction.ScreenMove
						&& e.getAction() == MotionEvent.ACTION_MOVE
						&& e.getPointerCount() == 1) {

					// New offset = anchor minus finger. Example: DOWN at x 300 with initx 0 stores
					// 300; moving the finger to 250 gives initx 50, so the content follows the
					// finger to the left.
					initx = p[0] - e.getX();
					inity = p[1] - e.getY();
					// Visible drawing height: the screen height minus the height
					// AutoUtils.getPercentHeightSize derives from 160.
					int WScreenHeight = screenheight - AutoUtils.getPercentHeightSize(160);	 
										
					// Upper clamps depend on the background. Stretch, Original and Adaptive stop
					// at the page size; Tile stops at the tiled extent, iwCount and ihCount times
					// the tile size. So the view cannot move past the drawn background.
					if(page.getImageBitmap()!=null) {
						 		 if(page.getBgLayoutType().equals("Stretch")) {
									if (initx + screenwidth >= page.getWidth()) {
										initx = page.getWidth() - screenwidth;
									}
									if (inity + WScreenHeight>= page.getHeight()) {
										inity = page.getHeight()- WScreenHeight;  
									}						
								}else if(page.getBgLayoutType().equals("Tile")) {
									if (initx + screenwidth >= iwCount*(page.getImageBitmap().getWidth())) {
										initx = iwCount*page.getImageBitmap().getWidth() - screenwidth;
									}
									if (inity + WScreenHeight>= ihCount*page.getImageBitmap().getHeight()) {
										inity = ihCount*page.getImageBitmap().getHeight()- WScreenHeight;
									}
								}else if(page.getBgLayoutType().equals("Original")) {
									if (initx + screenwidth > page.getWidth()) {
										initx = page.getWidth() - screenwidth;
									}
									if (inity + WScreenHeight > page.getHeight()) {
										inity = page.getHeight() - WScreenHeight;  
									}
								}else if(page.getBgLayoutType().equals("Adaptive")) {
									if (initx + screenwidth > page.getWidth()) {
										initx = page.getWidth() - screenwidth;
									}
									if (inity + WScreenHeight> page.getHeight()) {
										inity = page.getHeight()- WScreenHeight;  
									}
								}
					}
					// Pages with a Color stop at the page size, and also at wCount and hCount
					// tiles when they carry a tiled getBitmap.
					if(page.Color!=null) {
						if (initx + screenwidth > page.getWidth()) {
							initx = page.getWidth() - screenwidth;
						}
						if (inity + WScreenHeight > page.getHeight()) {
							inity = page.getHeight() - WScreenHeight;  
						}						
				if(page.getBitmap()!=null) {
					if (initx + screenwidth >= (wCount*page.getBitmap().getWidth())){
						initx = wCount*page.getBitmap().getWidth() - screenwidth;
					}
					if (inity + WScreenHeight >= hCount*page.getBitmap().getHeight()) {
						inity = hCount*page.getBitmap().getHeight() - WScreenHeight;
					}
				
				}
					}	
					// Lower clamps floor each axis at 0. Example: initx -20 and inity 40 become 0
					// and 40; if both are negative they become 0 and 0.
					if (initx <= 0 && inity <= 0) {   
						initx = 0;
						inity = 0;						
					}
					if (initx <= 0 && inity >= 0) {  
						initx = 0;					
					}
					if (initx >= 0 && inity <= 0) {   
						inity = 0;						
					}

					drawPage(page);
				}

				// Select-mode state lives in page.getflag. It is 1 after a DOWN with an empty
				// selection (drawing a lasso), 2 after a DOWN on a selected stroke (dragging) and
				// 3 after a DOWN that missed the selection. Every UP ends with flag 0.
				if (moveAction == MoveAction.MoveSelect
						&& e.getAction() == MotionEvent.ACTION_UP
						&& e.getPointerCount() == 1) { 
					// Repaints the surface with bmp alone to wipe the lasso or drag preview. The
					// empty-rectangle lock and post that follows repeats the pattern used after
					// most surface draws in this class.
					canvas = dview.getHolder().lockCanvas();
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(bmp, 0, 0, null);
					dview.getHolder().unlockCanvasAndPost(canvas);
					dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
					dview.getHolder().unlockCanvasAndPost(canvas);
 					// A tap beside the selection repaints the page and drops the selection.
 					if (page.getflag()==3) {
						drawPage(page);
						page.getTempStrokes().clear();
 				}
					// End of a lasso. Strokes it touched are outlined with dashed rectangles built
					// from their bounding boxes and shifted by the scroll offset into screen
					// space; if none were touched, the surface is only reposted.
					if (page.getflag()==1) {  
						if (page.getTempStrokes().size() > 0) {

							Paint paint = getNewPaint();
							PathEffect effects = new DashPathEffect(
									new float[] { 5, 5 }, 0);
							paint.setPathEffect(effects);
						  
							canvas = dview.getHolder().lockCanvas();
 							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							canvas.drawBitmap(bmp, 0, 0, null); 
							for (int m = 0; m < page.getTempStrokes().size(); m++) {
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
										page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
							} 
							dview.getHolder().unlockCanvasAndPost(canvas);
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
							
						} else { 
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
						}
					}

					else if(page.getflag() == 2) {	
						if (page.getTempStrokes().size() > 0 ) {

							System.out.println(page.getTempStrokes().size()
									+ " page.getTempStrokes().size()");

									for (int m = 0; m < page.getTempStrokes()
											.size(); m++) {
 									
										if( page.getTempStrokes().get(m).getPath().size()>2)
									   {
										for (int i = 0; i < page.getTempStrokes().get(m).getPath().size(); i += 2) {
 
											(page.getTempStrokes().get(m).getPath()).set(
											i, 
											 (page.getTempStrokes().get(m).getPath()).get(i)	+ (e.getX() - p[0]));
 
											(page.getTempStrokes().get(m).getPath()).set(
											i + 1, 
											 (page.getTempStrokes().get(m).getPath()).get(i + 1) + (e.getY() - p[1]));
										}
									  }
										else if(page.getTempStrokes().get(m).gettemp().size()==4) {
											for (int i = 0; i < page.getTempStrokes().get(m).gettemp().size(); i += 2) {
 
												(page.getTempStrokes().get(m).gettemp()).set(
												i, 
												 (page.getTempStrokes().get(m).gettemp()).get(i)	+ (e.getX() - p[0]));
 
												(page.getTempStrokes().get(m).gettemp()).set(
												i + 1, 
												 (page.getTempStrokes().get(m).gettemp()).get(i + 1) + (e.getY() - p[1]));
											}
										}
										
										// The bounding box is recomputed from the shifted points,
										// so later hit tests and outlines use the new position.
										page.getTempStrokes().get(m).setRec();
					} 
									 
									// Repaints with the moved strokes, then outlines them again.
									// The selection list stays filled, so the same strokes can be
									// dragged again.
									drawPage(page);

								Paint paint = getNewPaint();
								PathEffect effects = new DashPathEffect(
										new float[] { 5, 5 }, 0);
								paint.setPathEffect(effects);
								canvas = dview.getHolder().lockCanvas();
								canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
								canvas.drawBitmap(bmp, 0, 0, null); 
								for (int m = 0; m < page.getTempStrokes().size(); m++) {
										canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
												page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								} 
								dview.getHolder().unlockCanvasAndPost(canvas);
								dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
								dview.getHolder().unlockCanvasAndPost(canvas);

								// Resets the shared points so the next gesture starts from zero.
								p[0] = 0;
								p[1] = 0;
								p[2] = 0;
								p[3] = 0; 
						 					}
						} 
						page.setflag(0);
				}

				// A DOWN with a selection decides between dragging and dropping. It starts at flag
				// 3 and switches to 2 when the touched stroke is one of the selected ones;
				// selected strokes checked before the hit are drawn outlined. With nothing
				// selected, a new lasso path starts at the finger.
				if (moveAction == MoveAction.MoveSelect
						&& e.getAction() == MotionEvent.ACTION_DOWN
						&& e.getPointerCount() == 1) {
					System.out.println("Moveselct DOWN!");
					Paint paint = getNewPaint();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);

					if (page.getTempStrokes().size() != 0) {
 						page.setflag(3);
						for (int m = 0; m < page.getTempStrokes().size(); m++) {
 							// Compared by identity: the nearest stroke within 20 page pixels must
 							// be the same object as a selected one.
 							if (page.getTempStrokes().get(m) == page.getNearStroke
									(e.getX() + initx, e.getY() + inity, 20)) {
 								page.setflag(2);
								System.out.println(" in ");
								break;
							} else {
								canvas = dview.getHolder().lockCanvas();
								if (page.getTempStrokes().get(m).getRec().size() > 0) {
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
											page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								}
								dview.getHolder().unlockCanvasAndPost(canvas);
								dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
								dview.getHolder().unlockCanvasAndPost(canvas);
							}

						}
						// Grab point in screen coordinates; UP measures the drag from it.
						p[0] = e.getX();
						p[1] = e.getY();
						// Moving strokes empties the cache, so strokes erased or undone earlier
						// can no longer be redone.
						deletedStrokeCache.clear();


					} else {
						page.setflag(1);
						path = new Path();
						path.moveTo(e.getX(), e.getY());
					}
				}

				if (moveAction == MoveAction.MoveSelect
						&& e.getAction() == MotionEvent.ACTION_MOVE
						&& e.getPointerCount() == 1) {
					Paint paint = getNewPaint();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);
					// Lasso: each sample is added to the path and hit-tested. Strokes that have a
					// bounding box join the selection once, because contains prevents duplicates.
					if (page.getflag() == 1) {

						// The batched historical samples are hit-tested, then the current one.
						for (int i = 0; i <= e.getHistorySize(); i++) {
							float sx = i < e.getHistorySize() ? e.getHistoricalX(i) : e.getX();
							float sy = i < e.getHistorySize() ? e.getHistoricalY(i) : e.getY();
							float x = sx + initx;
							float y = sy + inity;
							path.lineTo(sx, sy);
							movestroke = page.getNearStroke(x,y,20);
														
 							if (movestroke != null
									&& movestroke.getRec().size() > 0) {
								if (page.getTempStrokes().size() == 0) {
									page.getTempStrokes().add(movestroke);
								} else {
									if (!page.getTempStrokes().contains(
											movestroke)) {
										page.getTempStrokes().add(movestroke);

									}
								}
							}
						}
						// The preview is bmp plus the lasso path; bmp is drawn first so the
						// growing path replaces the previous frame.
						canvas = dview.getHolder().lockCanvas();
						canvas.drawBitmap(bmp, 0, 0, null); 
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);					
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
					} else if (page.getflag() == 2) {
						System.out.println(" page.getflag() == 2");
 						canvas = dview.getHolder().lockCanvas();						
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						for (int m = 0; m < page.getTempStrokes().size(); m++) { 
							if (page.getTempStrokes().get(m).getRec().size() > 0) { 
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
										page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(1)+ (e.getY() - inity - p[1]), 
										page.getTempStrokes().get(m).getRec().get(2)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(3)+ (e.getY() - inity - p[1]), paint); 
							}  
						}
						dview.getHolder().unlockCanvasAndPost(canvas);
						// The UP handlers measure from the UP event itself, not from these slots.
						p[2] = e.getX();
						p[3] = e.getY();
					}

				}



				// Copy-select UP mirrors move-select UP, except that a drag ends by appending
				// shifted copies of the selection while the originals stay.
				if (moveAction  == MoveAction.CopySelect
						&& e.getAction() == MotionEvent.ACTION_UP
						&& e.getPointerCount() == 1) {
					canvas = dview.getHolder().lockCanvas();
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(bmp, 0, 0, null);
					dview.getHolder().unlockCanvasAndPost(canvas);
					dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
					dview.getHolder().unlockCanvasAndPost(canvas);
					
					if (page.getflag() == 3) {
						drawPage(page);
						page.getTempStrokes().clear();
					}

					if (page.getflag() == 1) { 
						if (page.getTempStrokes().size() > 0) {

							Paint paint = getNewPaint();
							PathEffect effects = new DashPathEffect(
									new float[] { 5, 5 }, 0);
							paint.setPathEffect(effects);
							canvas = dview.getHolder().lockCanvas();
							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							canvas.drawBitmap(bmp, 0, 0, null);
							for (int m = 0; m < page.getTempStrokes().size(); m++) {
								canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
										page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
							}

							dview.getHolder().unlockCanvasAndPost(canvas);
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
						} else {
 							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
						}
					} else if (page.getflag() == 2)  { 
 						if (page.getTempStrokes().size() > 0) {
							System.out.println(page.getTempStrokes().size()+ " page.getTempStrokes().size()");
							for (int m = 0; m < page.getTempStrokes().size(); m++) { 

								// addStroke appends an empty stroke that becomes getLastStroke.
								// Thickness, colour, stroke type and line type are copied from the
								// original before its points, shifted by the drag, are added.
								page.addStroke();
								page.getLastStroke().setThickness(
										page.getTempStrokes().get(m)
												.getThickness());
								page.getLastStroke().setColor(
										page.getTempStrokes().get(m)
												.getColor());

								page.getLastStroke()
										.setStrokeType(
												page.getTempStrokes()
														.get(m).getStrokeType());
								
								page.getLastStroke()
								.setLineType(
										page.getTempStrokes()
												.get(m).getLineType());

 								if( page.getTempStrokes().get(m).getPath().size()>2)
								   {
									for (int j = 0; j < page.getTempStrokes().get(m).getPath().size(); j += 2) {
									(page.getLastStroke().getPath())
									.add(j, page.getTempStrokes().get(m).getPath().get(j)+(e.getX() - p[0]));
									(page.getLastStroke().getPath())
									.add(j+1,page.getTempStrokes().get(m).getPath().get(j+1)+(e.getY() - p[1]));
								 					
									} 
								  }
								else if(page.getTempStrokes().get(m).gettemp().size()==4) {
									for (int j = 0; j < page.getTempStrokes().get(m).gettemp().size(); j += 2) {
										(page.getLastStroke().gettemp()).add(j, page.getTempStrokes().get(m).gettemp().get(j)+(e.getX() - p[0]));
										(page.getLastStroke().gettemp()).add(j+1,page.getTempStrokes().get(m).gettemp().get(j+1)+(e.getY() - p[1]));									 	 
										} 
								} 
								page.getLastStroke().setRec();  
								} 
							// Unlike move-select, no outlines are redrawn after copying, although
							// the selection list still holds the originals.
							drawPage(page);
							
							Paint paint = getNewPaint();
							PathEffect effects = new DashPathEffect(
									new float[] { 5, 5 }, 0);
							paint.setPathEffect(effects); 
 							canvas = dview.getHolder().lockCanvas();
							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							canvas.drawBitmap(bmp, 0, 0, null); 
							dview.getHolder().unlockCanvasAndPost(canvas);
							dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
							dview.getHolder().unlockCanvasAndPost(canvas);
							 	
							p[0] = 0;
							p[1] = 0;
							p[2] = 0;
							p[3] = 0;
 

						}

					}
					page.setflag(0);

				}

				// Same DOWN logic as move-select: start at flag 3, switch to 2 on a selected
				// stroke, or begin a lasso when nothing is selected.
				if (moveAction == MoveAction.CopySelect
						&& e.getAction() == MotionEvent.ACTION_DOWN
						&& e.getPointerCount() == 1) {
					System.out.println("Moveselct DOWN!");
					Paint paint = getNewPaint();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);

					if (page.getTempStrokes().size() != 0) {
 						page.setflag(3);
						for (int m = 0; m < page.getTempStrokes().size(); m++) { 
							if (page.getTempStrokes().get(m) == page.getNearStroke(e.getX() + initx, e.getY() + inity, 20)) {
									page.setflag(2);
									System.out.println(" in ");
									break; 
							} else {
								canvas = dview.getHolder().lockCanvas();
								if (page.getTempStrokes().get(m).getRec().size() > 0) {
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
											page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								}
								dview.getHolder().unlockCanvasAndPost(canvas);
								dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
								dview.getHolder().unlockCanvasAndPost(canvas);
							}

						}
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();


					} else {
						page.setflag(1);
						path = new Path();
						path.moveTo(e.getX(), e.getY());
					}
				}

				if (moveAction == MoveAction.CopySelect
						&& e.getAction() == MotionEvent.ACTION_MOVE
						&& e.getPointerCount() == 1) {
					Paint paint = getNewPaint();
					PathEffect effects = new DashPathEffect(
							new float[] { 5, 5 }, 0);
					paint.setPathEffect(effects);
					if (page.getflag() == 1) {

						// As with the move lasso, historical samples and the current one are
						// hit-tested, in page coordinates with a 20-pixel tolerance.
						for (int i = 0; i <= e.getHistorySize(); i++) {
							float sx = i < e.getHistorySize() ? e.getHistoricalX(i) : e.getX();
							float sy = i < e.getHistorySize() ? e.getHistoricalY(i) : e.getY();
							float x = sx + initx;
							float y = sy + inity;
							path.lineTo(sx, sy);
							movestroke = page.getNearStroke(x,y,20);
							
 							if (movestroke != null
									&& movestroke.getRec().size() > 0) {
								if (page.getTempStrokes().size() == 0) {
									page.getTempStrokes().add(movestroke);
								} else {
									if (!page.getTempStrokes().contains(
											movestroke)) {
										page.getTempStrokes().add(movestroke);

									}
								}
							}
						} 
 						canvas = dview.getHolder().lockCanvas();
						canvas.drawBitmap(bmp, 0, 0, null); 
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
					} else if (page.getflag() == 2) {
						System.out.println(" page.getflag() == 2");
 						canvas = dview.getHolder().lockCanvas();						
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						for (int m = 0; m < page.getTempStrokes().size(); m++) { 
							if (page.getTempStrokes().get(m).getRec().size() > 0) { 
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)-initx, page.getTempStrokes().get(m).getRec().get(1)-inity, page.getTempStrokes().get(m).getRec().get(2)-initx,
											page.getTempStrokes().get(m).getRec().get(3)-inity, paint);
								
									canvas.drawRect(page.getTempStrokes().get(m).getRec().get(0)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(1)+ (e.getY() - inity - p[1]), 
											page.getTempStrokes().get(m).getRec().get(2)+ (e.getX()- initx -p[0]), page.getTempStrokes().get(m).getRec().get(3)+ (e.getY() - inity - p[1]), paint);
							}

						}
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						
 						p[2] = e.getX();
						p[3] = e.getY();
					}

				}

				// Reads the view that onCreate stored in the root's tag, the same dview the rest
				// of the class draws on.
				dview = (DrawableView) v.getTag();

				// penT picks the tool for DRAW mode: 0 is freehand, and 1 to 25 each record one
				// StrokeType from a dragged rectangle; other values match no case. Each case tests
				// UP before DOWN and MOVE, but only the branch for the event's action runs.
				switch (penT) {

				case 0:
				/** 此功能用于任意画线*/
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {  							
						// A stroke needs at least three path values to be kept. Points are stored
						// as x,y pairs, so a tap that recorded only the DOWN point (two values) is
						// dropped.
						if (currentStroke != null
							&&	currentStroke.getPath().size() >= 3) { 
							 page.addStroke(currentStroke);
						}
						else
						{
							currentStroke = null;
						}
						// Shows the finished path, then draws it into bmp through cvs, so later
						// frames that blit bmp show it without a full drawPage.
						canvas = dview.getHolder().lockCanvas();
						canvas.drawBitmap(bmp, 0, 0, null);
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						paint.setPathEffect(null);
						cvs.drawPath(path, paint); 	
						// setRec computes the bounding box that selection and AutoMove read;
						// AutoMove may then scroll and repaint.
						if (currentStroke!=null) {   	
 						currentStroke.setRec();  
						AutoMove();
						}
						
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
 						// A new stroke starts at the DOWN point in page coordinates, while path
 						// keeps screen coordinates for the live preview.
 						currentStroke = new Stroke();
						currentStroke.addPoint(e.getX() + initx, e.getY() + inity);
						currentStroke.setThickness(strokeWidth);
						currentStroke.setColor("#"+Integer.toHexString(strokeColor));
 	 					path.rewind();
						path.moveTo(e.getX(), e.getY());						
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						// Starting a new stroke empties the cache, so redo cannot bring back
						// earlier removals.
						deletedStrokeCache.clear();


					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {

						// Each MOVE event may batch several samples: the history, then the current
						// one. Appending all of them keeps fast strokes smooth instead of joining
						// only the latest points.
						for (int i = 0; i < e.getHistorySize(); i++) {
							float x = e.getHistoricalX(i) + initx;
							float y = e.getHistoricalY(i) + inity;
							path.lineTo(e.getHistoricalX(i),
									e.getHistoricalY(i));
							// currentStroke is created by the DOWN branch. A MOVE handled here before
							// any DOWN throws, and the catch below absorbs it.
							currentStroke.addPoint(x, y);
						} 
						path.lineTo(e.getX(), e.getY());
						currentStroke.addPoint(e.getX() + initx, e.getY() + inity);
 						// The preview blits bmp, which holds every committed stroke, and draws the
 						// growing path on top.
 						canvas = dview.getHolder().lockCanvas();
						canvas.drawBitmap(bmp, 0, 0, null);
						canvas.drawPath(path, paint);
						dview.getHolder().unlockCanvasAndPost(canvas); 

					}
					break;

				// StrokeType.Ellipse tool. On UP a stroke is appended and kept only if DOWN and
				// the last MOVE were both recorded with positive coordinates and the drag spans
				// more than one pixel on both axes; otherwise it is removed again. Example: DOWN
				// at (100,100) and last MOVE at (101,300) fails, because the x span is only 1.
				case 1:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {   
									page.addStroke();
									page.getLastStroke().setThickness(strokeWidth);
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
									page.getLastStroke().setStrokeType(StrokeType.Ellipse);
									// getovalPath receives the corners in screen coordinates, and
									// gettemp receives the same corners in page coordinates.
									if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
											&& Math.abs(p[2] - p[0]) > 1
											&& Math.abs(p[3] - p[1]) > 1) {
										(page.getLastStroke().getovalPath()).add(p[0]);
										(page.getLastStroke().getovalPath()).add(p[1]);
										(page.getLastStroke().getovalPath()).add(p[2]);
										(page.getLastStroke().getovalPath()).add(p[3]);
										(page.getLastStroke().gettemp()).add(p[0]+initx);
										(page.getLastStroke().gettemp()).add(p[1]+inity);
										(page.getLastStroke().gettemp()).add(p[2]+initx);
										(page.getLastStroke().gettemp()).add(p[3]+inity); 							 
										
									} else {
				 					page.getStrokes().remove(page.getLastStroke());
									}
									// Clearing the points means a later UP without a new DOWN and
									// MOVE fails the test above.
									p[0] = 0;
									p[1] = 0;
									p[2] = 0;
									p[3] = 0;
									// The null check covers a page whose list is empty after the
									// removal; otherwise the stroke getLastStroke returns gets its
									// bounding box and may trigger AutoMove.
									if( page.getLastStroke() != null ){
 										page.getLastStroke().setRec();  
												AutoMove();
									}
									drawPage(page);

 						 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						// DOWN applies the current colour and width to the preview paint and
						// stores the start point.
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {

						// The preview is an oval inside the box from the DOWN point to the finger,
						// with a dot at its centre.
						RectF oval = new RectF(p[0], p[1], e.getX(), e.getY());
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						canvas.drawOval(oval, paint);
						canvas.drawPoint((p[0] + e.getX()) / 2,
								(p[1] + e.getY()) / 2, paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						// The UP handler uses these last MOVE coordinates, not those of the UP
						// event.
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				// StrokeType.MultiLine tool with line type Type_01; it stores both ends in page
				// coordinates.
				case 2:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {   							
						   page.addStroke();
						   page.getLastStroke().setThickness(strokeWidth);
						   page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
						   
						   page.getLastStroke().setStrokeType(StrokeType.MultiLine);
						   page.getLastStroke().setLineType("Type_01");
						   // A line needs a change on one axis only, so horizontal and vertical
						   // lines are kept.
						   if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
									&& (Math.abs(p[2] - p[0]) > 1
									|| Math.abs(p[3] - p[1]) > 1)) { 
										(page.getLastStroke().gettemp()).add(p[0]+initx);
										(page.getLastStroke().gettemp()).add(p[1]+inity);
										(page.getLastStroke().gettemp()).add(p[2]+initx);
										(page.getLastStroke().gettemp()).add(p[3]+inity); 								  
									} else {
						 				page.getStrokes().remove(page.getLastStroke());
									}	
										
									p[0] = 0;
									p[1] = 0;
									p[2] = 0;
									p[3] = 0;
									if (page.getLastStroke() != null) {	
										page.getLastStroke().setRec();
										
									AutoMove();
									}
								drawPage(page);	 								
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
 	 
						// Same DOWN handling as the ellipse: the paint takes the current colour
						// and width, and the start point is stored.
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {
						
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);						 
						// The live line runs from the DOWN point to the finger.
						canvas.drawLine(p[0], p[1], e.getX(),e.getY(), paint);
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						
						p[2] = e.getX();
						p[3] = e.getY();
  
					}
					break; 
				// StrokeType.Parallelogram tool, sharing the ellipse flow like the cases after it.
				// DOWN stores the start, and MOVE redraws a DrawShape preview and records the
				// corner. UP keeps the stroke only when the rectangle is more than one pixel wide
				// and high, storing both corners in page coordinates.
				case 3:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) { 							
								    page.addStroke();
								    page.getLastStroke().setThickness(strokeWidth);
								    page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
								   
										page.getLastStroke().setStrokeType(StrokeType.Parallelogram);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
								 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if( page.getLastStroke() != null ){
 										page.getLastStroke().setRec();  								  					
										AutoMove();
									} 

									AutoMove();
									drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawParallelogram(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY(); 
					}
					break;
					
				// StrokeType.RightTriangle; the corners recorded are the DOWN point and the last
				// MOVE point, in page coordinates.
				case 4:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) { 							
								   page.addStroke();
								   page.getLastStroke().setThickness(strokeWidth);
								   page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
								   
								   page.getLastStroke().setStrokeType(StrokeType.RightTriangle);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
								 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if( page.getLastStroke() != null ){
 										page.getLastStroke().setRec();  								  					
										AutoMove();
									} 
									drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawRightTriangle(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
  
					}
					break;
					
				// StrokeType.IsocelesTriangle, previewed by drawIsocelesTriangle between the DOWN
				// point and the finger.
				case 5:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 								
									page.addStroke();
   								 page.getLastStroke().setThickness(strokeWidth);							 
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
																 
										page.getLastStroke().setStrokeType(StrokeType.IsocelesTriangle);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
					  					(page.getLastStroke().gettemp()).add(p[0]+initx);
										(page.getLastStroke().gettemp()).add(p[1]+inity);
										(page.getLastStroke().gettemp()).add(p[2]+initx);
										(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if( page.getLastStroke()!= null ){
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page);
						  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawIsocelesTriangle(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.Rectangle; the box the finger spans is the only geometry stored, as
				// two corners in gettemp.
				case 6:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
									page.addStroke();
									page.getLastStroke().setThickness(strokeWidth);									
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
										page.getLastStroke().setStrokeType(StrokeType.Rectangle);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
					  
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
						 					page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if(page.getLastStroke() != null) {
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawRectangle(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.Diamond, discarded when the drag spans one pixel or less on either
				// axis.
				case 7:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
										page.getLastStroke().setStrokeType(StrokeType.Diamond);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
							 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
							 			page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if(page.getLastStroke()!= null) {
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawDiamond(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.Trapezoid. Its UP also calls AutoMove, which can scroll the view when
				// the new shape nears the right or bottom edge.
				case 8:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {

								page.addStroke();									 
								page.getLastStroke().setThickness(strokeWidth);									 
								page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
								
										page.getLastStroke().setStrokeType(StrokeType.Trapezoid);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
							 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
			 			 					page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
										if(page.getLastStroke()!= null) {
									 			page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawTrapezoid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.BenHuan, drawn during the drag by drawBenHuan.
				case 9:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();
									   page.getLastStroke().setThickness(strokeWidth);
									   page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									   
										page.getLastStroke().setStrokeType(StrokeType.BenHuan);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											 
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 							 					  
									} else {
									page.getStrokes().remove(page.getLastStroke());
									}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
									 
									if(page.getLastStroke() != null) {
 										page.getLastStroke().setRec();
												AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawBenHuan(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.Pentagon. An UP without any preceding MOVE leaves p[2] and p[3] at 0,
				// so no stroke is kept.
				case 10:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {													
										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);									 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										
											page.getLastStroke().setStrokeType(StrokeType.Pentagon);
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
 											
												(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 								
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}										 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
										 
									if( page.getLastStroke() != null ) {
										
 											page.getLastStroke().setRec();
													AutoMove();
										}
										drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawPentagon(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
  
					}
					break;
					
				// StrokeType.FivePointStar, stored as two corners like the shapes before it.
				case 11:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
									page.addStroke();										 
									page.getLastStroke().setThickness(strokeWidth);									 
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
										page.getLastStroke().setStrokeType(StrokeType.FivePointStar);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
										 
									if(page.getLastStroke()!= null) {
 											page.getLastStroke().setRec();
										  AutoMove();										
									}
									
									drawPage(page); 	
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawFivePointStar(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;				
			
				// StrokeType.Hexagon; like every shape, its colour is saved as "#" plus the hex
				// ARGB value of strokeColor.
				case 12:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
									page.addStroke();										 
									page.getLastStroke().setThickness(strokeWidth);
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));									
										page.getLastStroke().setStrokeType(StrokeType.Hexagon);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
										
									} else {
										page.getStrokes().remove(page.getLastStroke());
										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
									if( page.getLastStroke()!=null ) {
 											page.getLastStroke().setRec();
											AutoMove();
										}
									drawPage(page);	 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawHexagon(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
					
				// StrokeType.FieldGrid, stored as its two corners like the other shapes.
				case 13:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
									page.addStroke();										 
									page.getLastStroke().setThickness(strokeWidth);
									 
									page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									
										page.getLastStroke().setStrokeType(StrokeType.FieldGrid);
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) { 
											
											(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 										
									} else {
										page.getStrokes().remove(page.getLastStroke());
										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
									if(page.getLastStroke()!=null ) {
 											page.getLastStroke().setRec();
											AutoMove();
									}
									drawPage(page);


 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) {


						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawFieldGrid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
						 

					}
					break;
					
				// StrokeType.CoordinateSystem. The guard also fails when any stored coordinate is
				// 0, so a drag starting on the screen's left or top edge is discarded.
				case 14:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) { 							
										 page.addStroke();										 
										 page.getLastStroke().setThickness(strokeWidth);								 
										 page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.CoordinateSystem);												
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
 												 
												(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity);  							
										} else {
 											page.getStrokes().remove(page.getLastStroke());

										}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 
										 
									if( page.getLastStroke()!=null ) {
 											page.getLastStroke().setRec();
											AutoMove();
									}
									drawPage(page); 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawCoordinateSystem(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.EnglishGrid, previewed by drawEnglishGrid.
				case 15:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
						
										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
										page.getLastStroke().setStrokeType(StrokeType.EnglishGrid);											
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												 	
												(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
											}									 
											p[0] = 0;
											p[1] = 0;
											p[2] = 0;
											p[3] = 0; 																		 								
										if ( page.getLastStroke() != null ) {
 												page.getLastStroke().setRec(); 
											    AutoMove();
										}
											drawPage(page);	 
						
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawEnglishGrid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.RectangularParallelopiped; no line type is set here, unlike cases 17
				// to 23.
				case 16:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();									 
										page.getLastStroke().setThickness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										
											page.getLastStroke().setStrokeType(StrokeType.RectangularParallelopiped);											
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) { 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
										if( page.getLastStroke() != null) {
  
												page.getLastStroke().setRec();
    											AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawRectangularParallelopiped(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
				// StrokeType.Tetrahedron, the first of the cases that also set line type Type_01
				// on the new stroke.
				case 17:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
						
										page.addStroke();									 
										page.getLastStroke().setThickness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));										
											page.getLastStroke().setStrokeType(StrokeType.Tetrahedron);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
 											
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
										if( page.getLastStroke() != null) {
	 
 												page.getLastStroke().setRec();
										  		AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawTetrahedron(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.Cylinder, with line type Type_01.
				case 18:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));										 
											page.getLastStroke().setStrokeType(StrokeType.Cylinder);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 										
										if( page.getLastStroke() != null) {
	  
 												page.getLastStroke().setRec();
											    AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawCylinder(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
					
				// StrokeType.Ellipsoid, with line type Type_01; unlike case 1 it fills no oval
				// path, only gettemp.
				case 19:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
										page.addStroke();  										 
										page.getLastStroke().setThickness(strokeWidth);										 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Ellipsoid);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) { 										 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 										 
										if(page.getLastStroke() != null) { 
 												page.getLastStroke().setRec();
  										        AutoMove();
										}
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawEllipsoid(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				// StrokeType.TriangularPrism, with line type Type_01.
				case 20:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
							
									 page.addStroke();										 
									 page.getLastStroke().setThickness(strokeWidth);										 
									 page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
									 
										page.getLastStroke().setStrokeType(StrokeType.TriangularPrism);
										page.getLastStroke().setLineType("Type_01");
										if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
												&& Math.abs(p[2] - p[0]) > 1
												&& Math.abs(p[3] - p[1]) > 1) {
											
										 	(page.getLastStroke().gettemp()).add(p[0]+initx);
											(page.getLastStroke().gettemp()).add(p[1]+inity);
											(page.getLastStroke().gettemp()).add(p[2]+initx);
											(page.getLastStroke().gettemp()).add(p[3]+inity); 
									} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 
								 										
										if(page.getLastStroke()!= null) {
											
 											page.getLastStroke().setRec();
											 AutoMove();
										}
										drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawTriangularPrism(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
				// StrokeType.Octahedron, with line type Type_01.
				case 21:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 
										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);									 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Octahedron);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										if( page.getLastStroke()!= null ) {
 												page.getLastStroke().setRec();	   
												AutoMove();
										}   
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawOctahedron(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;

				// StrokeType.Cone, with line type Type_01.
				case 22:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {

										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);									 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Cone);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										 if( page.getLastStroke()!= null ){ 
 												page.getLastStroke().setRec();    
												AutoMove();
										 }   
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawCone(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;
					
					
				// StrokeType.Dihedron, the last case that sets line type Type_01.
				case 23:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {

										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Dihedron);
											page.getLastStroke().setLineType("Type_01");
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										 if( page.getLastStroke()!= null ){	 
 												page.getLastStroke().setRec();    
												AutoMove();
										 }   
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawDihedron(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				// StrokeType.Parabola, previewed by drawParabola between the DOWN point and the
				// finger.
				case 24:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);								 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										 
											page.getLastStroke().setStrokeType(StrokeType.Parabola);
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
					 						page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 											
										 if( page.getLastStroke()!= null ){	 
 												page.getLastStroke().setRec();    
												AutoMove();
										 }   
										drawPage(page);
  
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawParabola(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;	
					
				// StrokeType.Parabola1, the last shape; it differs from Parabola only in its type
				// and preview method.
				case 25:
					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_UP
							&& e.getPointerCount() == 1) {
 							
										page.addStroke();										 
										page.getLastStroke().setThickness(strokeWidth);								 
										page.getLastStroke().setColor("#"+Integer.toHexString(strokeColor));
										
											page.getLastStroke().setStrokeType(StrokeType.Parabola1);
											if (p[0] > 0 && p[1] > 0 && p[2] > 0 && p[3] > 0
													&& Math.abs(p[2] - p[0]) > 1
													&& Math.abs(p[3] - p[1]) > 1) {
												 
											 	(page.getLastStroke().gettemp()).add(p[0]+initx);
												(page.getLastStroke().gettemp()).add(p[1]+inity);
												(page.getLastStroke().gettemp()).add(p[2]+initx);
												(page.getLastStroke().gettemp()).add(p[3]+inity); 
										} else {
 											page.getStrokes().remove(page.getLastStroke());
										}									 
										p[0] = 0;
										p[1] = 0;
										p[2] = 0;
										p[3] = 0; 										 	
										if( page.getLastStroke()!= null ){	  
 												page.getLastStroke().setRec();    
												AutoMove();
										 } 
										drawPage(page);
 
					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_DOWN
							&& e.getPointerCount() == 1) {
						paint.setColor(strokeColor);
						paint.setStrokeWidth(strokeWidth);
						p[0] = e.getX();
						p[1] = e.getY();
						deletedStrokeCache.clear();

					}

					if (moveAction == MoveAction.DRAW
							&& e.getAction() == MotionEvent.ACTION_MOVE
							&& e.getPointerCount() == 1) { 
						canvas = dview.getHolder().lockCanvas();
						canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						canvas.drawBitmap(bmp, 0, 0, null);
						drawshape.drawParabola1(p[0], p[1], e.getX(),
								e.getY(), canvas, paint); 
						dview.getHolder().unlockCanvasAndPost(canvas);
						dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
						dview.getHolder().unlockCanvasAndPost(canvas);
						p[2] = e.getX();
						p[3] = e.getY();
 
					}
					break;

				// Any other penT does nothing in DRAW mode.
				default:
					break;

				}

			} 
			catch(Exception ex) 
			{  
				// Any exception during event handling is printed and swallowed, so a failed step
				// leaves the state as it was when the exception was thrown; a surface it left
				// locked is posted, so that later frames can lock it again.
				System.out.println("Err OnToche"+ex.getMessage());
				try {
					dview.getHolder().unlockCanvasAndPost(canvas);
				} catch (Exception notLocked) {
				}
			}
			// Returning true for every event keeps MOVE and UP events coming to this listener,
			// whatever mode is active.
			return true;
		}

	};

    /**
     * The display size is read first because new pages and AutoMove depend on it. dview and bmp
     * must exist before any touch or drawPage. handleIntent runs last because drawstroke updates
     * the page indicator and arrows looked up just before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenwidth = dm.widthPixels;
        screenheight = dm.heightPixels;
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        dview = new DrawableView(this);
        root = (RelativeLayout) findViewById(R.id.drawWrap);
        // Index 0 places the surface below the layout's other children.
        root.addView(dview, 0);
        root.setScrollContainer(true);
        root.setVerticalScrollBarEnabled(true);
        root.setOnTouchListener(onTouchListener);
        root.setTag(dview);
        // initBitmap creates bmp and cvs once, and dview is given that same bitmap.
        initBitmap();
        dview.setBmp(bmp);

        // Kept as fields because the tool branches of the click listener rewrite the checked state
        // of these toggles.
        penButton = (ToggleButton) findViewById(R.id.penButton);
        eraseButton = (ToggleButton) findViewById(R.id.eraseButton);
        move = (ToggleButton) findViewById(R.id.move);
        copy = (ToggleButton) findViewById(R.id.copy);
        screenmove = (ToggleButton) findViewById(R.id.screenmove);
        // Every id here must be a Button or a subclass in activity_main; otherwise the cast or the
        // listener call fails during onCreate.
        int[] btns = new int[]{R.id.penButton, R.id.eraseButton, R.id.linestyleButton, R.id.colorpickerButton,
                R.id.undoButton, R.id.redoButton, R.id.clearButton, R.id.sendButton, R.id.copy, R.id.screenmove,
                R.id.answerSendButton, R.id.move, R.id.backimage, R.id.redown};
        for (int i : btns) {
            Button button = (Button) findViewById(i);
            button.setOnClickListener(onDrawButtonsClickListener);
        }
        System.out.println("***onCreat");
        context = this;
        pageUp = (ImageView) findViewById(R.id.pageUp);
        pageDown = (ImageView) findViewById(R.id.pageDown);
        pageCurrent = (TextView) findViewById(R.id.pageCurrent);
        pageUp.setOnClickListener(this);
        pageDown.setOnClickListener(this);
        pageCurrent.setText((currentPagePosition + 1) + "/" + totalPages);
        evalayout = (LinearLayout) findViewById(R.id.eva_layout);
        pagemanage = (LinearLayout) findViewById(R.id.pagemanage);
        initEvaluated();
        handleIntent();
    }

    /**
     * Wires the evaluation panel. The rating updates tvscore and eva_score, the text field mirrors
     * into eva_msg, and a fixed list of phrases fills the drop-down.
     */
    public void initEvaluated() {
        rbar = (RatingBarView) findViewById(R.id.pgp_evaluated_element_rbar);
        rbar.setClickable(true);
        tvscore = (TextView) findViewById(R.id.pgp_evaluated_element_score);
        det = (DropEditText) findViewById(R.id.pgp_evaluated_element_dropedit);
        rbar.setOnRatingListener(new RatingBarView.OnRatingListener() {

            @Override
            public void onRating(Object bindObject, int RatingScore) {
                tvscore.setText(RatingScore + "分");
                // The score sent is stars times 1000; for example, 4 stars give 4000.
                eva_score = RatingScore * 1000;
            }
        });
        det.getEdittext().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                eva_msg = s.toString();
            }
        });
        det.setAdapter(new BaseAdapter() {
            private List<String> mList = new ArrayList<String>() {
                private static final long serialVersionUID = 1L;

                {
                    this.add("你的表现非常棒！");
                    this.add("你有很大的进步，继续努力！");
                    this.add("要相信付出就会有收获，加油！");
                    this.add("你真聪明，我很喜欢你！");
                    this.add("你积极主动回答问题，棒极了！");
                    this.add("你的想法非常好！");
                    this.add("你们小组的团队合作精神很棒！");
                    this.add("你们小组的综合表现很优秀！");
                }
            };

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call; convertView is not reused.
                TextView tv = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.evaluate_item, null);
                tv.setText(mList.get(position));
                tv.setTextColor(Color.BLACK);
                AutoUtils.auto(tv);
                return tv;
            }
        });
    }

    /**
     * Asks the service to resend only when its socket exists and is open. The toast reports
     * whether SendRetryTcp accepted the request, or that no socket exists. Any reply arrives later
     * through the message callback, and myHandler then cancels this toast.
     */
    private void Redownfile() {
        if (BoardBundle.starcCommService.GetSocket() != null && !BoardBundle.starcCommService.GetSocket().isClosed()) {
            if (!BoardBundle.starcCommService.SendRetryTcp()) {
                RetryToast = Toast.makeText(getApplicationContext(), "获取失败，请检查是否连接服务器！", Toast.LENGTH_SHORT);
                RetryToast.show();
            } else {
                RetryToast = Toast.makeText(getApplicationContext(), "正在获取，请稍后...", Toast.LENGTH_SHORT);
                RetryToast.show();
            }
        } else {
            RetryToast = Toast.makeText(getApplicationContext(), "没有通信服务，请检查是否连接服务器！", Toast.LENGTH_SHORT);
            RetryToast.show();
        }
    }

    /**
     * Shows bmp on the surface twice, with the empty-rectangle repost after each, then hides the
     * answer button and shows the drawing controls. It is called when a page body arrives in a
     * header of type 6.
     */
    private void showDrawWrap() {
        exampage = false;
        canvas = dview.getHolder().lockCanvas();
        // lockCanvas returns null while the surface is not ready, and then only the buttons
        // change.
        if (canvas != null) {
            canvas.drawBitmap(bmp, 0, 0, null);
            dview.getHolder().unlockCanvasAndPost(canvas);
            dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
            dview.getHolder().unlockCanvasAndPost(canvas);
            canvas = dview.getHolder().lockCanvas();
            canvas.drawBitmap(bmp, 0, 0, null);
            dview.getHolder().unlockCanvasAndPost(canvas);
            dview.getHolder().lockCanvas(new Rect(0, 0, 0, 0));
            dview.getHolder().unlockCanvasAndPost(canvas);
        }
        for (int i : questionBtns) {
            ((Button) findViewById(i)).setVisibility(View.GONE);
        }
        for (int i : paintBtns) {
            ((Button) findViewById(i)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once per activity because cvs is checked first. ARGB_4444 uses two bytes per pixel, so
     * a 1920x1080 display takes 4,147,200 bytes. The fill colour matches drawPage's default.
     */
    private void initBitmap() {
        if (cvs == null) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            System.out.println(metric.widthPixels + "=w-DisplayMetrics-h=" + metric.heightPixels);
            bmp = Bitmap.createBitmap(metric.widthPixels, metric.heightPixels, Bitmap.Config.ARGB_4444);
            bmp.eraseColor(Color.parseColor("#F5DEB3"));
            cvs = new Canvas(bmp);
        }
    }

    /**
     * Page navigation. Before leaving a page its scroll offset is saved into it and the target
     * page's offset is restored, so each page keeps its own view. pageDown on the last page first
     * appends a screen-sized page: with two pages and position 1, it adds a third and moves to
     * position 2. pageUp on the first page returns without repainting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pageUp:
                if (currentPagePosition == 0) {
                    return;
                } else {
                    this.wbdata.getPageList().get(currentPagePosition).setInitx(this.initx);
                    this.wbdata.getPageList().get(currentPagePosition).setInity(this.inity);
                    currentPagePosition--;
                    initx = this.wbdata.getPageList().get(currentPagePosition).getInitx();
                    inity = this.wbdata.getPageList().get(currentPagePosition).getInity();
                }
                break;
            case R.id.pageDown:
                if (currentPagePosition + 1 == totalPages) {
                    Page page = new Page();
                    page.setWidth(screenwidth);
                    page.setHeight(screenheight);
                    this.wbdata.getPageList().add(page);
                    totalPages = wbdata.getPageList().size();
                }
                this.wbdata.getPageList().get(currentPagePosition).setInitx(this.initx);
                this.wbdata.getPageList().get(currentPagePosition).setInity(this.inity);
                currentPagePosition++;
                initx = this.wbdata.getPageList().get(currentPagePosition).getInitx();
                inity = this.wbdata.getPageList().get(currentPagePosition).getInity();
                break;

            default:
                break;
        }
        // The add-page icon shows whenever the last page is current.
        if (currentPagePosition + 1 == totalPages) {
            pageDown.setImageResource(R.drawable.pageadd);
        } else {
            pageDown.setImageResource(R.drawable.pagedown);
        }
        drawPage(this.wbdata.getPageList().get(currentPagePosition));
        pageCurrent.setText((currentPagePosition + 1) + "/" + totalPages);
    }

    /**
     * Returns a decode sample size from the bounds in options. lowerBound keeps the pixel count
     * within maxNumOfPixels, upperBound keeps each side at least minSideLength, and -1 disables a
     * limit. Example from drawImage: 3840x2160 with 1080 and 2073600 gives lowerBound
     * ceil(sqrt(4)) = 2 and upperBound min(3, 2) = 2, so 2 is returned. When upperBound is below
     * lowerBound, lowerBound wins.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / minSideLength), Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {

            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Reads the whole file into a buffer sized from its length and hands it to drawstroke; every
     * failure, including parsing, is only printed.
     */
    private void drawfile(File f) {
        try {
            FileInputStream fs = new FileInputStream(f);
            byte[] bs = new byte[(int) f.length()];
            fs.read(bs);
            fs.close();
            drawstroke(bs);

        } catch (Exception e) {
            System.out.println("mime-URL   :" + e.getMessage());
        }
    }

    /**
     * Empties every page's strokes and background, resets the static page position and count, then
     * stops the plugin bundle through the OSGi framework. A BundleException or
     * IllegalStateException is printed, and super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        System.out.println("onDestroy-白板交互");
        try {
            if (this.wbdata != null) {
                for (int i = 0; i < this.wbdata.getPageList().size(); i++) {
                    if (this.wbdata.getPageList().get(i).getStrokes().size() > 0) {
                        this.wbdata.getPageList().get(i).getStrokes().clear();
                    }
                    this.wbdata.getPageList().get(i).removebackimage();
                }
            }
            currentPagePosition = 0;
            totalPages = 1;
            BoardBundle.plugcontext.getBundle().stop();
        } catch (BundleException | IllegalStateException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Creates wbdata with one screen-sized page before parsing, because drawstroke reads the last
     * page of the list. When the intent carries data, its decoded path is opened as a file and
     * drawn; failures are only printed.
     */
    private void handleIntent() {
        wbdata = new WbData();
        Page page = new Page();
        page.setWidth(screenwidth);
        page.setHeight(screenheight);
        this.wbdata.getPageList().add(page);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                System.out.println("mime-URL:" + intent.getDataString());
                if (intent.getDataString() != null) {
                    File f = new File(Uri.decode(intent.getData().getEncodedPath()));
                    System.out.println(f.getAbsolutePath());
                    drawfile(f);
                }
            }
        } catch (Exception ex) {
            System.out.println("uri-Err：" + ex.getMessage());
        }
    }

    @Override
    protected void onStart() {
        System.out.println("***onStart()");
        super.onStart();
    }

    /**
     * Created on the main thread with the no-argument constructor, so it binds to the main looper
     * and every board change it triggers runs on that thread. what 0 carries a MsgWrap from the
     * service; 916 and 917 are posted by this class's own send methods after sending.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // mmsg is null for 916 and 917, which are posted without an object.
            MsgWrap mmsg = (MsgWrap) msg.obj;
            if (RetryToast != null) {
                RetryToast.cancel();
            }
            // Every header except type 100001 records its hdReserved1 in ipSource before dispatch.
            if (mmsg != null && mmsg.getMsgHeader().hdType != 100001) {
                ipSource = mmsg.getMsgHeader().hdReserved1;
                System.out.println(": " + msg.what + " hdReserved1 ipsorce:"
                        + Parse.bytesToIp(Parse.intToByte(ipSource), 0));
            }

            switch (msg.what) {
                case 0:
                    // A file whose FileEndType contains "wb", arriving in a header of type itDoc,
                    // itFile or 127, replaces the whole board. Type 127 also opens the evaluation
                    // panel with the rating and comment reset; the other types restore page
                    // navigation.
                    if (mmsg.getMsgHeader().hdType == GlobalInfoType.itDoc
                            || mmsg.getMsgHeader().hdType == GlobalInfoType.itFile
                            || mmsg.getMsgHeader().hdType == 127) {
                        System.out.println("white board---FileName=" + mmsg.getMsgHeader().FileName);
                        System.out.println("white board---getAbsolutePath=" + mmsg.getMsgHeader().f.getAbsolutePath());
                        System.out.println("white board---FIlePath=" + mmsg.getMsgHeader().FIlePath);
                        if (mmsg.getMsgHeader().FileEndType != null && mmsg.getMsgHeader().FileEndType.contains("wb")) {
                            if (mmsg.getMsgHeader().hdType == 127) {
                                isEvaluated = true;
                                rbar.setStar(0, false);
                                tvscore.setText("未打分");
                                det.getEdittext().setText("");
                                if (pagemanage.getVisibility() == View.VISIBLE) {
                                    pagemanage.setVisibility(View.GONE);
                                }
                                evalayout.setVisibility(View.VISIBLE);
                            } else {
                                isEvaluated = false;
                                if (evalayout.getVisibility() == View.VISIBLE) {
                                    evalayout.setVisibility(View.GONE);
                                }
                                if (pagemanage.getVisibility() == View.GONE) {
                                    pagemanage.setVisibility(View.VISIBLE);
                                }
                            }
                            // All pages are emptied and replaced by one screen-sized page, and the
                            // indicator is reset to 1/1, before the file is drawn into it.
                            for (int i = 0; i < wbdata.getPageList().size(); i++) {
                                if (wbdata.getPageList().get(i).getStrokes().size() > 0) {
                                    wbdata.getPageList().get(i).getStrokes().clear();
                                }
                                wbdata.getPageList().get(i).removebackimage();
                            }
                            wbdata.getPageList().clear();
                            Page page = new Page();
                            page.setWidth(screenwidth);
                            page.setHeight(screenheight);
                            wbdata.getPageList().add(page);
                            currentPagePosition = 0;
                            totalPages = 1;
                            pageCurrent.setText("1/1");
                            pageDown.setImageResource(R.drawable.pageadd);
                            drawfile(mmsg.getMsgHeader().f);
                        }
                    }
                    // A type 6 header with a body carries page XML directly; it is merged through
                    // drawstroke without resetting the board.
                    if (mmsg.getMsgHeader().hdType == 6 && mmsg.getMsgHeader().hdSize > 0) {
                        isEvaluated = false;
                        if (evalayout.getVisibility() == View.VISIBLE) {
                            evalayout.setVisibility(View.GONE);
                        }
                        showDrawWrap();
                        System.out.println("itElement");
                        drawstroke(((MsgWrap) msg.obj).getBody());
                    }
                    // A request for the student's work is answered only when the current page has
                    // strokes. In evaluation mode the evaluation body and the board are sent;
                    // otherwise the board goes as a .wb file, with the request's type choosing the
                    // header.
                    if ((mmsg.getMsgHeader().hdType == GlobalInfoType.itGetStudFile
                            || mmsg.getMsgHeader().hdType == GlobalInfoType.itGetStudentFileSave)
                            && wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {
                        if (isEvaluated) {
                            System.out.println("发送评价体");
                            sendCurrentEvaluated(33);
                        } else {
                            System.out.println("发送白板体");
                            sendCurrentPage(mmsg.getMsgHeader().hdType);
                        }
                    }
                    // Header type 100001 asks for a screenshot, which sendstudentbmp sends from
                    // bmp.
                    if (mmsg.getMsgHeader().hdType == 100001) {
                        System.out.println("***sendstudentbmp--" + wbdata.getPageList().get(currentPagePosition).getStrokes().size());
                        sendstudentbmp();
                    }
                    break;
                // Posted by sendStudentPrepared's worker after sending: ordinary sessions get a
                // confirmation dialog, evaluation sessions a toast.
                case 916:
                    System.out.println("发送成功！916");
                    if (!isEvaluated) {
                        showSuccessDia();
                    } else {
                        Toast.makeText(getApplicationContext(), "评价已发送，等待教师提取文件中...", Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                // Posted by sendCurrentEvaluated; the pages are emptied and the activity finishes.
                case 917:
                    Toast.makeText(getApplicationContext(), "评价完成！窗口自动关闭", Toast.LENGTH_LONG).show();

                    for (int i = 0; i < wbdata.getPageList().size(); i++) {
                        if (wbdata.getPageList().get(i).getStrokes().size() > 0) {
                            wbdata.getPageList().get(i).getStrokes().clear();
                        }
                        wbdata.getPageList().get(i).removebackimage();
                    }
                    isEvaluated = false;
                    finish();
                    break;
                default:
                    break;
            }

        };
    };

	/**
	 * Sets a file as the current page's image background. Bounds are decoded first. An image
	 * larger than 1920x1080 on either side is fitted to that box, keeping its aspect ratio, and
	 * sampled down, then rescaled if the decode is still too big; smaller images decode at full
	 * size. Example: 3840x2160 gives hw 0.5625, temph 1080, tempw 1920, sample size 2 and a
	 * 1920x1080 decode that needs no rescale.
	 */
	public void drawImage(File image) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 设置为true，解析Bitmap对象，该对象不占内存
			options.inJustDecodeBounds = true;
			options.inPurgeable = true;
			options.inInputShareable = true;
			float height = 1080.0F;
			float width = 1920.0F;
			float temph = 800, tempw = 800;
			Bitmap b;
			BitmapFactory.decodeFile(image.getAbsolutePath(), options);

			System.out.println(options.outHeight + "qqqqqq" + options.outWidth);
			if (options.outHeight > height || options.outWidth > width) {
				float hw = (float) (options.outHeight * 1.0 / (options.outWidth * 1.0));
				// Height-limited when the fitted width still fits: height / hw is the image's
				// width at the full height of 1080.
				if (height / hw <= width) {
					float f;
					float ff;
					temph = height;
					tempw = height / hw;
					f = temph / options.outHeight;
					ff = (tempw-50) / options.outWidth;
					options.inSampleSize = computeInitialSampleSize(options, 1080, 2073600);
				} else if (width * hw <= height) {
					float f;
					float ff;
					temph = width * hw;
					tempw = width;
					f = temph / options.outHeight;
					ff = (tempw-50) / options.outWidth;
					options.inSampleSize = computeInitialSampleSize(options, 1080, 2073600);
				}
				options.inScaled = true;
				options.outHeight = (int) temph;
				options.outWidth = (int) tempw;
				options.inJustDecodeBounds = false;

				b = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
				if (b.getWidth() > 1920 || b.getHeight() > 1080) {
					b = Bitmap.createScaledBitmap(b, (int) tempw, (int) temph, true);
				}

				System.out.println("--" + 11);
				System.out.println(b.getWidth() + "image_w");
				wbdata.getPageList().get(currentPagePosition).setImageBitmap(b);
				drawPageOnBmp(wbdata.getPageList().get(currentPagePosition));
				System.out.println("--" + 22);

				System.out.println("--" + 33);

			}else {
				options.inJustDecodeBounds = false;
				b = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
				System.out.println("--" + 11);
				System.out.println(b.getWidth() + "image_w");
				wbdata.getPageList().get(currentPagePosition).setImageBitmap(b);
				drawPageOnBmp(wbdata.getPageList().get(currentPagePosition));
			}
		

		} catch (Exception e) {
			Log.e("err", "drawiamge:" + e.getMessage());
		}

	}

	/**
	 * Fresh stroke paint: a 2-pixel blue line with round caps and joins, anti-aliasing and bitmap
	 * filtering. Callers change the colour, width or path effect as needed.
	 */
	private Paint getNewPaint() {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.BLUE);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);

		return paint;
	}

	/**
	 * Full repaint of bmp for a page, followed by a copy onto the surface. Order: base fill from
	 * the page Color or the default, tiles of getBitmap, the image background by layout type, the
	 * strokes, then the post. Backgrounds are shifted by the scroll offset. It also refreshes
	 * wCount, hCount, iwCount and ihCount, which ScreenMove and AutoMove read later.
	 */
	private void drawPage(Page p) {
		// 画背景bmp
		if (p.Color != null) {
			bmp.eraseColor(Color.parseColor(p.Color));
		} else {
			bmp.eraseColor(Color.parseColor("#F5DEB3"));
		}

		Paint paint = getNewPaint();

		if (p.getBitmap() != null) {
			// Tiles needed to cover the page: a page width of 1920 with a 500-pixel tile gives
			// ceil(3.84) = 4.
			wCount = (int) Math.ceil(p.getWidth().intValue() / (float) p.getBitmap().getWidth());
			hCount = (int) Math.ceil(p.getHeight().intValue() / (float) p.getBitmap().getHeight());
			System.out.println("screenwidthqq " + p.Color + "  " + wCount + "   " + hCount);
			for (int idy = 0; idy < hCount; idy++) {
				for (int idx = 0; idx < wCount; idx++) {
					cvs.drawBitmap(p.getBitmap(), p.getBitmap().getWidth() * idx - initx, p.getBitmap().getHeight() * idy - inity, paint);
				}
			}
		}
		// 画背景图
		if (p.getImageBitmap() != null) {
			// Tile: the image repeats from the page origin to cover the page, with the counts
			// stored in iwCount and ihCount.
			if (p.getBgLayoutType().equals("Tile")) // 纹理平铺
			{
				Log.i("xuan", "initx2=aaa  " + initx + ",inity2=" + inity);
				System.out.println("p.getWidth() " + p.getWidth() + "  " + p.getHeight());
				iwCount = (int) Math.ceil(p.getWidth().intValue() / (float) p.getImageBitmap().getWidth());
				ihCount = (int) Math.ceil(p.getHeight().intValue() / (float) p.getImageBitmap().getHeight());
				Log.i("xuan", "initx2=aaa  " + p.getWidth() + ",inity2=" + p.getHeight());
				Log.i("xuan", "initx2=aaa  " + p.getImageBitmap().getWidth() + ",inity2=" + p.getImageBitmap().getHeight());
				Log.i("xuan", "initx2=aaa  qqww" + p.getWidth() / (float) p.getImageBitmap().getWidth() + ",inity2=" + p.getHeight()
				/ (float) p.getImageBitmap().getHeight());
				Log.i("xuan", "initx2=aaa  qqww" + p.getWidth() / p.getImageBitmap().getWidth() + "1,inity2="
						+ p.getHeight() / p.getImageBitmap().getHeight() + "1");
				Log.i("xuan", "initx2=" + iwCount + ",inity2=" + ihCount);
				for (int idy = 0; idy < ihCount; idy++) {
					for (int idx = 0; idx < iwCount; idx++) {
						cvs.drawBitmap(p.getImageBitmap(), p.getImageBitmap().getWidth() * idx - initx, p.getImageBitmap().getHeight() * idy - inity,
								paint);

					}
				}
			} else if (p.getBgLayoutType().equals("Original")) // 原始比例
			{
				// Original: unscaled at the page origin, over a second fill that replaces the base
				// fill and any tiles drawn earlier.
				float x = 0, y = 0;
				bmp.eraseColor(Color.parseColor("#FAEBD7"));

				cvs.drawBitmap(p.getImageBitmap(), x - initx, y - inity, paint);
			} else if (p.getBgLayoutType().equals("Stretch")) // 拉伸填充
			{
				// Stretch: separate x and y scales make the image cover the page exactly; a
				// 960-wide image on a 1920-wide page gets fx 2.
				float fx = p.getWidth().intValue() * 1.0f / (p.getImageBitmap().getWidth() * 1.0f);
				float fy = p.getHeight().intValue() * 1.0f / (p.getImageBitmap().getHeight() * 1.0f);
				Matrix matrix = new Matrix();
				matrix.preScale(fx, fy);
				matrix.postTranslate(-initx, -inity);
				bmp.eraseColor(Color.parseColor("#FAEBD7"));
				cvs.drawBitmap(p.getImageBitmap(), matrix, paint);

			} else if (p.getBgLayoutType().equals("Adaptive")) // 适应大小
			{
				
				Log.i("page", "画了背景");
				// Adaptive: the smaller scale fits the whole image, and the leftover space on the
				// other axis is split evenly. Example: page 1920x1080 and image 1000x1000 give fx
				// 1.92 and fy 1.08, so both become 1.08 and the image is inset by (1920 - 1080) /
				// 2 = 420 on x.
				float fx = p.getWidth().intValue() / (p.getImageBitmap().getWidth() * 1.0f);
				float fy = p.getHeight().intValue() / (p.getImageBitmap().getHeight() * 1.0f);
				if (fx < fy) {
					fy = fx;
					float h = ((p.getHeight().intValue() - (p.getImageBitmap().getHeight() * fx)) / 2);
					Matrix matrix = new Matrix();
					matrix.preScale(fx, fy);
					matrix.postTranslate(0 - initx, h - inity);
					bmp.eraseColor(Color.parseColor("#FAEBD7"));
					cvs.drawBitmap(p.getImageBitmap(), matrix, paint);
				} else {
					fx = fy;
					float w = (p.getWidth().intValue() - (p.getImageBitmap().getWidth() * fy)) / 2;
					Matrix matrix = new Matrix();
					matrix.preScale(fx, fy);
					matrix.postTranslate(w - initx, 0 - inity);
					bmp.eraseColor(Color.parseColor("#FAEBD7"));
					cvs.drawBitmap(p.getImageBitmap(), matrix, paint);
				}
			
			}
		}

		// 画笔迹
		if (p.getStrokes().size() > 0) {
			// DrawShape paints every stroke onto cvs, shifting page coordinates by initx and inity
			// into screen space.
			DrawShape draw = new DrawShape();
			draw.drawstrokes(p.getStrokes(), paint, cvs, initx, inity);
		}

		if (p.getStrokes().size() >= 0) {
			// lockCanvas returns null while the surface is not ready; the repaint then exists in
			// bmp only.
			canvas = dview.getHolder().lockCanvas();
			if (canvas != null) {
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(bmp, 0, 0, null);
				dview.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Repaints bmp like drawPage, but places backgrounds relative to the screen without scroll
	 * offsets and hands bmp to dview instead of posting it. drawImage uses it after setting a
	 * background, and sendStudentPrepared uses it before scaling the thumbnail. Its tile counts
	 * for getBitmap are local.
	 */
	private void drawPageOnBmp(Page p) {
		// 画背景bmp
		if (p.Color != null) {
			bmp.eraseColor(Color.parseColor(p.Color));
		} else {
			bmp.eraseColor(Color.parseColor("#F5DEB3"));
		}

		Paint paint = getNewPaint();

		if (p.getBitmap() != null) {
			Integer width = screenwidth; // 屏幕宽度
			Integer height = screenheight; // 屏幕高度
			// Screen width over tile width, plus one: 1920 over 500 gives 3 + 1 = 4 columns.
			int wCount = width / p.getBitmap().getWidth() + 1; // 屏幕宽度除以每个磁砖宽度+1
			int hCount = height / p.getBitmap().getHeight() + 1;
			for (int idy = 0; idy < hCount; idy++) {
				for (int idx = 0; idx < wCount; idx++) {
					cvs.drawBitmap(p.getBitmap(), p.getBitmap().getWidth() * idx, p.getBitmap().getHeight() * idy, paint);
				}
			}
		}
		System.out.println("s11111");
		// 画背景图
		if (p.getImageBitmap() != null) {
			if (p.getBgLayoutType().equals("Tile")) // 纹理平铺
			{
				Log.i("page", "画了背景");
				Integer width = screenwidth; // 屏幕宽度
				Integer height = screenheight; // 屏幕高度
				Log.i("zjx-hdgs", "page.w->" + width);
				Log.i("zjx-hdgs", "page.h->" + height);
				Log.i("zjx-hdgs", "BmpWidth->" + p.getImageBitmap().getWidth());
				Log.i("zjx-hdgs", "BmpHieght->" + p.getImageBitmap().getHeight());
				iwCount = (int) Math.ceil(p.getWidth().intValue() / (float) p.getImageBitmap().getWidth());
				ihCount = (int) Math.ceil(p.getHeight().intValue() / (float) p.getImageBitmap().getHeight());
				Log.i("xuan", "initx2=" + initx + ",inity2=" + inity);
				for (int idy = 0; idy < ihCount; idy++) {
					for (int idx = 0; idx < iwCount; idx++) {
						cvs.drawBitmap(p.getImageBitmap(), p.getImageBitmap().getWidth() * idx, p.getImageBitmap().getHeight() * idy, paint);
					}
				}
			} else if (p.getBgLayoutType().equals("Original")) // 原始比例
			{
				Log.i("page", "画了背景");
				Integer width = screenwidth; // 屏幕宽度
				Integer height = screenheight; // 屏幕高度
				float BmpWidth = p.getImageBitmap().getWidth();
				float BmpHeight = p.getImageBitmap().getHeight();
				Log.i("zjx-hdgs", "BmpWidth->" + BmpWidth);
				Log.i("zjx-hdgs", "BmpHieght->" + BmpHeight);
				// Original centres the image on the screen: a 1000x500 image on 1920x1080 starts
				// at (460, 290).
				float x = (width - BmpWidth) / 2, y = (height - BmpHeight) / 2;
				bmp.eraseColor(Color.parseColor("#FAEBD7"));

				cvs.drawBitmap(p.getImageBitmap(), x, y, paint);
			} else if (p.getBgLayoutType().equals("Stretch")) // 拉伸填充
			{
				Log.i("page", "画了背景");
				float fx = (screenwidth * 1.0f) / (p.getImageBitmap().getWidth());
				float fy = (screenheight * 1.0f) / (p.getImageBitmap().getHeight());
				Matrix matrix = new Matrix();
				matrix.preScale(fx, fy);
				bmp.eraseColor(Color.parseColor("#FAEBD7"));
				cvs.drawBitmap(p.getImageBitmap(), matrix, paint);

			} else if (p.getBgLayoutType().equals("Adaptive")) // 适应大小
			{
				Log.i("page", "画了背景");
				// Adaptive fits the width in portrait and the height otherwise, centring on the
				// other axis. In landscape 1920x1080 with a 1000x1000 image, fy is 1.08 and w is
				// 420.
				if (screenwidth < screenheight) { // w<h 按宽度适应
					float fx = (screenwidth * 1.0f) / (p.getImageBitmap().getWidth());
					float fy = fx;
					float h = (screenheight - (p.getImageBitmap().getHeight() * fx)) / 2;
					Matrix matrix = new Matrix();
					matrix.preScale(fx, fy);
					matrix.postTranslate(0, h);
					bmp.eraseColor(Color.parseColor("#FAEBD7"));
					cvs.drawBitmap(p.getImageBitmap(), matrix, paint);
				} else { // w>h 按高度适应
					float fy = (screenheight) / (p.getImageBitmap().getHeight() * 1.0f);
					float fx = fy;
					float w = (screenwidth - (p.getImageBitmap().getWidth() * fy)) / 2;
					Matrix matrix = new Matrix();
					matrix.preScale(fx, fy);
					matrix.postTranslate(w, 0);
					bmp.eraseColor(Color.parseColor("#FAEBD7"));
					cvs.drawBitmap(p.getImageBitmap(), matrix, paint);
				}
			}
		}

		// 画笔迹
		if (p.getStrokes().size() > 0) {
			DrawShape draw = new DrawShape();
			draw.drawstrokes(p.getStrokes(), paint, cvs, initx, inity);
		}
		// dview receives bmp through setBmp; nothing is posted to the surface here.
		dview.setBmp(bmp);
	}

	// 清屏
	private void clearAll() {
		// Only a page with strokes is cleared. The cache is emptied, filled with every stroke and
		// tagged clean-all, so a following redo puts the whole set back at once unless a touch
		// resets the tag first.
		if (wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {
			deletedStrokeCache.clear();
			deletedStrokeCache.addAll(wbdata.getPageList().get(currentPagePosition).getStrokes());
			deletedStrokeCache.setCleanallTag(true);

			wbdata.getPageList().get(currentPagePosition).getStrokes().clear();
			drawPage(wbdata.getPageList().get(currentPagePosition));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	// 判断是否前台
	private boolean isActivityOnForeground() {
		// Compares the class name of the top activity in the first running task with this class.
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> list = am.getRunningTasks(1);

		return list.get(0).topActivity.getClassName().equals(MainActivity.class.getName()); // 包名+类名
	}

	public void showSuccessDia() {
		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("操作提示").setMessage("发送成功！").setPositiveButton("确定", null).create();
		alertDialog.show();
	}

	/**
	 * Sends a 120x80 JPEG thumbnail of the current page. The UI thread checks for an open socket
	 * and strokes, renders and scales. A worker writes the file and sends it with a header whose
	 * size is the UTF-16 name bytes plus the file length plus 2, then posts 916. Example:
	 * starcTempSLT.jpg encodes to 34 bytes in Java's unicode charset (a 2-byte mark plus 16
	 * two-byte chars), so a 3000-byte file gives 3036.
	 */
	private void sendStudentPrepared() {
		try {
			System.out.println("sendStudentPrepared-start");
		
			if (BoardBundle.starcCommService.GetSocket() != null && !BoardBundle.starcCommService.GetSocket().isClosed()) {

				if ((wbdata.getPageList().get(currentPagePosition).getStrokes() != null)
						&& wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {
					// Renders the current page into bmp and scales it into the thumbnail on the UI
					// thread, so later drawing on bmp cannot reach the thumbnail the worker saves.
					drawPageOnBmp(wbdata.getPageList().get(currentPagePosition));
					// Scaled without filtering; the worker recycles this copy once it is written
					// and leaves bmp as it is.
					final Bitmap bp = Bitmap.createScaledBitmap(bmp, 120, 80, false);
					new Thread(new Runnable() {
						@SuppressWarnings("unused")
						@Override
						public void run() {
							System.out.println("send suoluotu");
							// The folder is created if missing. A createNewFile failure is only
							// printed, and FileOutputStream then opens or creates the file itself.
							File fpath = new File(DefaultPath + "/ImagePlugCache");
							if (!fpath.exists())
								fpath.mkdirs();

							File f = new File(DefaultPath + "/ImagePlugCache", "starcTempSLT.jpg");
							if (!f.exists()) {
								try {
									f.createNewFile();
								} catch (IOException e) {
									System.out.println("Err starcTempSLT:" + e.getMessage());
									e.printStackTrace();
								}
								System.out.println(f.getName() + "f.getname() creat file");
							}

							try {
								FileOutputStream fo = new FileOutputStream(f);
								bp.compress(Bitmap.CompressFormat.JPEG, 80, fo);
								fo.close();
								if (bp != null && !bp.isRecycled()) {
									bp.recycle();
								}

							} catch (FileNotFoundException e1) {
								System.out.println("sendStudentPrepared" + e1.getMessage());
								e1.printStackTrace();
								// A thumbnail that was not written is not sent.
								return;
							} catch (IOException e) {
								System.out.println("sendStudentPrepared" + e.getMessage());
								e.printStackTrace();
								return;
							}

							try {

								System.out.println("***1 isEvaluated:" + isEvaluated+"ipsorce "+ipSource);
								// Only the evaluated path passes ipSource to the header; the other
								// uses the shorter overload.
								if (isEvaluated) {
										int size = (int) (f.getName().getBytes("unicode").length + f.length() + 2);
										byte[] sendbyte = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData,
												size, 64, GlobalSendType.stStuForward, ipSource, 0);
										System.out.println(" Evaluated suoluetu-length:" + f.length() + "sendbyte:" + sendbyte.length);
										BoardBundle.starcCommService.sendfile(sendbyte, f);									
								
								} else {
										int size = (int) (f.getName().getBytes("unicode").length + f.length() + 2);
										byte[] sendbyte = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData,
												size, 64, GlobalSendType.stStuForward);
										System.out.println("suoluetu-length:" + f.length());
										BoardBundle.starcCommService.sendfile(sendbyte, f);
								}

								// Posted only when sendfile returned without throwing.
								Message m = new Message();
								m.what = 916;
								myHandler.sendMessage(m);

							} catch (UnsupportedEncodingException e) {
								System.out.println("sendStudentPrepared" + e.getMessage());
								e.printStackTrace();
							} catch (Exception e) {
								System.out.println("sendStudentPrepared" + e.getMessage());
								e.printStackTrace();
							}

						}
					}).start();
				} else {
					// Refuses with a dialog when the current page has no strokes.
					Dialog alertDialog = new AlertDialog.Builder(this).setTitle("操作提示").setMessage("发送失败！没有可发送的笔迹！").setPositiveButton("确定", null).create();
					alertDialog.show();
				}

			} else {
				Dialog alertDialog = new AlertDialog.Builder(this).setTitle("操作提示").setMessage("发送失败！请先登录服务器！").setPositiveButton("确定", null).create();
				alertDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error-sendprepare:" + e.getMessage());
		}
	}

	/**
	 * Serializes the whole board, not only the current page, to XML, writes it as WB-Send.wb and
	 * sends it. itGetStudFile selects the stStuForward header, and any other type selects
	 * stServerCache. It runs on the calling thread, which in the shown code is myHandler's main
	 * thread; errors are printed.
	 */
	private void sendCurrentPage(int type) {
		try {

			System.out.println("wbdata" + wbdata.getPageList().get(currentPagePosition).getStrokes().size());
			PageParser parser = new PageParser();
			String pagexml = parser.pageToXML(wbdata);
			// Encoded as gb2312, the same charset drawstroke uses to decode incoming pages.
			byte[] bds = pagexml.getBytes("gb2312");
			File fpath = new File("/mnt/sdcard/starC/WhiteBoardCache");
			if (!fpath.exists()) {
				fpath.mkdirs();
			}
			File f = new File("/mnt/sdcard/starC/WhiteBoardCache", "WB-Send.wb");
			if (!f.exists()) {
				f.delete();
			}
			// createNewFile returns false for an existing file; FileOutputStream truncates the
			// file either way, so it holds only the new XML.
			f.createNewFile();

			FileOutputStream fou = new FileOutputStream(f);
			fou.write(bds);

			fou.close();

			int size = 0;
			// Header size: the file bytes, plus the UTF-16 name with its 2-byte mark, plus 2.
			// WB-Send.wb gives 2 + 20 = 22 name bytes.
			size = (int) (f.length() + f.getName().getBytes("unicode").length + 2);
			System.out.println("1send current page..." + size);
			byte[] head;
			System.out.println("GlobalInfoType.itGetStudFile1" + GlobalInfoType.itGetStudFile + "ipsorce" + ipSource);
			if (type == GlobalInfoType.itGetStudFile) {
				head = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFile, GlobalSendType.stStuForward);
			} else {
				head = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFile, GlobalSendType.stServerCache);
			}
			BoardBundle.starcCommService.sendfile(head, f);
			System.out.println("2send current page..." + head.length + "  " + f.length());
		} catch (Exception e) {

			System.out.println("MainsendpageErr" + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Sends the board XML as WBeva-Send.wb, preceded by an evaluation body: ipSource, eva_score, a
	 * zero name length, the comment's byte length and the comment in two-byte units. Any type
	 * other than itGetStudFile selects stServerCache, and both headers carry ipSource. After
	 * sendfile returns it posts 917, which closes the activity.
	 */
	public void sendCurrentEvaluated(int type) {
		try {
			PageParser parser = new PageParser();
			String pagexml = parser.pageToXML(wbdata);

			byte[] bds = pagexml.getBytes("gb2312");
			File fpath = new File("/mnt/sdcard/starC/WhiteBoardCache");
			if (!fpath.exists()) {
				fpath.mkdirs();
			}
			File f = new File("/mnt/sdcard/starC/WhiteBoardCache", "WBeva-Send.wb");
			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream fou = new FileOutputStream(f);
			fou.write(bds);
			System.out.println(" 1...");
			fou.close();
			// Sized for 16 bytes of fixed fields plus two bytes per comment character; a
			// 5-character comment gives 26 bytes and a length field of 10.
			byte[] body1 = new byte[eva_msg.length() * 2 + 16];
			byte[] bip = Parse.intToByte(ipSource);
			byte[] bscore = Parse.intToByte(eva_score);
			byte[] bnamelen = Parse.intToByte(0);
			byte[] bmsglen = Parse.intToByte(eva_msg.length() * 2);
			byte[] bmsg = Parse.stringToWcharUnicodeBytes(eva_msg);
			int index = 0;
			System.arraycopy(bip, 0, body1, index, bip.length);
			index += bip.length;

			System.arraycopy(bscore, 0, body1, index, bscore.length);
			index += bscore.length;
			System.arraycopy(bnamelen, 0, body1, index, bnamelen.length);
			index += bnamelen.length;
			System.arraycopy(bmsglen, 0, body1, index, bmsglen.length);
			index += bmsglen.length;
			System.arraycopy(bmsg, 0, body1, index, bmsg.length);

			int size = 0;
			size = (int) (f.length() + f.getName().getBytes("unicode").length + 2);
			// The body counts toward the header size along with the file and its name.
			size = size + body1.length;
			byte[] head;
			System.out.println(
					"type" + type + "     GlobalInfoType.itGetStudFile   " + GlobalInfoType.itGetStudFile + "ipsorce" + ipSource);
			if (type == GlobalInfoType.itGetStudFile) {
				head = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFileEvaluation, GlobalSendType.stStuForward, ipSource, 0);
			} else {
				head = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFileEvaluation, GlobalSendType.stServerCache, ipSource, 0);
			}

			BoardBundle.starcCommService.sendfile(head, body1, f);
			Message m = new Message();
			m.what = 917;
			myHandler.sendMessage(m);
			System.out.println("sendCurrenEvaluated 2 ..." + ipSource);
		} catch (Exception e) {
			System.out.println("sendCurrenEvaluated" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Moves strokes from the current page to the cache and repaints; nothing happens when the page
	 * is empty. With the clean-all tag set every stroke moves; otherwise only the last does, so
	 * strokes [A, B, C] become [A, B] with C cached.
	 */
	private void undo() {
		if (wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {

			if (deletedStrokeCache.getCleanallTag()) {
				deletedStrokeCache.addAll(wbdata.getPageList().get(currentPagePosition).getStrokes());
				wbdata.getPageList().get(currentPagePosition).getStrokes().clear();
			} else {
				deletedStrokeCache.add(wbdata.getPageList().get(currentPagePosition).getStrokes()
						.get(wbdata.getPageList().get(currentPagePosition).getStrokes().size() - 1)); // undo的一定是最后一笔（除清屏）

				wbdata.getPageList().get(currentPagePosition).getStrokes()
						.remove(wbdata.getPageList().get(currentPagePosition).getStrokes().size() - 1);
			}
			drawPage(wbdata.getPageList().get(currentPagePosition));
		}
	}

	/**
	 * Inverse of undo and erase. With the clean-all tag set, the page strokes are replaced by the
	 * whole cache; otherwise the most recently cached stroke returns, so after erasing A and then
	 * B, redo restores B first.
	 */
	private void redo() {
		// 判断清屏标记，将仓库中的线添加到当前页参与绘制
		if (deletedStrokeCache.size() > 0) {
			if (deletedStrokeCache.getCleanallTag()) {
				wbdata.getPageList().get(currentPagePosition).getStrokes().clear();
				wbdata.getPageList().get(currentPagePosition).getStrokes().addAll(deletedStrokeCache);
				deletedStrokeCache.clear();
			} else {
				wbdata.getPageList().get(currentPagePosition).getStrokes()
						.add(deletedStrokeCache.get(deletedStrokeCache.size() - 1));
				deletedStrokeCache.remove(deletedStrokeCache.size() - 1);
			}
			drawPage(wbdata.getPageList().get(currentPagePosition));
		}
	}

	public float Max(float xtmp, float xrec) {
		if (xtmp > xrec)
			return (xtmp);
		return xrec;
	}

	/**
	 * The callback is registered on every resume, before the base onResume runs.
	 */
	@Override
	protected void onResume() {

		setHandler();

		super.onResume();
	}

	/**
	 * Delivers data the service buffered before this screen was active as an ordinary message 0
	 * and clears the buffer. It then registers a callback that wraps each header and body in a
	 * MsgWrap and posts it; posting through myHandler moves all handling onto the main thread,
	 * whichever thread calls handle. Without a service only a line is printed.
	 */
	private void setHandler() {


		try {
			if (BoardBundle.starcCommService != null) {

				MsgWrap mw = BoardBundle.starcCommService.GetData();// -取得进入之前的数据
				if (mw != null) {
					System.out.println("启动收到数据GetData");
					Message m = new Message();
					m.what = 0;
					m.obj = mw;
					myHandler.sendMessage(m);
					BoardBundle.starcCommService.CleanData();
				}

				BoardBundle.starcCommService.RegMessageCallBack(messagecallback = new MessageCallback() {

					@Override
					public void handle(OsgiDataHead hd, byte[] body) {

						Message msg = new Message();
						msg.what = 0;
						msg.obj = new MsgWrap(hd, body);
						myHandler.sendMessage(msg);
					}
				});
				System.out.println("***Plug-RegMessageCallBack");
			} else {
				System.out.println("***RegMessageCallBack-失败,服务为空");
			}
		} catch (Exception e) {
			System.out.println("RegMessageCallBack-Err" + e.getMessage());
		}
	}

	/**
	 * Writes bmp as it currently stands, including the current scroll position, as a quality-60
	 * JPEG on a worker thread, then sends it with a header sized like the thumbnail's.
	 */
	public void sendstudentbmp() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				System.out.println("sendstudentbmp");
				File fpath = new File(MainActivity.this.DefaultPath + "/ImagePlugCache");
				if (!fpath.exists()) {
					fpath.mkdirs();
				}
				File f = new File(MainActivity.this.DefaultPath + "/ImagePlugCache", "starcTempScreen.jpg");
				if (!f.exists()) {
					try {
						f.createNewFile();
					} catch (IOException e) {
						System.out.println("Err starcTempSLT:" + e.getMessage());
						e.printStackTrace();
					}
					System.out.println(f.getName() + "f.getname() creat file");
				}

				try {
					FileOutputStream fo;

					fo = new FileOutputStream(f);
					bmp.compress(Bitmap.CompressFormat.JPEG, 60, fo);
					fo.close();

				} catch (FileNotFoundException e2) {
					System.out.println("sendStudentPrepared" + e2.getMessage());
					e2.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					byte[] sendbyte = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(
							GlobalRFTPType.RFTPTCPData, (int) (f.length() + f.getName().getBytes("unicode").length + 2),
							32, 136);
					BoardBundle.starcCommService.sendfile(sendbyte, f);
				} catch (UnsupportedEncodingException e1) {
					System.out.println("sendStudentPrepared" + e1.getMessage());
					e1.printStackTrace();
				} catch (Exception e) {
					System.out.println("sendStudentPrepared" + e.getMessage());
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Parses page XML into wbdata and shows the result. Offsets reset to 0, the bytes are decoded
	 * as gb2312, and everything before the first '<' is dropped before the parser sees it. Once
	 * the board holds content, a single page replaces the page with the same pid or is appended as
	 * a new last page; on an empty one-page board it is parsed directly. Several pages go through
	 * parsePages, keeping currentPagePosition.
	 */
	public void drawstroke(byte[] bs) {
		ByteArrayInputStream bis = null;
		this.initx = 0;
		this.inity = 0;
		try {

			// bs用解析xml

			String string = new String(bs, "gb2312");
			String substring = string.substring(string.indexOf("<"));
			bis = new ByteArrayInputStream(substring.getBytes("gb2312"));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		PageParser pp = new PageParser(bis);
		Page pagelast = wbdata.getPageList().get(wbdata.getPageList().size() - 1);

		if (pp.isOnePage()) {
			// 一页的话
			System.out.println("wbdata:aaa  " + wbdata.getPageList().size());
			// The board counts as holding content when its last page has strokes or an image, or
			// when it has two or more pages.
			if ((pagelast.getStrokes().size() > 0)
					|| (pagelast.getImageBitmap() != null || wbdata.getPageList().size() >= 2)) {

				for (int i = 0; i < wbdata.getPageList().size(); i++) {

					Page page = wbdata.getPageList().get(i);

					// Pages without a pid never match.
					if (TextUtils.isEmpty(page.getPid())) {

					} else {
						if (TextUtils.equals(page.getPid(), pp.Getpid())) {
							System.out.println("wbdata:aaa  i" + i);
							// 有相同pid的page，画此页
							currentPagePosition = i;

							// The matched page is emptied and made current before parse runs.
							page.getStrokes().clear();
							page.removebackimage();

							pp.parse(wbdata);
							// 绘制之前先将当前页的所有stroke清掉，不清空也不行

							pageCurrent.setText(new StringBuilder().append((currentPagePosition + 1)).append("/")
									.append(totalPages).toString());

							if ((currentPagePosition + 1) == totalPages) {
								pageDown.setImageResource(R.drawable.pageadd);
							} else {
								pageDown.setImageResource(R.drawable.pagedown);
							}

							drawPage(wbdata.getPageList().get(currentPagePosition));
							return;
						}
					}

				}

				// 遍历完还是没有找到pid相同的page,则新建一页
				Page page = new Page();
				page.setWidth(screenwidth);
				page.setHeight(screenheight);
				// No page matched, so a screen-sized page is appended and made current before the
				// parsed content goes in.
				wbdata.getPageList().add(page);

				totalPages = wbdata.getPageList().size();
				currentPagePosition = totalPages - 1;
				pp.parse(wbdata);
				initx = 0;
				inity = 0;
				pageDown.setImageResource(R.drawable.pageadd);
				pageCurrent.setText(new StringBuilder().append(currentPagePosition + 1).append("/").append(totalPages)
						.toString());

				drawPage(wbdata.getPageList().get(currentPagePosition));
			} else {

				// Empty one-page board: parsed without adding or clearing pages.
				pp.parse(wbdata);

				drawPage(wbdata.getPageList().get(currentPagePosition));
			}

			System.out.println("wbdata:" + wbdata);
		} else {
			Log.i("zjx", "解析多页");
			// currentPagePosition is left as it was; the indicator and the pageDown icon are
			// recalculated from the new count.
			pp.parsePages(wbdata);

			totalPages = wbdata.getPageList().size();
			pageCurrent.setText(
					new StringBuilder().append(currentPagePosition + 1).append("/").append(totalPages).toString());

			if ((currentPagePosition + 1) == totalPages) {
				pageDown.setImageResource(R.drawable.pageadd);
			} else {
				pageDown.setImageResource(R.drawable.pagedown);
			}
			drawPage(wbdata.getPageList().get(currentPagePosition));
		}

	}

	/**
	 * Back opens the exit dialog instead of finishing at once, and every key returns true, so no
	 * key reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PowerOff();
		}
		return true;
	}

	/**
	 * Two bytes per character, low byte first: "A" (0x0041) becomes 0x41, 0x00. A null string
	 * returns null.
	 */
	public static byte[] stringToWcharUnicodeBytes(String value) {

		if (value == null) {
			return null;
		}
		char[] valarray = value.toCharArray();
		byte[] valBytes = new byte[valarray.length * 2];
		Arrays.fill(valBytes, (byte) 254);
		for (int i = 0; i < valarray.length; i++) {
			valBytes[i * 2] = (byte) valarray[i];
			valBytes[i * 2 + 1] = (byte) (valarray[i] >> 8);
		}
		return valBytes;

	}

	/**
	 * Scrolls and grows the current page when its last stroke nears the visible edge, using that
	 * stroke's bounding box (right edge at index 2, bottom at index 3). Within 70 pixels of the
	 * right edge initx grows by 100; within 100 of the bottom inity grows by 150, and each axis
	 * triggers a repaint. Example: screen width 1920, initx 0 and right edge 1870 leave 50, so
	 * initx becomes 100. Exceptions are swallowed.
	 */
	private void AutoMove() {
		System.out.println("qweqweqweqqq  " + this.inity);
		try {
			if (this.initx + screenwidth
					- (float) wbdata.getPageList().get(currentPagePosition).getLastStroke().getRec().get(2) < 70) {

				this.initx += 100;

				// A tiled page widens by one tile only once the view passes the tiled extent;
				// other layouts grow through addWidth.
				if (wbdata.getPageList().get(currentPagePosition).getBgLayoutType().equals("Tile")) {

					Integer width = wbdata.getPageList().get(currentPagePosition).getWidth();
					int bitmapWidth = wbdata.getPageList().get(currentPagePosition).getImageBitmap().getWidth();

					if (this.initx + screenwidth >= bitmapWidth * iwCount) {

						wbdata.getPageList().get(currentPagePosition).setWidth(width + bitmapWidth);
					}
				} else {
					wbdata.getPageList().get(currentPagePosition).addWidth();

				}

				drawPage(wbdata.getPageList().get(currentPagePosition));

			}
			if (this.inity + screenheight
					- (float) wbdata.getPageList().get(currentPagePosition).getLastStroke().getRec().get(3) < 100) {
				this.inity += 150;

				if (wbdata.getPageList().get(currentPagePosition).getBgLayoutType().equals("Tile")) {

					Integer height = wbdata.getPageList().get(currentPagePosition).getHeight();
					int bitmapHeight = wbdata.getPageList().get(currentPagePosition).getImageBitmap().getHeight();

					// The height test uses the visible height minus the scaled 160 value, as in
					// the ScreenMove clamp.
					if (this.inity + screenheight - AutoUtils.getPercentHeightSize(160) >= bitmapHeight * ihCount) {

						wbdata.getPageList().get(currentPagePosition).setHeight(height + bitmapHeight);
					}
				} else {
					wbdata.getPageList().get(currentPagePosition).addHeight();
				}
				System.out.println(
						"wbdata.getPageList().get(currentPagePosition).getWidth()" + wbdata.getPageList().get(currentPagePosition).getHeight());

				drawPage(wbdata.getPageList().get(currentPagePosition));

			}

		} catch (Exception e) {

		}

	}

	@Override
	protected void onStop() {
		System.out.println("Plug-onStop");
		super.onStop();
	}

	/**
	 * Asks before leaving. Confirming empties every page's strokes and background and then
	 * finishes; cancel only closes the dialog.
	 */
	private void PowerOff() {
		Dialog alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle("操作提示").setMessage("确定要退出 ？ ")
				.setIcon(R.drawable.whaitboard).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						if (MainActivity.this.wbdata != null) {
							for (int i = 0; i < MainActivity.this.wbdata.getPageList().size(); i++) {
								if (MainActivity.this.wbdata.getPageList().get(i).getStrokes().size() > 0)
									MainActivity.this.wbdata.getPageList().get(i).getStrokes().clear();
								MainActivity.this.wbdata.getPageList().get(i).removebackimage();
							}
						}

						MainActivity.this.finish();
					}
				}).setNegativeButton("取消", null).create();
		alertDialog.show();

	}
}
