/*
 * Plays one course's video and lists a fixed set of download offers beneath it. launch stores the
 * course id in the intent; initView reads it back and wires the title bar, then initData fetches
 * that course's details asynchronously and fills a two-column grid from six hard-coded items. When
 * the reply arrives, its first detail entry feeds the player. Tapping a grid card opens a dialog
 * whose copy button puts that item's getUrl text on the clipboard. Back presses go to the player
 * first, and pausing releases all videos.
 */
package com.dalvitor.app.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalvitor.app.adapter.HomeAdapter01;
import com.dalvitor.app.data.HomeItem01;
import com.dalvitor.app.data.PsDetailsBean;
import com.dalvitor.app.data.PsDetilsInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.devio.hi.ui.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PsVideoDetailsActivity2 extends BaseActivity {

    private RecyclerView mRecyclerView;
    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    /**
     * Set in initView and passed to initRV by initData, so it must be filled before initData runs.
     * If the extra is missing this is null, and Gson leaves null fields out by default, so the
     * request would carry no courseid key.
     */
    String Courseid;
    /**
     * Owned by the activity: initRV2 clears and refills it, and the adapter built in setAdapterRV
     * reads items back from this same list by position.
     */
    private ArrayList<HomeItem01> mHomeItemList = new ArrayList<>();
    HomeAdapter01 mHomeAdapter01;

    /**
     * The "Courseid" key must match the key read in initView, or the activity starts with a null
     * course id.
     */
    public static void launch(Context context, String Courseid) {
        Intent intent = new Intent(context, PsVideoDetailsActivity2.class);
        intent.putExtra("Courseid", Courseid);
        context.startActivity(intent);
    }


    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details2;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.liufengllyqianocouresbtp.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        Courseid = getIntent().getStringExtra("Courseid");


        // The title bar's left button only closes the activity; it does not release the player
        // itself, which is left to onPause.
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void initData() {
        initRV(Courseid);
        initRV2();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, for example by
        // leaving full screen, so the activity stays open in that case.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    private void initRV2() {
        // Clearing first means a second call replaces the six items instead of appending another
        // six.
        mHomeItemList.clear();

        mHomeItemList.add(new HomeItem01("3000套Excel模板 -免费下载", "Office 、 WPS复制这段内容后打开百度网盘App，操作更方便哦。 链接：   https://pan.baidu.com/s/EXAMPLE-SHARE-1    提取码：XXXX", com.dalvitor.app.R.mipmap.ic_excel_mb));
        mHomeItemList.add(new HomeItem01("财务 工程 统计 Excel模板 -免费下载", "Office 、 WPS复制这段内容后打开百度网盘App，操作更方便哦。 链接：   https://pan.baidu.com/s/EXAMPLE-SHARE-1    提取码：XXXX", com.dalvitor.app.R.mipmap.ic_excel_mb_02));
        mHomeItemList.add(new HomeItem01("价值998元的Excel精品教程免费送", "请使用百度网盘下载  .链.接: https://pan.baidu.com/s/EXAMPLE-SHARE-2 提取码: XXXX 复制这段内容后打开百度网盘手机App，操作更方便哦", com.dalvitor.app.R.mipmap.ic_excel_jc_02));
        mHomeItemList.add(new HomeItem01("2016丘比特Piano从入门到精通免费送", "请使用百度网盘下载  .链.接: https://pan.baidu.com/s/EXAMPLE-SHARE-2 提取码: XXXX 复制这段内容后打开百度网盘手机App，操作更方便哦", com.dalvitor.app.R.mipmap.ic_excel_spjc));
        mHomeItemList.add(new HomeItem01("PC电脑版办公教程 -打包下载", "请使用百度网盘下载  .链.接: https://pan.baidu.com/s/EXAMPLE-SHARE-2 提取码: XXXX 复制这段内容后打开百度网盘手机App，操作更方便哦", com.dalvitor.app.R.mipmap.ic_pptmb_05));
        mHomeItemList.add(new HomeItem01("999套极简模板-打包下载", "复制下载网址地址\n" +
                "http://templates.example/s/sample#block", com.dalvitor.app.R.mipmap.ic_pptmb_01));

        setAdapterRV(mHomeItemList);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player here stops playback and frees the decoder whenever the activity
        // leaves the foreground.
        Jzvd.releaseAllVideos();
    }
    /**
     * The Retrofit instance has no converter, so the call is typed as a raw ResponseBody and the
     * JSON is parsed by hand with Gson in the callback.
     */
    private void initRV(String dataBean) {

        //1.创建retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        ///2.创建 网络请求接口 所对应的 Api 类
        APi request = retrofit.create(APi.class);

        PsDetilsInfo psDetilsInfo = new PsDetilsInfo();
        psDetilsInfo.setUid("");
        psDetilsInfo.setCourseid(dataBean);
        psDetilsInfo.setCid("006");
        psDetilsInfo.setSession("");


        // FormBody.create resolves to the inherited RequestBody.create, so this sends the Gson
        // text as a plain JSON body with the given media type, not as form fields.
        RequestBody jsonBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(psDetilsInfo));
        //3.对 发送请求 进行封装
        Call<ResponseBody> call = request.getPS_List(jsonBody);

        //4.发送异步请求
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit on Android delivers this callback on the main thread, so the player can
                // be touched directly. An error status has no body, and leaves the player empty.
                if (response != null && response.body() != null) {
                    try {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once; the same text is logged and then parsed.
                        String json = response.body().string();
                        Log.e("jsonlly", json);
                        PsDetailsBean bean = new Gson().fromJson(json, PsDetailsBean.class);
                        // Only the first detail entry is used: its video URL becomes the source
                        // and its text becomes the title. A reply without one leaves the player
                        // empty.
                        if (bean != null && bean.getDetail() != null && !bean.getDetail().isEmpty()) {
                            // The first entry's getVideo value is the source and its getText value
                            // is the title shown on the player.
                            mJzVideoPlayer.setUp(bean.getDetail().get(0).getVideo()
                                    , bean.getDetail().get(0).getText());
                            mJzVideoPlayer.startVideoAfterPreloading();
                        }


                    } catch (IOException | JsonParseException e) {
                        // Both a failed read and malformed JSON end here; the error is logged and
                        // the player keeps no source.
                        Log.e("jsonlly", e.toString());
                        e.printStackTrace();
                    }
                }

            }

            // A network failure does nothing: the player stays unset and no message appears.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }

        });


    }


    private void setAdapterRV(List<HomeItem01> mList) {
        // With a null or empty list the method returns before setting a layout manager or adapter,
        // so the grid stays blank.
        if (mList == null || mList.size() == 0) {
            return;
        }

        // The anonymous adapter binds from the captured mList, not from its own data, so that list
        // and the one passed to updateData must stay the same and in step.
        mHomeAdapter01 = new HomeAdapter01(this) {

            @Override
            public void onBindView(BaseRecyclerHolder mHolder, final int position) {
                final HomeItem01 bean = mList.get(position);
                ImageView imageView = mHolder.getView(com.dalvitor.app.R.id.picUrl);
                Glide.with(PsVideoDetailsActivity2.this).load(bean.getPicUrl()).into(imageView);
                TextView tvTitle = mHolder.getView(com.dalvitor.app.R.id.tvTitle);
                CardView ll_item = mHolder.getView(com.dalvitor.app.R.id.ll_item);
                tvTitle.setText(bean.getTitle());
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each card's listener captures its own item, so the dialog always shows
                        // the tapped item even after views are recycled.
                        showDialogAD(bean);
                    }
                });
            }
        };
        mHomeAdapter01.updateData(mList);
        // Two vertical columns; a staggered layout lets cards of different heights pack without
        // lining up rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mRecyclerView.setAdapter(mHomeAdapter01);
        mHomeAdapter01.notifyDataSetChanged();

    }


    /**
     * The dialog message and the copied text both come from getUrl, so the user sees exactly the
     * text that goes to the clipboard.
     */
    private void showDialogAD(HomeItem01 bean) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage( bean.getUrl());
        builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String clipText = bean.getUrl();

                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip has a null label and holds only the plain text, which replaces whatever
                // was on the clipboard before.
                cm.setPrimaryClip(ClipData.newPlainText(null, clipText));
                C.showToast(PsVideoDetailsActivity2.this, "复制成功" + clipText);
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
