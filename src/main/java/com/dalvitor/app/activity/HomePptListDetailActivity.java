/*
 * Shows a detail page for one item. It reads the "id" extra, requests that item's detail from
 * HttpFactory, and puts the post title into tv_title and the post content, rendered by RichText,
 * into tv_content. The request is bound to the activity lifecycle through AutoDispose, and
 * RichText's state is cleared in onDestroy. A BannerAD is added only when C.isStartAD is true.
 * setContentString is a second renderer that splits content on ';' into text, HTML and image
 * views.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.crush.greendao.UserDataDao;
import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter;
import com.dalvitor.app.R;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.data.PptHomeListDetailBean;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zzhoujay.richtext.RichText;

/**
 * 首页ppt 某一项，详情页面
 */

public class HomePptListDetailActivity extends BaseActivity {
    private SmartRefreshLayout mRefreshLayout;
    private UserDataDao mDao;


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_list_detail;
    }

    private RelativeLayout rlAdd;
    private TextView tv_title;
    private TextView tvDianzan;
    private TextView tvDescribe;
    private LinearLayout ll_add;
    private RelativeLayout rl_add;
    private TextView tv_content;
    private RecyclerView mRecyclerView;
    private String objectId;

    @Override
    public void initView() {
        String id = getIntent().getStringExtra("id");
        String content = getIntent().getStringExtra("content");

        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        ll_add = findViewById(R.id.ll_add);
        rl_add = findViewById(R.id.rl_add);
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);

        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after tv_title and tv_content are found, because the response callback writes into
        // them.
        getDetailInfo();
        FrameLayout mFrameLayout = findViewById(R.id.mFrameLayout);
        // A BannerAD is attached to mFrameLayout only when C.isStartAD is true.
        if (C.isStartAD) {
            new BannerAD(this, mFrameLayout);
        }
    }

    /**
     * Reads "id" from the intent again and sends it with three fixed arguments. Results are
     * delivered through HttpObserver.schedulers, and AutoDispose ends the subscription with the
     * activity lifecycle. The error handler is empty, so a failed request leaves the title and
     * content unchanged.
     */
    private void getDetailInfo() {
        String id = getIntent().getStringExtra("id");
        HttpFactory.API_IP_1pwang(this).getApp_home_list_detail(id,
                "1.1.0",
                "智汇云",
                "5")
                .compose(HttpObserver.schedulers(this))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<PptHomeListDetailBean>(data -> {
                    tv_title.setText(data.getData().getPost_title());
                    // The RichText cache directory is set before each render; RichText.clear in
                    // onDestroy releases what it holds for this activity.
                    RichText.initCacheDir(this);
                    RichText.from(data.getData().getPost_content())
                            .autoPlay(true)
                            .into(tv_content);
                }, throwable -> {

                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    /**
     * Splits content on ';' and adds one view per piece to ll_add, after removing the old views. A
     * piece containing "<img" becomes an HTML TextView with an image getter. A piece containing
     * "http" becomes an ImageView loaded by Glide, and anything else becomes plain text. The
     * "<img" check comes first, so a piece with both goes to HTML. Example: "a;b" gives two plain
     * text views, and null or "" leaves ll_add empty.
     */
    private void setContentString(String content) {
        //根据;区分文本中的文字和图片

        ll_add.removeAllViews();
        if (content != null && !content.equals("")) {
            String[] split = content.split(";");
            for (int i = 0; i < split.length; i++) {
                String str = split[i];
                if (str.contains("<img")) {
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layParams);
                    textView.setGravity(Gravity.LEFT);
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.text_color_3));
                    textView.setLineSpacing(1, 1.5f);
                    textView.setPadding(0, 10, 0, 10);

                    HtmlHttpImageGetter urlDrawable = new HtmlHttpImageGetter(textView);
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // This second call replaces the scrolling method set just above, so the HTML's
                    // links respond to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());//设置超链接可以打开网页
                    textView.setText(Html.fromHtml(str, urlDrawable, null));
                    ll_add.addView(textView);

                } else if (str.contains("http")) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(layParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The padding values are in pixels, 30 above and below each image.
                    imageView.setPadding(0, 30, 0, 30);
                    ll_add.addView(imageView);
                    Glide.with(this).load(str).into(imageView);
                } else {
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layParams);
                    textView.setGravity(Gravity.LEFT);
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.text_color_3));
                    textView.setLineSpacing(1, 1.5f);
                    textView.setPadding(0, 10, 0, 10);
                    textView.setText(str);
                    ll_add.addView(textView);
                }
            }
        }
    }

    /**
     * Returns true only when an active network exists and is connected; no active network gives
     * false.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }


    @Override
    public void initData() {

    }

}
