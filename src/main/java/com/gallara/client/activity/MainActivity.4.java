package com.gallara.client.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.gallara.client.DrawableView;
import com.gallara.client.model.DeleteCacheList;
import com.gallara.client.model.DrawShape;
import com.gallara.client.model.Page;
import com.gallara.client.model.WbData;
import com.gallara.client.net.BoardBundle;
import com.gallara.pgpclient.R;
import com.caldetor.communication.HeadInfo.GlobalRFTPType;
import com.caldetor.communication.HeadInfo.GlobalSendType;
import com.zhy.autolayout.AutoLayoutActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {

	/**
	 * Shared across instances; every access indexes the page list with it, so it must stay within
	 * the list's bounds.
	 */
	public static int currentPagePosition = 0;

	private int screenwidth;
	private int screenheight;
	private Bitmap bmp;
	private Canvas cvs;
	private Canvas canvas;

	private int iwCount;
	private int ihCount;
	private int wCount;
	private int hCount;

	private WbData wbdata;


	private DrawableView dview;


	private int ipsorce;


	private float initx = 0;
	private float inity = 0;

	private DeleteCacheList deletedStrokeCache = new DeleteCacheList();

	@SuppressLint("SdCardPath")
	public String DefautPath = "/mnt/sdcard/starC/";

	private boolean isEvaluated=false;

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
			// With inJustDecodeBounds set, this call only fills outWidth and outHeight, so the
			// file is read twice.
			BitmapFactory.decodeFile(image.getAbsolutePath(), options);

			System.out.println(options.outHeight + "qqqqqq" + options.outWidth);
			if (options.outHeight > height || options.outWidth > width) {
				// Ratio of height to width. If the image scaled to a height of 1080 is no wider
				// than 1920, fit by height, else fit by width. Example: 4000x3000 gives 0.75 and
				// 1440x1080; 4000x1000 gives 0.25 and 1920x480.
				float hw = (float) (options.outHeight * 1.0 / (options.outWidth * 1.0));
				if (height / hw <= width) {
					float f;
					float ff;
					temph = height;
					tempw = height / hw;
					f = (float) (temph / options.outHeight);
					ff = (float) ((tempw-50) / options.outWidth);
					// 2073600 is 1920 x 1080, the pixel budget of the target box.
					options.inSampleSize = computeInitialSampleSize(options, 1080, 2073600);
				} else if (width * hw <= height) {
					float f;
					float ff;
					temph = width * hw;
					tempw = width;
					f = (float) (temph / options.outHeight);
					ff = (float) ((tempw-50) / options.outWidth);
					options.inSampleSize = computeInitialSampleSize(options, 1080, 2073600);
				}
				options.inScaled = true;
				options.outHeight = (int) temph;
				options.outWidth = (int) tempw;
				options.inJustDecodeBounds = false;

				b = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
				// inSampleSize only divides by a whole factor, so the decoded bitmap can still
				// exceed 1920x1080 and is scaled to the fitted size here.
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
	 * A new Paint per draw keeps one caller's changes from reaching the next draw.
	 */
	private Paint getNewPanit() {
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

	private void drawPage(Page p) {
		// 画背景bmp
		if (p.Color != null) {
			bmp.eraseColor(Color.parseColor(p.Color));
		} else {
			bmp.eraseColor(Color.parseColor("#F5DEB3"));
		}

		Paint paint = getNewPanit();

		if (p.getBitmap() != null) {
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
			if (p.getBgLayoutType().equals("Tile")) // 纹理平铺
			{
				Log.i("xuan", "initx2=aaa  " + initx + ",inity2=" + inity);
				System.out.println("p.getWidth() " + p.getWidth() + "  " + p.getHeight());
				// Counts come from page size, not screen size, rounded up so the last partial tile
				// is drawn. Example: page 1920 wide, image 500 wide gives 4.
				iwCount = (int) Math.ceil(p.getWidth().intValue() / (float) p.getImageBitmap().getWidth());
				ihCount = (int) Math.ceil(p.getHeight().intValue() / (float) p.getImageBitmap().getHeight());
				Log.i("xuan", "initx2=aaa  " + p.getWidth() + ",inity2=" + p.getHeight());
				Log.i("xuan", "initx2=aaa  " + p.getImageBitmap().getWidth() + ",inity2=" + p.getImageBitmap().getHeight());
				Log.i("xuan", "initx2=aaa  qqww" + p.getWidth() / (float) p.getImageBitmap().getWidth() + ",inity2=" + p.getHeight()
				/ (float) p.getImageBitmap().getHeight());
				Log.i("xuan", "initx2=aaa  qqww" + p.getWidth() / (int) p.getImageBitmap().getWidth() + "1,inity2="
						+ p.getHeight() / (int) p.getImageBitmap().getHeight() + "1");
				Log.i("xuan", "initx2=" + iwCount + ",inity2=" + ihCount);
				for (int idy = 0; idy < ihCount; idy++) {
					for (int idx = 0; idx < iwCount; idx++) {
						// Subtracting initx and inity scrolls the background together with the
						// strokes.
						cvs.drawBitmap(p.getImageBitmap(), p.getImageBitmap().getWidth() * idx - initx, p.getImageBitmap().getHeight() * idy - inity,
								paint);

					}
				}
			} else if (p.getBgLayoutType().equals("Original")) // 原始比例
			{
				// Every layout except Tile erases bmp again and so wipes the page colour and the
				// tiled texture drawn above.
				float x = 0, y = 0;
				bmp.eraseColor(Color.parseColor("#FAEBD7"));

				cvs.drawBitmap(p.getImageBitmap(), x - initx, y - inity, paint);
			} else if (p.getBgLayoutType().equals("Stretch")) // 拉伸填充
			{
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
				// Uses the smaller scale so the whole image fits, centred on the other axis.
				// Example: page 1920x1080, image 960x960 gives 1.125, width 1080, left offset 420.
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
			DrawShape draw = new DrawShape();
			draw.drawstrokes(p.getStrokes(), paint, cvs, initx, inity);
		}

		// A list size is never negative, so the surface is redrawn on every call.
		if (p.getStrokes().size() >= 0) {
			// lockCanvas can return null when the surface is not ready; the frame is then skipped.
			// Every successful lock must be matched by unlockCanvasAndPost.
			canvas = dview.getHolder().lockCanvas();
			if (canvas != null) {
				// Clears the previous frame first.
				canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(bmp, 0, 1, null);
				dview.getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	private void drawPageOnBmp(Page p) {
		// 画背景bmp
		if (p.Color != null) {
			bmp.eraseColor(Color.parseColor(p.Color));
		} else {
			bmp.eraseColor(Color.parseColor("#F5DEB3"));
		}

		Paint paint = getNewPanit();

		if (p.getBitmap() != null) {
			Integer width = screenwidth; // 屏幕宽度
			Integer height = screenheight; // 屏幕高度
			// Whole division plus one covers a partial last tile. Example: 1920 / 500 = 3, plus 1
			// gives 4.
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
				// The background here ignores initx and inity, while the strokes below still use
				// them.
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
				float BmpHieght = p.getImageBitmap().getHeight();
				Log.i("zjx-hdgs", "BmpWidth->" + BmpWidth);
				Log.i("zjx-hdgs", "BmpHieght->" + BmpHieght);
				// Centred on the screen; an image larger than the screen gets negative offsets and
				// is cropped on both sides.
				float x = (width - BmpWidth) / 2, y = (height - BmpHieght) / 2;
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
				// The fit axis follows the screen's orientation, not the image's, so the image may
				// overflow the other axis.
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
		// Hands the finished bitmap to the view instead of posting to the surface as drawPage
		// does.
		dview.setBmp(bmp);
	}

	// 清屏
	private void clearAll() {
		// A page without strokes leaves the previous cache untouched.
		if (wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {
			deletedStrokeCache.clear();
			// Must run before the strokes are cleared below; the cache keeps the same stroke
			// objects, and the tag marks them as one whole-page clear.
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
	private boolean isAcitivityOnForeground() {
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is asked for; an empty list throws at get(0).
		List<RunningTaskInfo> list = am.getRunningTasks(1);

		boolean isForeground = list.get(0).topActivity.getClassName().equals(MainActivity.class.getName()); // 包名+类名
		return isForeground;
	}

	public void showSuccessDia() {
		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("操作提示").setMessage("发送成功！").setPositiveButton("确定", null).create();
		alertDialog.show();
	}

	private void sendStudentPrepared() {
		try {
			System.out.println("sendStudentPrepared-start");
		
			// Sending needs an open socket; otherwise the user is told to log in first.
			if (BoardBundle.starcCommService.GetSocket() != null && !BoardBundle.starcCommService.GetSocket().isClosed()) {

				if ((wbdata.getPageList().get(currentPagePosition).getStrokes() != null)
						&& wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {
					// Renders the current page into bmp on the UI thread before the worker scales
					// it into the thumbnail.
					drawPageOnBmp(wbdata.getPageList().get(currentPagePosition));
					new Thread(new Runnable() {
						@SuppressWarnings("unused")
						@Override
						public void run() {
							System.out.println("send suoluotu");
							File fpath = new File(DefautPath + "/ImagePlugCache");
							if (!fpath.exists())
								fpath.mkdirs();

							File f = new File(DefautPath + "/ImagePlugCache", "starcTempSLT.jpg");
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
								// Fixed 120x80 thumbnail without filtering, saved as JPEG at
								// quality 80. The same file is overwritten on every send.
								Bitmap bp = Bitmap.createScaledBitmap(bmp, 120, 80, false);

								bp.compress(Bitmap.CompressFormat.JPEG, 80, fo);
								fo.close();
								if (bp != null && !bp.isRecycled()) {
									bp.recycle();
								}

							} catch (FileNotFoundException e1) {
								System.out.println("sendStudentPrepared" + e1.getMessage());
								e1.printStackTrace();
							} catch (IOException e) {
								System.out.println("sendStudentPrepared" + e.getMessage());
								e.printStackTrace();
							}

							try {

								System.out.println("***1 isEvaluated:" + isEvaluated+"ipsorce "+ipsorce);
								// Only the evaluated path passes ipsorce to the header; the other
								// uses the shorter overload.
								if (isEvaluated) {
										// The "unicode" charset writes UTF-16 with a two-byte
										// byte-order mark, so the 16-character name takes 34
										// bytes. The file length is added, and the long is cast to
										// int.
										int size = (int) (f.getName().getBytes("unicode").length + f.length() + 2);
										byte[] sendbyte = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData,
												size, 64, GlobalSendType.stStuForward, ipsorce, 0);
										System.out.println(" Evaluated suoluetu-length:" + f.length() + "sendbyte:" + sendbyte.length);
										BoardBundle.starcCommService.sendfile(sendbyte, f);									
								
								} else {
										int size = (int) (f.getName().getBytes("unicode").length + f.length() + 2);
										byte[] sendbyte = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData,
												size, 64, GlobalSendType.stStuForward);
										System.out.println("suoluetu-length:" + f.length());
										BoardBundle.starcCommService.sendfile(sendbyte, f);
								}

								// Posted only when sendfile returns without throwing; on any
								// failure the handler gets nothing.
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

}
