package com.gallara.client.activity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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

import com.gallara.client.DrawableView;
import com.gallara.client.model.Page;
import com.gallara.client.model.WbData;
import com.gallara.client.net.BoardBundle;
import com.gallara.client.net.Parse;
import com.gallara.pgpclient.R;
import com.caldetor.communication.HeadInfo.GlobalInfoType;
import com.caldetor.communication.osgi.MsgWrap;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.loader.view.DropEditText;
import org.loader.view.RatingBarView;
import org.osgi.framework.BundleException;

public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {
    public static boolean exampage = false;
    public static int currentPagePosition = 0;
    public static Activity context;
    private Canvas cvs;
    private Bitmap bmp;

    private Canvas canvas;
    private DrawableView dview;
    public static RelativeLayout root;

    private ToggleButton penButton, move, copy, screenmove;

    private float initx = 0;
    private float inity = 0;
    int[] paintBtns = new int[]{R.id.penButton, R.id.eraseButton, R.id.linestyleButton, R.id.colorpickerButton,
            R.id.undoButton, R.id.move, R.id.redoButton, R.id.clearButton, R.id.sendButton, R.id.backimage};

    int[] questionBtns = new int[]{R.id.answerSendButton};
    private int screenwidth, screenheight, totalPages = 1;
    private ImageView pageDown, pageUp;
    private TextView pageCurrent;
    private Toast RetryToast;
    private ToggleButton eraseButton;
    private int ipsorce;
    private WbData wbdata;
    private boolean isEvaluated = false;
    private LinearLayout evalayout, pagemanage;
    private RatingBarView rbar;
    private TextView tvscore;
    private DropEditText det;
    private int eva_score = 0;
    private String eva_msg = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenwidth = dm.widthPixels;
        screenheight = dm.heightPixels;
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        dview = new DrawableView(this);
        root = (RelativeLayout) findViewById(R.id.drawWrap);
        root.addView(dview, 0);
        root.setScrollContainer(true);
        root.setVerticalScrollBarEnabled(true);
        root.setOnTouchListener(onTouchListener);
        root.setTag(dview);
        initBitmap();
        dview.setBmp(bmp);

        penButton = (ToggleButton) findViewById(R.id.penButton);
        eraseButton = (ToggleButton) findViewById(R.id.eraseButton);
        move = (ToggleButton) findViewById(R.id.move);
        copy = (ToggleButton) findViewById(R.id.copy);
        screenmove = (ToggleButton) findViewById(R.id.screenmove);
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
        HandIntent();
    }

    public void initEvaluated() {
        rbar = (RatingBarView) findViewById(R.id.pgp_evaluated_element_rbar);
        rbar.setClickable(true);
        tvscore = (TextView) findViewById(R.id.pgp_evaluated_element_score);
        det = (DropEditText) findViewById(R.id.pgp_evaluated_element_dropedit);
        rbar.setOnRatingListener(new RatingBarView.OnRatingListener() {

            @Override
            public void onRating(Object bindObject, int RatingScore) {
                tvscore.setText(RatingScore + "分");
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
                TextView tv = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.evaluate_item, null);
                tv.setText(mList.get(position));
                tv.setTextColor(Color.BLACK);
                AutoUtils.auto(tv);
                return tv;
            }
        });
    }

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

    private void showDrawWrap() {
        exampage = false;
        canvas = dview.getHolder().lockCanvas();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pageUp:
                if (currentPagePosition == 0) {
                    return;
                } else {
                    ((Page) this.wbdata.getPageList().get(currentPagePosition)).setIntx(this.initx);
                    ((Page) this.wbdata.getPageList().get(currentPagePosition)).setInty(this.inity);
                    currentPagePosition--;
                    initx = ((Page) this.wbdata.getPageList().get(currentPagePosition)).getIntx();
                    inity = ((Page) this.wbdata.getPageList().get(currentPagePosition)).getInty();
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
                ((Page) this.wbdata.getPageList().get(currentPagePosition)).setIntx(this.initx);
                ((Page) this.wbdata.getPageList().get(currentPagePosition)).setInty(this.inity);
                currentPagePosition++;
                initx = ((Page) this.wbdata.getPageList().get(currentPagePosition)).getIntx();
                inity = ((Page) this.wbdata.getPageList().get(currentPagePosition)).getInty();
                break;

            default:
                break;
        }
        if (currentPagePosition + 1 == totalPages) {
            pageDown.setImageResource(R.drawable.pageadd);
        } else {
            pageDown.setImageResource(R.drawable.pagedown);
        }
        drawPage((Page) this.wbdata.getPageList().get(currentPagePosition));
        pageCurrent.setText((currentPagePosition + 1) + "/" + totalPages);
    }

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

    private void drawfile(File f) {
        try {
            FileInputStream fs = new FileInputStream(f);
            byte[] bs = new byte[(int) f.length()];
            fs.read(bs);
            fs.close();
            drawstroken(bs);

        } catch (Exception e) {
            System.out.println("mime-URL   :" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        System.out.println("onDestroy-白板交互");
        try {
            BoardBundle.plugcontex.getBundle().stop();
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
        } catch (BundleException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void HandIntent() {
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
                    File f = new File(Uri.decode(intent.getDataString()));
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

    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            MsgWrap mmsg = (MsgWrap) msg.obj;
            if (RetryToast != null) {
                RetryToast.cancel();
            }
            if (mmsg != null && mmsg.getMsgHeader().hdType != 100001) {
                ipsorce = mmsg.getMsgHeader().hdReserved1;
                System.out.println(": " + msg.what + " hdReserved1 ipsorce:"
                        + Parse.bytesToIp(Parse.intToByte(ipsorce), 0));
            }

            switch (msg.what) {
                case 0:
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
                            } else {
                                isEvaluated = false;
                                if (evalayout.getVisibility() == 0) {
                                    evalayout.setVisibility(View.GONE);
                                }
                                if (pagemanage.getVisibility() == View.GONE) {
                                    pagemanage.setVisibility(View.VISIBLE);
                                }
                            }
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
                            drawfile(mmsg.getMsgHeader().f);
                        }
                    }
                    if (mmsg.getMsgHeader().hdType == 6 && mmsg.getMsgHeader().hdSize > 0) {
                        isEvaluated = false;
                        if (evalayout.getVisibility() == 0) {
                            evalayout.setVisibility(View.GONE);
                        }
                        showDrawWrap();
                        System.out.println("itElement");
                        byte[] bd = ((MsgWrap) msg.obj).getBody();
                        drawstroken(bd);
                    }
                    if ((mmsg.getMsgHeader().hdType == GlobalInfoType.itGetStudFile
                            || mmsg.getMsgHeader().hdType == GlobalInfoType.itGetStudentFileSave)
                            && wbdata.getPageList().get(currentPagePosition).getStrokes().size() > 0) {
                        if (isEvaluated) {
                            System.out.println("发送评价体");
                            sendCurrenEvaluated(33);
                        } else {
                            System.out.println("发送白板体");
                            sendCurrentPage(mmsg.getMsgHeader().hdType);
                        }
                    }
                    if (mmsg.getMsgHeader().hdType == 100001) {
                        System.out.println("***sendstudentbmp--" + wbdata.getPageList().get(currentPagePosition).getStrokes().size());
                        sendstudentbmp();
                    }
                    break;
                case 916:
                    System.out.println("发送成功！916");
                    if (!isEvaluated) {
                        showSuccessDia();
                    } else {
                        Toast.makeText(getApplicationContext(), "评价已发送，等待教师提取文件中...", Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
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

}
