/*
 * Plays one video in a Jzvd player, using the URL and title from the launching intent; playback
 * starts once preloading ends. A back press goes to the player first, so fullscreen playback can
 * exit before the screen closes. Pausing the screen releases every Jzvd player.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import org.devio.hi.ui.R;

public class VideoDetailsActivity extends BaseActivity {
    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;

    /**
     * Both values are passed straight to the player in initView; a missing extra reaches setUp as
     * null.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details;
    }

    @Override
    public void initData() {


    }


    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public void initView() {

        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.liufengllyqianocouresbtp.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mJzVideoPlayer.setUp(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
        mJzVideoPlayer.startVideoAfterPreloading();

        FrameLayout mFrameLayout = findViewById(com.dalvitor.app.R.id.mFrameLayout);
        // The banner is added to the frame layout only when C.isStartAD is true.
        if (C.isStartAD)
            new BannerAD(this, mFrameLayout);
    }


    /**
     * A fullscreen player takes the back press first; only otherwise does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // This releases all Jzvd players in the process, not only this screen's player.
        Jzvd.releaseAllVideos();
    }


}
