package com.gallara.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import com.gallara.client.model.Page;
import com.gallara.client.model.Stroke;
import com.gallara.client.model.WbData;
import com.gallara.client.net.BoardBundle;
import com.gallara.pgpclient.R;
import com.caldetor.communication.osgi.MessageCallback;
import com.zhy.autolayout.AutoLayoutActivity;
import java.io.File;

import org.loader.view.DropEditText;
import org.loader.view.RatingBarView;

// 画板主页面：白板绘制与绘制工具栏按钮处理。
public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {
	public static Activity context;
	public static MessageCallback messagecallback;
	public static RelativeLayout root;
	public static boolean exampage = false;
	/**
	 * This is static, so every instance shares it. It indexes wbdata's page list in the background
	 * handlers.
	 */
	public static int currentPagePosition = 0;
	private Toast RetryToast;
	private Bitmap bmp;
	private Canvas canvas;
	private ToggleButton copy;
	private long currentTimeMillis;
	private Canvas cvs;
	private DropEditText det;
	private DrawableView dview;
	private ToggleButton eraseButton;
	private LinearLayout evalayout;
	private int hCount;
	private int ihCount;
	private int ipsorce;
	private int iwCount;
	private ToggleButton move;
	private Stroke movestroke;
	private TextView pageCurrent;
	private ImageView pageDown;
	private ImageView pageUp;
	private LinearLayout pagemanage;
	private ToggleButton penButton;
	private int penT;
	private RatingBarView rbar;
	// 屏幕宽高
	private int screenheight;
	private ToggleButton screenmove;
	private int screenwidth;
	protected Stroke stroke1;
	private TextView tvscore;
	File vFile;
	private int wCount;
	private WbData wbdata;
	boolean pencheck = true;
	private Path path = new Path();
	Paint paint = getNewPanit();
	private float initx = 0;// 白板当前位置X
	private float inity = 0;// 白板当前位置Y
	private MoveAction moveAction = MoveAction.DRAW;// 当前用户操作

	// 存储删除和增加的历史笔画,供撤销和重做功能使用
	private DeleteCacheList deletedStrokeCache = new DeleteCacheList();
	private Integer strokeColor = Color.BLACK; // 存储当前设置的画笔颜色
	private Integer strokeWidth = 3; // 存储当前设置的画笔宽度
	@SuppressLint("SdCardPath")
	public String DefautPath = "/mnt/sdcard/starC/";

	int[] paintBtns = new int[] { R.id.penButton, R.id.eraseButton, R.id.linestyleButton, R.id.colorpickerButton,
			R.id.undoButton, R.id.move, R.id.redoButton, R.id.clearButton, R.id.sendButton, R.id.backimage };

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
	int[] image2 = { R.drawable.tzg, R.drawable.sxg, R.drawable.kongg };

	int[] image3 = { R.drawable.hand, R.drawable.copy, R.drawable.screenmove };

	float[] p = { 0.0f, 0.0f, 0.0f, 0.0f };

	private int totalPages = 1;
	private boolean isEvaluated = false;
	private int eva_score = 0;
	private String eva_msg = "";

	/**
	 * Handles every drawing-toolbar tap. Each tool branch checks its own toggle, unchecks the
	 * others and sets moveAction, so exactly one tool stays active.
	 */
	View.OnClickListener onDrawButtonsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.penButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("画笔选中", 0x31);
				}
				// A tap while another tool is active only re-selects the pen and keeps its current
				// icon. A tap while the pen is already active opens the shape dialog instead. Both
				// paths reset penT to 0 first.
				if (pencheck == false) {
					System.out.println("uncheck");
					pencheck = true;
					penT = 0;
					move.setChecked(false);
					copy.setChecked(false);
					penButton.setChecked(true);
					eraseButton.setChecked(false);
					screenmove.setChecked(false);
					// penButton was checked on the line above, so this always yields DRAW here.
					moveAction = penButton.isChecked() ? MoveAction.DRAW : null;
				} else {
					penT = 0;
					System.out.println("check");
					pentypeDialog penDialog = new pentypeDialog(v.getContext(), R.style.dialog);
					penDialog.setTitle("选择图形");
					penDialog.setCanceledOnTouchOutside(true);
					Window penwin = penDialog.getWindow();
					WindowManager.LayoutParams params = new WindowManager.LayoutParams();
					// The fresh params replace the window's attributes, and only y is set: the
					// dialog is shifted 90 pixels vertically.
					params.y = 90;
					penwin.setAttributes(params);
					penDialog.show();
					penDialog.setPentypelistener(new Pentypelistener() {

						@Override
						public void pickPenType(Integer pentype) {
							// A shape index at or past the end of images falls back to the last
							// icon. penT still keeps the picked index.
							if (pentype < images.length)
								penButton.setBackgroundResource(images[pentype]);
							else
								penButton.setBackgroundResource(images[images.length - 1]);
							// The pen is checked here, but the other toggles and pencheck are left
							// as they were.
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
				// Setting pencheck false makes the next pen tap re-select the pen rather than open
				// the shape dialog. The pen icon is reset to the generic one because the chosen
				// shape is no longer active.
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
							// The old background image is removed before the type and the new
							// bitmap are set on the same page.
							wbdata.getPageList().get(currentPagePosition).removebackimage();
							wbdata.getPageList().get(currentPagePosition).SetBgType("Image");

							wbdata.getPageList().get(currentPagePosition).setImageBitmap(BitmapFactory
									.decodeResource(getResources(), R.drawable.ttt));
							// An existing layout type is kept; "Adaptive" is only a default for an
							// empty one.
							if (TextUtils.isEmpty(wbdata.getPageList().get(currentPagePosition).getBgLayoutType())) {
								wbdata.getPageList().get(currentPagePosition).setBgLayoutType("Adaptive");
							}
							// The view offset is reset so the new image background is drawn from
							// the origin. The pure-color case below leaves the offset unchanged.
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
							// The pure-color background uses a fixed color string instead of a
							// bitmap.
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

						// The color is only stored here; nothing is redrawn when it changes.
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

						// The width is only stored; current strokes are not touched.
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
					// The timestamp only moves when a request is accepted, so rejected taps do not
					// extend the wait. It starts at 0, so the first tap always passes.
					currentTimeMillis = System.currentTimeMillis();
					if (BoardBundle.logservice != null) {
						BoardBundle.logservice.Write("重新接收", 0x31);
					}
					Redownfile();
				} else {
					// 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getApplicationContext(), "任务繁忙请稍后", 0).show();
				}
				break;
			case R.id.sendButton:
				if (BoardBundle.logservice != null) {
					BoardBundle.logservice.Write("发送", 0x31);
				}
				sendStudentPrepared();
				break;
			}
		}
	};

}
