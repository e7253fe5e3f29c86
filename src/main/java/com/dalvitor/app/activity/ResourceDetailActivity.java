/*
 * Shows one resource built from the JSON that JsonGetUtil.getJson returns for the intent's "json"
 * extra, and hands out its file address through a copy dialog. initView binds the views and starts
 * loading a rewarded ad, and initData parses the JSON into data, renders the post content, fills
 * the title and download count, and wires the rl_add button. The button either opens the address
 * dialog at once or goes through seeAD. Once the ad is closed, the same dialog appears and the
 * next ad starts loading. All these paths read the shared data field, so they rely on initData
 * having run first.
 */
package com.dalvitor.app.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.crush.greendao.UserDataDao;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;
import com.dalvitor.app.R;
import com.dalvitor.app.data.PptListResourceDetailsBean;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.bean.PPtTemplateDetailsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Shows a resource's rich-text description, title and download count from a JSON extra. Revealing
 * the file address is gated by a rewarded video ad when C.isStartAD is set.
 */
public class ResourceDetailActivity extends BaseActivity {

    private JzvdStd mJzVideoPlayer;

    private TextView tvDescribe;
    private TextView tvDianzan;
    private RelativeLayout rlAdd;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_num;

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefreshLayout;

    private UserDataDao mDao;
    /**
     * Filled once in initData. Every address dialog reads data.getData().getExtend().getFileurl()
     * at the moment it opens, so the parsed JSON must contain the data and extend sections.
     */
    PptListResourceDetailsBean data;
    private LinearLayout ll_add;
    private RelativeLayout rl_add;
    /**
     * Created in initAD and loaded again after a failed load, after each close, and from seeAD
     * when no ad is ready, so a fresh ad is usually on hand for the next tap.
     */
    public ATRewardVideoAd mATRewardVideoAd;
    PPtTemplateDetailsBean.DataBean.ArticleMsgBean bean1 = new PPtTemplateDetailsBean.DataBean.ArticleMsgBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ppt_resource;
    }

    @Override
    public void initView() {
        getIntent().getStringExtra("content");
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mJzVideoPlayer = findViewById(com.liufengllyqianocouresbtp.app.R.id.mJzVideoPlayer);
        ll_add = findViewById(R.id.ll_add);
        rl_add = findViewById(R.id.rl_add);
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);
        tv_num = findViewById(R.id.tv_num);

        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        initRv();
        // Loading starts here, before any tap, so an ad has time to become ready before the user
        // reaches the download button.
        initAD();

    }

    @Override
    public void initData() {
        JsonGetUtil.get();
        // Gson returns null for a null or empty string, so the lines below need the lookup to
        // yield a non-empty JSON document.
        String json = JsonGetUtil.getJson(ResourceDetailActivity.this, getIntent().getStringExtra("json"));
        data = new Gson().fromJson(json, PptListResourceDetailsBean.class);
        // The cache directory is set up before RichText.from so the rich text has somewhere to
        // keep the images it loads.
        RichText.initCacheDir(this);

        // autoPlay(true) lets animated images in the post content start on their own once they
        // load into tv_content.
        RichText.from(data.getData().getPost_content())
                .autoPlay(true)
                .into(tv_content);
        // post_title and post_excerpt are read as fields and joined by one space; string
        // concatenation turns a null field into the text "null".
        tv_title.setText(data.getData().post_title+" "+data.getData().post_excerpt);
        // For example, 120 post hits produce "共：120次下载".
        tv_num.setText("共："+data.getData().getPost_hits() + "次下载");


        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag picks the path: when it is true, seeAD puts the rewarded ad in front of
                // the address; otherwise the address dialog opens straight away.
                if (C.isStartAD) {
                    seeAD();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ResourceDetailActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage(data.getData().getExtend().getFileurl());
                    builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The address is read again on click rather than taken from the
                            // message, so it always matches the current data.
                            String clipText = data.getData().getExtend().getFileurl();

                            // The application context is used to get the clipboard service, so the
                            // lookup does not tie the service to this activity.
                            ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText(null, clipText));
                            C.showToast(ResourceDetailActivity.this, "复制成功" + clipText);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

    }

    private void initRv() {

    }

    /**
     * Splits the content on ";" and adds one view per piece to ll_add, in order. A piece
     * containing "<img" becomes an HTML TextView whose images load through HtmlHttpImageGetter;
     * otherwise a piece containing "http" becomes an ImageView loaded by Glide; anything else
     * becomes plain text. For example "Intro;<img src=…>;End" gives a text view, an HTML view and
     * a text view. Any semicolon, including one inside an HTML entity, starts a new piece.
     */
    private void setContentString(String content) {
        // Existing children are removed first, so each call replaces the previous pieces, and
        // empty or null content leaves the container empty.
        ll_add.removeAllViews();
        if (content == null || content.equals("")) {
            return;
        }
        String[] split = content.split(";");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            // The "<img" check runs before the "http" check, so an HTML piece that also holds an
            // http address is still rendered as HTML.
            if (s.contains("<img")) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_color_3));
                textView.setLineSpacing(1f, 1.5f);
                textView.setPadding(0, 10, 0, 10);
                HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(textView);
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                // This second call replaces the scrolling movement method set just above; the link
                // method lets links in the HTML be tapped.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(Html.fromHtml(s, imageGetter, null));
                //显示控件
                ll_add.addView(textView);
            } else if (s.contains("http")) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // FIT_XY stretches the loaded image to the view's bounds without keeping its
                // aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(0, 30, 0, 30);
                ll_add.addView(imageView);
                Glide.with(this).load(s).into(imageView);
            } else {
                TextView textView = new TextView(this);
                //设置控件的布局属性
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(ll);
                //设置文字属性
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_color_3));
                textView.setLineSpacing(1f, 1.5f);
                textView.setPadding(0, 10, 0, 10);
                textView.setText(s);
                //显示控件
                ll_add.addView(textView);
            }
        }


    }


    //判断net是否已连接，true表示处于链接状态，false表示为未链接
    private boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        // When the player handles the press itself, for example by leaving full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Downloads url asynchronously with a new OkHttpClient and writes the body to the root of
     * external storage. The file name is the text after the last "/", for example
     * ".../files/report.zip" becomes "report.zip". OkHttp runs both callbacks on its own
     * background thread, not the main thread.
     */
    private void downloadFile3(final String url) {
        final long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD", "startTime=" + startTime);
        Request request = new Request.Builder().url(url)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        Log.i("DOWNLOAD", "download failed");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // 储存下载文件的目录
                        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();

                        BufferedSink bufferedSink = null;
                        try {
                            File file = new File(savePath, url.substring(url.lastIndexOf("/") + 1));
                            Sink sink = Okio.sink(file);
                            bufferedSink = Okio.buffer(sink);
                            // writeAll streams the whole response source into the file without
                            // holding the full body in memory.
                            bufferedSink.writeAll(response.body().source());
                            bufferedSink.close();
                            Log.i("DOWNLOAD", "download success:" + savePath);
                            C.showToast(ResourceDetailActivity.this, "下载成功");

                            // The logged total is wall-clock milliseconds from the request being
                            // built to the file being written.
                            Log.i("DOWNLOAD", "totalTime=" + (System.currentTimeMillis() - startTime));

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("DOWNLOAD", "download failed");
                        } finally {
                            if (bufferedSink != null) {
                                bufferedSink.close();
                            }
                        }
                    }
                });

    }


    private void initAD() {
        mATRewardVideoAd = new ATRewardVideoAd(this, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A failed load starts another load at once, so the ad keeps retrying until one
                // succeeds.
                mATRewardVideoAd.load();

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                //关闭广告后显示网盘地址
                AlertDialog.Builder builder = new AlertDialog.Builder(ResourceDetailActivity.this);
                builder.setTitle("温馨提示");
                // The address is shown whenever the ad closes; onReward is empty, so the dialog
                // does not depend on the reward callback having fired.
                builder.setMessage(data.getData().getExtend().getFileurl());
                builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String clipText = data.getData().getExtend().getFileurl();

                        ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText(null, clipText));
                        C.showToast(ResourceDetailActivity.this, "复制成功" + clipText);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // 重新加载广告视频
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
            }
        });
        //开始加载广告
        mATRewardVideoAd.load();
    }


    /**
     * Asks for confirmation only when an ad is ready. Otherwise it just starts a load and shows
     * nothing, so the user has to tap again once loading finishes.
     */
    private void seeAD() {

        if (mATRewardVideoAd.isAdReady()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ResourceDetailActivity.this);
            builder.setTitle("温馨提示");
            builder.setMessage("观看广告后，获取下载资源");
            builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The ad is shown over this activity; the address dialog follows from
                    // onRewardedVideoAdClosed, not from here.
                    mATRewardVideoAd.show(ResourceDetailActivity.this);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();


        } else {
            mATRewardVideoAd.load();
        }
    }

}
