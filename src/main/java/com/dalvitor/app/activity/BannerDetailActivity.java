/*
 * Shows five bundled template descriptions as rich text and turns a tap on the add area into a
 * visit to the shared banner web page, optionally gated behind a rewarded video. initView wires
 * the title bar, creates and preloads the ad only when C.isStartAD is on, then calls initRv, which
 * parses the JSON files, fills the ll_add container and installs the tap handler. The ad path
 * depends on static state owned elsewhere: C.isStartAD, PsHomeFragment.isStart and
 * PsHomeFragment.bannerUrl. Closing a shown ad is what finally opens the page on the ad path.
 */
package com.dalvitor.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.crush.greendao.UserDataDao;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.data.PptMbxzBean;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class BannerDetailActivity extends BaseActivity {

    private String objectId;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private TextView tvDescribe;

    private TextView tvDianzan;
    private TextView tv_title;
    private RelativeLayout rlAdd;


    /**
     * Vertical container that initRv and setContentString fill with views built in code; rl_add is
     * the tap target that leads to the web page.
     */
    private LinearLayout ll_add;
    private RelativeLayout rl_add;
    private UserDataDao mDao;

    /**
     * Holds one post-content string per template in load order, which is also the display order;
     * initRv appends five entries.
     */
    ArrayList<String> JsonList = new ArrayList<String>();

    /**
     * Starts the screen with no extras, so every getStringExtra read in initView and initRv
     * returns null.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, BannerDetailActivity.class));
    }

    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    public void initView() {
        String gg_id = getIntent().getStringExtra("id");
        String content = getIntent().getStringExtra("content");
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        ll_add = findViewById(R.id.ll_add);
        rl_add = findViewById(R.id.rl_add);
        //标题栏

        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The ad object exists only when this branch runs; seeAD can dereference it because it is
        // reached only from the same C.isStartAD branch of the tap handler.
        if (C.isStartAD) initAD();
        initRv();
    }

    /**
     * Null until initAD runs; one instance is reused for every show and is reloaded after each
     * close.
     */
    private ATRewardVideoAd mATRewardVideoAd;

    private void initAD() {

        mATRewardVideoAd = new ATRewardVideoAd(this, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errormeg, ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // 广告关闭后打开分享地址并预加载下一条广告
                Intent intent = new Intent(BannerDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", PsHomeFragment.bannerUrl);//打开网址
                startActivity(intent);
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errormeg) {
            }
        });
        // The first load is started at creation so that the ad may already be ready when the user
        // confirms the dialog.
        mATRewardVideoAd.load();

    }

    private void initRv() {

        // The cache directory is set before any RichText.from call in the loop below.
        RichText.initCacheDir(this);

        String glid = getIntent().getStringExtra("type");

        ///
        JsonGetUtil.get();
        // Each template follows the same steps: JsonGetUtil reads the named file as text, and Gson
        // maps it to a PptMbxzBean; five files are handled this way.
        String PPT商业计划书模板 = JsonGetUtil.getJson(this, "PPT商业计划书模板.json");
        PptMbxzBean mbxzBean = new Gson().fromJson(PPT商业计划书模板, PptMbxzBean.class);
        ///
        JsonGetUtil.get();
        String PPT扁平化模板 = JsonGetUtil.getJson(this, "PPT扁平化模板.json");
        PptMbxzBean MbxzBean2 = new Gson().fromJson(PPT扁平化模板, PptMbxzBean.class);
        ///
        JsonGetUtil.get();
        String PPT文艺模板 = JsonGetUtil.getJson(this, "PPT文艺模板.json");
        PptMbxzBean PPTWenYiMuban = new Gson().fromJson(PPT文艺模板, PptMbxzBean.class);
        ///
        JsonGetUtil.get();
        String PPT求职简历模板 = JsonGetUtil.getJson(this, "PPT求职简历模板.json");
        PptMbxzBean PPTQiuzhiJianliMuban = new Gson().fromJson(PPT求职简历模板, PptMbxzBean.class);
        ///
        JsonGetUtil.get();
        String PPT动画模板 = JsonGetUtil.getJson(this, "PPT动画模板.json");
        PptMbxzBean PPTDonghuaMuban = new Gson().fromJson(PPT动画模板, PptMbxzBean.class);

        // If Gson returns null for empty input or a bean has no data object, these chained
        // getData() calls throw and initView stops before the tap handler is installed.
        JsonList.add(mbxzBean.getData().getPost_content());
        JsonList.add(MbxzBean2.getData().getPost_content());
        JsonList.add(PPTWenYiMuban.getData().getPost_content());
        JsonList.add(PPTQiuzhiJianliMuban.getData().getPost_content());
        JsonList.add(PPTDonghuaMuban.getData().getPost_content());


        // 循环显示
        for (int i = 0; i < JsonList.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams oneparl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(oneparl);
            textView.setGravity(Gravity.LEFT);
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_color_3));

            // The content is handed to RichText as markup instead of being set as plain text, so
            // tags in the post content are rendered.
            RichText.from(JsonList.get(i))
                    // 开启自动播放
                    .autoPlay(true)
                    .into(textView);
            ll_add.addView(textView);

        }


        // There are three outcomes. With ads off, the page opens directly. With ads on and
        // PsHomeFragment.isStart equal to "-1", it also opens directly. With ads on and any other
        // value, a dialog offers the rewarded video. PsHomeFragment.isStart must be non-null
        // whenever ads are on, or equals throws.
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (C.isStartAD){
                    if (PsHomeFragment.isStart.equals("-1")) {
                        Intent intent = new Intent(BannerDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("url", PsHomeFragment.bannerUrl);//打开网址
                        intent.putExtra("title", "分享地址");
                        startActivity(intent);
                    } else {
                        //第一步：new AlertDialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(BannerDetailActivity.this);

                        //第二步：setTitle
                        builder.setTitle("温馨提示");

                        //第三步：setMessage
                        builder.setMessage("观看广告后,免费领取9999套海量模板");

                        //第四步：setPositiveButton
                        builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming does not open the page itself; the page opens from
                                // onRewardedVideoAdClosed once a shown ad is dismissed.
                                seeAD();
                            }
                        });
                        //第五步：setNegativeButton
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击了取消的操作
                                dialog.dismiss();
                            }
                        });
                        //第六步：show
                        builder.show();  //show()就等于 create()加 show() 一起执行的操作；
                    }
                }else{
                    //如果没有开启广告 正常进行
                    Intent intent = new Intent(BannerDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", PsHomeFragment.bannerUrl);//打开网址
                    intent.putExtra("title", "分享地址");
                    startActivity(intent);
                }


            }
        });

    }
    private void seeAD() {
        // If the ad is not ready, this tap only starts a load and shows nothing, so the user must
        // tap and confirm again once loading finishes.
        if (mATRewardVideoAd.isAdReady()) {
            mATRewardVideoAd.show(this);
        } else {
            mATRewardVideoAd.load();
        }
    }

    /**
     * Rebuilds ll_add from a semicolon-separated string in which each segment becomes either an
     * image or a text block. For example, "Intro;http-image;Outro" yields a TextView, then an
     * ImageView loaded by Glide, then another TextView.
     */
    private void setContentString(String content) {
        // Clearing happens before the empty check, so null or "" leaves the container empty rather
        // than showing old views.
        ll_add.removeAllViews();
        if (content == null || content.equals(""))
            return;
        String cs = content;
        // String.split drops trailing empty segments, so "a;b;" gives two segments, while "a;;b"
        // gives three, the middle one an empty TextView.
        String[] strings = cs.split(";");
        //将当前内容通过 ; 分割成N个数组
        for (int i = 0; i < strings.length; i++) {

            // The test is a substring match, so any segment containing "http" anywhere, even in
            // plain prose, is loaded as an image.
            if (strings[i].contains("http")) {//如果是 图片链接画面
                ImageView imgageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imgageView.setLayoutParams(layoutParams);
                imgageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Padding values are raw pixels, not density-scaled units.
                imgageView.setPadding(0, 30, 0, 30);
                ll_add.addView(imgageView);
                Glide.with(this).load(strings[i]).into(imgageView);
            } else {//显示文字
                //动态构建文本TextView
                TextView textView = new TextView(this);

                LinearLayout.LayoutParams oneparl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(oneparl);
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_color_3));
                textView.setLineSpacing(1f, 1.5f);//第一个参数为 行间距值 ，第二个参数为 行间距的乘法因子
                textView.setPadding(0, 10, 0, 10);

                textView.setText(strings[i]);
                ll_add.addView(textView);
            }
        }


    }


    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network gives false.
     */
    private boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();

        return ni != null && ni.isConnected();

    }

    /**
     * Left empty because all content is loaded synchronously in initView through initRv.
     */
    @Override
    public void initData() {

    }

}
