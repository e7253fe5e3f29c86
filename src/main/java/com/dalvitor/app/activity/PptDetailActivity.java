/*
 * Shows one article fetched by the "id" intent extra: initRv requests it and, on success, renders
 * its content into ll_add through setContentString, starts its href in the video player and arms
 * the rl_add click. A click copies the article's file, title and image into bean1 and calls seeAD,
 * which either opens DownloadLIstActivity at once or, when C.isStartAD is true, first offers a
 * reward video whose close callback opens it from bean1. bean1 is therefore the state handed from
 * the click to the ad callback. initAD runs only under the same C.isStartAD check that seeAD makes
 * before touching mATRewardVideoAd, and onPause releases every player.
 */
package com.dalvitor.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;
import com.dalvitor.app.R;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.bean.PPtTemplateDetailsBean;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class PptDetailActivity extends BaseActivity {
    private RelativeLayout rlAdd;
    private TextView tvDescribe;
    private TextView tvDianzan;
    private SmartRefreshLayout mRefreshLayout;
    private UserDataDao mDao;
    /**
     * Filled on each rl_add click and read later by seeAD or the ad close callback; until the
     * first click it is an empty bean.
     */
    PPtTemplateDetailsBean.DataBean.ArticleMsgBean bean1 = new PPtTemplateDetailsBean.DataBean.ArticleMsgBean();

    /**
     * Starts the screen with no "id" extra, so getStringExtra returns null and initRv sends the
     * request with a null id.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PptDetailActivity.class));
    }

    /**
     * The "id" extra is what initRv passes to getArticleMsg.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, PptDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    private RecyclerView mRecyclerView;
    private String objectId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ppt_detail;
    }

    @Override
    public void initData() {
    }

    private JzvdStd mJzVideoPlayer;
    private TextView tv_title;
    private LinearLayout ll_add;
    private RelativeLayout rl_add;

    @Override
    public void initView() {
        String type = getIntent().getStringExtra("id");
        String content = getIntent().getStringExtra("content");

        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mJzVideoPlayer = findViewById(com.liufengllyqianocouresbtp.app.R.id.mJzVideoPlayer);
        ll_add = findViewById(R.id.ll_add);
        rl_add = findViewById(R.id.rl_add);
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        // The title bar's left button closes the screen.
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRv();
        // The reward ad object exists only when this check passes; seeAD repeats the same check
        // before using it.
        if (C.isStartAD) {
            initAD();
        }
    }

    private void initRv() {
        // AutoDispose ties the subscription to this activity's lifecycle, so it is disposed at the
        // matching end event and the result lambda does not touch views after that.
        HttpFactory.API_IP_pptjianli(this)
                .getArticleMsg(getIntent().getStringExtra("id"))
                .compose(HttpObserver.schedulers(this))
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(PptDetailActivity.this)))
                .subscribe(new HttpObserver<PPtTemplateDetailsBean>(
                        result -> {
                            // Content is rendered before the video starts; article_msg is captured
                            // by the click listener below, so each click reads the latest fetched
                            // article.
                            PPtTemplateDetailsBean.DataBean.ArticleMsgBean article_msg = result.getData().getArticle_msg();
                            setContentString(article_msg.getContent());
                            mJzVideoPlayer.setUp(article_msg.getHref()
                                    , article_msg.getTitle());
                            mJzVideoPlayer.startVideoAfterPreloading();
                            // The listener is only attached on success; before the response
                            // arrives, or after an error (whose handler does nothing), tapping
                            // rl_add has no effect.
                            rl_add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copied into bean1 because the ad close callback runs later
                                    // and has no other way to reach this article.
                                    bean1.setFile(article_msg.getFile());
                                    bean1.setTitle(article_msg.getTitle());
                                    bean1.setImg(article_msg.getImg());
                                    seeAD();
                                }
                            });
                        },
                        error -> {

                        }));
    }

    /**
     * Clearing first makes a repeated call replace the old views instead of appending; null or
     * empty content leaves the container empty.
     */
    private void setContentString(String content) {
        ll_add.removeAllViews();
        if (content == null || content.equals("")) {
            return;
        }
        // Any ';' inside a piece, such as an HTML entity like "&amp;", also splits it, so entities
        // are broken across views.
        String[] split = content.split(";");

        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            if (s.contains("<img")) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_color_3));
                textView.setLineSpacing(1.0f, 1.5f);
                textView.setPadding(0, 10, 0, 10);
                // The getter resolves the src of each img tag for Html.fromHtml and draws the
                // result into this textView.
                HtmlHttpImageGetter htmlHttpImageGetter = new HtmlHttpImageGetter(textView);
                textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                // LinkMovementMethod is set last, so it is the method in effect and links in the
                // HTML respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                CharSequence from = Html.fromHtml(s, htmlHttpImageGetter, null);
                textView.setText(from);
                ll_add.addView(textView);

            } else if (s.contains("http")) {
                // The whole piece is handed to Glide as the image URL, so any surrounding text
                // would be part of the address.
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT));
                // FIT_XY stretches the image to the view's bounds without keeping its aspect
                // ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(0, 30, 0, 30);
                ll_add.addView(imageView);
                Glide.with(this)
                        .load(s)
                        .into(imageView);


            } else {
                // Plain pieces are shown as literal text with no HTML parsing.
                TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_color_3));
                textView.setLineSpacing(1.0f, 1.5f);
                textView.setPadding(0, 10, 0, 10);
                textView.setText(s);
                ll_add.addView(textView);
            }


        }
    }


    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Downloads the file at the given URL into the external storage root.
     *
     * @param url
     */
    private void downloadFile3(String url) {

        final long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD", "startTime=" + startTime);
        Request.Builder builder = new Request.Builder().url(url);
        final Request request = builder.build();
        final Call call = new OkHttpClient().newCall(request);
        // The request runs on OkHttp's own threads, so both callbacks run off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD", (String) "download failed");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    String downPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The file name is the text after the last "/", so ".../docs/a.ppt" is saved
                    // as "a.ppt"; a URL with no "/" gives lastIndexOf -1 and the whole URL becomes
                    // the name.
                    sink = Okio.buffer(Okio.sink(new File(downPath, url.substring(url.lastIndexOf("/") + 1))));
                    // writeAll streams the whole response body into the file before the success
                    // log runs.
                    sink.writeAll(response.body().source());
                    sink.close();
                    Log.i("DOWNLOAD", "download success:" + downPath);
                    C.showToast(PptDetailActivity.this, "下载成功");
                    Log.i("DOWNLOAD", "totalTime=" + (System.currentTimeMillis() - startTime));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD", (String) "download failed");

                } finally {
                    if (sink != null)
                        sink.close();
                }
            }
        });
    }

    public ATRewardVideoAd mATRewardVideoAd;

    private void initAD() {
        mATRewardVideoAd = new ATRewardVideoAd(this, "YOUR_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // A failed load triggers another load.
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

                // The download screen opens on close whether or not onReward fired, using whatever
                // bean1 held at that moment.
                DownloadLIstActivity.launch(PptDetailActivity.this, bean1.getFile(), bean1.getTitle(), bean1.getImg());
                // Reloading after each close lets the next seeAD find a ready ad.
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {

            }
        });
        // The first load starts here so an ad may already be ready by the first tap.
        mATRewardVideoAd.load();

    }

    /**
     * When C.isStartAD is true and an ad is ready, a dialog lets the user play it (the download
     * screen then opens from the close callback) or cancel. If no ad is ready, the tap only starts
     * a load and the user must tap again. When the flag is false, the download screen opens
     * straight away.
     */
    final void seeAD() {
        if (C.isStartAD) {
            if (mATRewardVideoAd.isAdReady()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PptDetailActivity.this);
                builder.setTitle("温馨提示");
                builder.setMessage("边看广告边下载");
                builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mATRewardVideoAd.show(PptDetailActivity.this);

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
        } else {
            DownloadLIstActivity.launch(PptDetailActivity.this, bean1.getFile(), bean1.getTitle(), bean1.getImg());
        }

    }

}
