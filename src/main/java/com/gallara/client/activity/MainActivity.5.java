package com.gallara.client.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.gallara.client.model.DeleteCacheList;
import com.gallara.client.model.Page;
import com.gallara.client.model.Stroke;
import com.gallara.client.model.WbData;
import com.gallara.client.net.BoardBundle;
import com.gallara.client.net.Parse;
import com.gallara.client.parser.PageParser;
import com.gallara.pgpclient.R;
import com.caldetor.communication.HeadInfo.GlobalInfoType;
import com.caldetor.communication.HeadInfo.GlobalRFTPType;
import com.caldetor.communication.HeadInfo.GlobalSendType;
import com.caldetor.communication.HeadInfo.OsgiDataHead;
import com.caldetor.communication.osgi.MessageCallback;
import com.caldetor.communication.osgi.MsgWrap;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {
	private float initx = 0;
	private float inity = 0;

	private Bitmap bmp;

	/**
	 * Holds strokes removed by undo so redo can restore them in reverse order.
	 */
	private DeleteCacheList deletedStrokeCache = new DeleteCacheList();
	@SuppressLint("SdCardPath")
	public String DefautPath = "/mnt/sdcard/starC/";

	private WbData wbdata;

	/**
	 * Static, so it is shared by all instances and is not reset when a new activity is created.
	 */
	public static int currentPagePosition = 0;

	private int totalPages = 1;

	private TextView pageCurrent;
	private ImageView pageDown;

	private int eva_score = 0;

	private String eva_msg = "";
	private int iwCount;
	private int ihCount;
	private int ipsorce;
	private int screenwidth;
	private int screenheight;

	private void sendCurrentPage(int type) {
		try {

			System.out.println("wbdata" + wbdata.getPageList().get(currentPagePosition).getStrokes().size());
			PageParser pages = new PageParser();
			String pagexml = pages.pageToXML(wbdata);
			// Encoded as gb2312, the same charset drawstroken uses to decode incoming pages.
			byte[] bds = pagexml.getBytes("gb2312");
			File fpaah = new File("/mnt/sdcard/starC/WhiteBoardCache");
			if (!fpaah.exists()) {
				fpaah.mkdirs();
			}
			File f = new File("/mnt/sdcard/starC/WhiteBoardCache", "WB-Send.wb");
			if (!f.exists()) {
				f.delete();
			}
			f.createNewFile();

			// FileOutputStream truncates an existing file, so an older send file is fully
			// overwritten.
			FileOutputStream fou = new FileOutputStream(f);
			fou.write(bds);

			fou.close();

			int size = 0;
			// The announced size is the file length plus the file name's bytes in the "unicode"
			// charset plus 2, so it must be taken after the file is fully written and closed.
			size = (int) (f.length() + f.getName().getBytes("unicode").length + 2);
			System.out.println("1send current page..." + size);
			byte[] page;
			System.out.println("GlobalInfoType.itGetStudFile1" + GlobalInfoType.itGetStudFile + "ipsorce" + ipsorce);
			// itGetStudFile sends with stStuForward; any other type sends with stServerCache.
			if (type == GlobalInfoType.itGetStudFile) {
				page = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFile, GlobalSendType.stStuForward);
			} else {
				page = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFile, GlobalSendType.stServerCache);
			}
			BoardBundle.starcCommService.sendfile(page, f);
			System.out.println("2send current page..." + page.length + "  " + f.length());
		} catch (Exception e) {

			System.out.println("MainsendpageErr" + e.getMessage());
			e.printStackTrace();
		}

	}

	public void sendCurrenEvaluated(int type) {
		try {
			PageParser pages = new PageParser();
			String pagexml = pages.pageToXML(wbdata);

			byte[] bds = pagexml.getBytes("gb2312");
			File fpaah = new File("/mnt/sdcard/starC/WhiteBoardCache");
			if (!fpaah.exists()) {
				fpaah.mkdirs();
			}
			File f = new File("/mnt/sdcard/starC/WhiteBoardCache", "WBeva-Send.wb");
			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream fou = new FileOutputStream(f);
			fou.write(bds);
			System.out.println(" 1...");
			fou.close();
			// Sized for the four int fields copied below plus two bytes per message char; a 5-char
			// message gives 16 + 10 = 26 bytes.
			byte[] body1 = new byte[eva_msg.length() * 2 + 16];
			byte[] bip = Parse.intToByte(ipsorce);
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
			// body1 is sent ahead of the file in the same transfer, so its length is added to the
			// announced size.
			size = size + body1.length;
			byte[] page;
			System.out.println(
					"type" + type + "     GlobalInfoType.itGetStudFile   " + GlobalInfoType.itGetStudFile + "ipsorce" + ipsorce);
			if (type == GlobalInfoType.itGetStudFile) {
				page = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFileEvaluation, GlobalSendType.stStuForward, ipsorce, 0);
			} else {
				page = BoardBundle.starcCommService.GetSendTcpPrefixAndHeadByte(GlobalRFTPType.RFTPTCPData, size,
						GlobalInfoType.itFileEvaluation, GlobalSendType.stServerCache, ipsorce, 0);
			}

			BoardBundle.starcCommService.sendfile(page, body1, f);
			Message m = new Message();
			// After the evaluation is sent, message 917 is posted to myHandler.
			m.what = 917;
			myHandler.sendMessage(m);
			System.out.println("sendCurrenEvaluated 2 ..." + ipsorce);
		} catch (Exception e) {
			System.out.println("sendCurrenEvaluated" + e.getMessage());
			e.printStackTrace();
		}
	}

	private void undo() {
		// An empty page is left unchanged, so undo does nothing there.
		if (wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {

			// When the clean-all tag is set, the whole page is moved to the cache; otherwise only
			// the last stroke is.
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

	private void redo() {
		// 判断清屏标记，将仓库中的线添加到当前页参与绘制
		if (deletedStrokeCache.size() > 0) {
			// With the clean-all tag set, the page's strokes are replaced by the whole cache;
			// otherwise the most recently undone stroke comes back first.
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

	@Override
	protected void onResume() {

		// Runs on every resume, so the message callback is registered again each time.
		setHandler();

		super.onResume();
	}

	private void setHandler() {


		try {
			if (BoardBundle.starcCommService != null) {

				// Data queued before this screen resumed is replayed once through the handler,
				// then cleared so it is not replayed on the next resume.
				MsgWrap mw = BoardBundle.starcCommService.GetData();// -取得进入之前的数据
				if (mw != null) {
					System.out.println("启动收到数据GetData");
					Message m = new Message();
					m.what = 0;
					m.obj = mw;
					myHandler.sendMessage(m);
					BoardBundle.starcCommService.CleanData();
				}

				// Callback data goes through myHandler as what 0, the same path as the replayed
				// data above.
				BoardBundle.starcCommService.RegMessageCallBack(messagecallback = new MessageCallback() {

					@Override
					public void handle(OsgiDataHead hd, byte[] body) {

						Message msg = new Message();
						msg.what = 0;
						MsgWrap msgWrap = new MsgWrap(hd, body);
						msg.obj = msgWrap;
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

	public void sendstudentbmp() {

		// Compression and sending run off the UI thread. The size is taken only after the JPEG is
		// written and closed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				System.out.println("sendstudentbmp");
				File fpath = new File(MainActivity.this.DefautPath + "/ImagePlugCache");
				if (!fpath.exists()) {
					fpath.mkdirs();
				}
				File f = new File(MainActivity.this.DefautPath + "/ImagePlugCache", "starcTempScreen.jpg");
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

	public void drawstroken(byte[] bs) {
		ByteArrayInputStream bis = null;
		// A newly received page starts at the top-left, with no auto-move offset.
		this.initx = 0;
		this.inity = 0;
		try {

			// bs用解析xml

			String string = new String(bs, "gb2312");
			// Bytes before the first '<' are dropped so the parser starts at the XML; the input
			// must contain a '<', or substring(-1) throws.
			int indexOf = string.indexOf("<");
			String substring = string.substring(indexOf);
			byte[] bytes2 = substring.getBytes("gb2312");
			bis = new ByteArrayInputStream(bytes2);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		PageParser pp = new PageParser(bis);
		Page pagelast = wbdata.getPageList().get(wbdata.getPageList().size() - 1);

		if (pp.isOnePage()) {
			// 一页的话
			System.out.println("wbdata:aaa  " + wbdata.getPageList().size());
			// Only an untouched single page is filled in place; once the last page has strokes or
			// a back image, or there are two or more pages, the incoming page is matched by pid.
			if ((pagelast.getStrokes().size() > 0)
					|| (pagelast.getImageBitmap() != null || wbdata.getPageList().size() >= 2)) {

				for (int i = 0; i < wbdata.getPageList().size(); i++) {

					Page page = wbdata.getPageList().get(i);

					// Pages with an empty pid are never matched, so a page without a pid can only
					// be replaced by adding a new one.
					if (TextUtils.isEmpty(page.getPid())) {

					} else {
						if (TextUtils.equals(page.getPid(), pp.Getpid())) {
							System.out.println("wbdata:aaa  i" + i);
							// 有相同pid的page，画此页
							currentPagePosition = i;

							// The matched page is emptied first so the parse replaces its content
							// instead of stacking a second copy onto it.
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

				pp.parse(wbdata);

				drawPage(wbdata.getPageList().get(currentPagePosition));
			}

			System.out.println("wbdata:" + wbdata);
		} else {
			Log.i("zjx", "解析多页");
			pp.parsePages(wbdata);

			// currentPagePosition is kept while the page count is recomputed from the parsed
			// pages.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens an exit dialog instead of finishing, and every key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PowerOff();
		}
		return true;
	}

	public static byte[] stringToWcharUnicodeBytes(String value) {

		if (value == null) {
			return null;
		}
		char[] valarray = value.toCharArray();
		byte[] valBytes = new byte[valarray.length * 2];
		// Every byte is overwritten by the loop, so the fill never survives. Output is two bytes
		// per char, low byte first, e.g. "A" gives 0x41, 0x00; null input gives null.
		Arrays.fill(valBytes, (byte) 254);
		for (int i = 0; i < valarray.length; i++) {
			valBytes[i * 2] = (byte) valarray[i];
			valBytes[i * 2 + 1] = (byte) (valarray[i] >> 8);
		}
		return valBytes;

	}

	private void AutoMove() {
		System.out.println("qweqweqweqqq  " + this.inity);
		try {
			// Rec index 2 is the last stroke's right edge. With screenwidth 1280, initx 0 and an
			// edge at 1220, the margin is 60 < 70, so the view shifts 100 right.
			if (this.initx + screenwidth
					- (float) wbdata.getPageList().get(currentPagePosition).getLastStroke().getRec().get(2) < 70) {

				this.initx += 100;

				// A tiled background grows by whole bitmap widths, and only once the view reaches
				// the tiled extent, bitmap width × iwCount.
				if (wbdata.getPageList().get(currentPagePosition).getBgLayoutType().equals("Tile")) {

					Integer width = wbdata.getPageList().get(currentPagePosition).getWidth();
					int Bitmapwidth = wbdata.getPageList().get(currentPagePosition).getImageBitmap().getWidth();

					if (this.initx + screenwidth >= Bitmapwidth * iwCount) {

						wbdata.getPageList().get(currentPagePosition).setWidth(width + Bitmapwidth);
					}
				} else {
					wbdata.getPageList().get(currentPagePosition).addWidth();

				}

				drawPage(wbdata.getPageList().get(currentPagePosition));

			}
			// This runs after the horizontal check, so a stroke near the bottom-right corner can
			// shift the view both ways in one call.
			if (this.inity + screenheight
					- (float) wbdata.getPageList().get(currentPagePosition).getLastStroke().getRec().get(3) < 100) {
				this.inity += 150;

				if (wbdata.getPageList().get(currentPagePosition).getBgLayoutType().equals("Tile")) {

					Integer height = wbdata.getPageList().get(currentPagePosition).getHeight();
					int BitmapgetHeight = wbdata.getPageList().get(currentPagePosition).getImageBitmap().getHeight();

					// The 160 percent-height margin is subtracted before comparing with the tiled
					// extent, bitmap height × ihCount.
					if (this.inity + screenheight - AutoUtils.getPercentHeightSize(160) >= BitmapgetHeight * ihCount) {

						wbdata.getPageList().get(currentPagePosition).setHeight(height + BitmapgetHeight);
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
	 * Holds the callback most recently registered in setHandler.
	 */
	public static MessageCallback messagecallback;

	private void PowerOff() {
		Dialog alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle("操作提示").setMessage("确定要退出 ？ ")
				.setIcon(R.drawable.whaitboard).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					// All strokes and back images are cleared on every page before finishing;
					// cancel leaves everything as it is.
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
