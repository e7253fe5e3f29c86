/*
 * Plays the videos of one bundled course. initView reads the course file named by the "type"
 * extra, parses it into an XsrmBean and starts the first slice of the first section. initData
 * needs the dataBean that initView sets, so initView must run first. initData turns each slice of
 * that first section into a row holding a title, a URL and a selected flag, then starts the first
 * row again. Tapping a row moves the selection to it, recolours the rows, shows its title and
 * plays its video.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.dalvitor.app.adapter.PPtVodieAdapter01;
import com.dalvitor.app.data.XsrmBean;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.devio.hi.ui.R;

public class VideoDetailsActivity2 extends BaseActivity {
    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;

    /**
     * The type is the name of the bundled course file that initView reads.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, VideoDetailsActivity2.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details3;
    }

    @Override
    public void initData() {


        // Clearing first keeps a repeated call from adding the rows twice.
        mData.clear();

        // Only section 0 is used; any later sections are ignored, and a course with no sections
        // throws here.
        List<XsrmBean.AlbumBean.SectionsBean.SlicesBean> list = dataBean.getAlbum().getSections().get(0).getSlices();
        for (int i = 0; i < list.size(); i++) {
            PPT_Rmjc_bean.DataBean.SearchListsBean b = new PPT_Rmjc_bean.DataBean.SearchListsBean();

            // Selection is stored in the row beans themselves, and only the first row starts
            // selected.
            if (i == 0) {
                b.setSecleted(true);
            }
            b.setTitle(list.get(i).getTitle());
            b.setUrl(list.get(i).getV_normal());
            mData.add(b);
        }

        PPtVodieAdapter01 tPPtSearchAdapter;
        tPPtSearchAdapter = new PPtVodieAdapter01(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {

                // Reads from mData, the list that the click handler below changes, so the colour
                // follows the current selection.
                PPT_Rmjc_bean.DataBean.SearchListsBean bean = mData.get(position);

                TextView textView = holder.getView(com.dalvitor.app.R.id.tvTitle);
                textView.setText(bean.getTitle());

                LinearLayout linearLayout = holder.getView(com.dalvitor.app.R.id.clItem);
                if (bean.getSecleted()) {
                    textView.setTextColor(getResources().getColor(com.dalvitor.app.R.color.wheat));
                } else {
                    textView.setTextColor(getResources().getColor(com.dalvitor.app.R.color.text_color_3));
                }
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag, then sets only this row's flag; tapping position 2 of
                        // 5 leaves false, false, true, false, false. The adapter then redraws
                        // every row, and the player switches to this row's URL and title.
                        titleBar.getCenterTextView().setText(bean.getTitle());
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setSecleted(false);
                        }
                        mData.get(position).setSecleted(true);
                        notifyDataSetChanged();
                        mJzVideoPlayer.setUp(mData.get(position).getUrl(), mData.get(position).getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();
                    }
                });
            }
        };
        tPPtSearchAdapter.updateData(mData);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(tPPtSearchAdapter);
        // An empty slice list adds no rows and starts no video here.
        if (null != mData && 0 != mData.size()) {
            mJzVideoPlayer.setUp(mData.get(0).getUrl(), mData.get(0).getTitle());
            mJzVideoPlayer.startVideoAfterPreloading();
        }
    }

    /**
     * Set by initView and read by initData.
     */
    XsrmBean dataBean;

    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public void initView() {

        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.liufengllyqianocouresbtp.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        FrameLayout mFrameLayout = findViewById(com.dalvitor.app.R.id.mFrameLayout);
        if (C.isStartAD) {
            new BannerAD(this, mFrameLayout);
        }
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        JsonGetUtil.get();
        String json = JsonGetUtil.getJson(this, getIntent().getStringExtra("type"));
        // The parsed course is kept in dataBean so that initData can build the rows from it.
        dataBean = new Gson().fromJson(json, XsrmBean.class);
        List<XsrmBean.AlbumBean.SectionsBean.SlicesBean> list = dataBean.getAlbum().getSections().get(0).getSlices();
        // An empty first section makes get(0) throw here, before the empty-list check in initData.
        mJzVideoPlayer.setUp(list.get(0).getV_normal(), list.get(0).getTitle());
        mJzVideoPlayer.startVideoAfterPreloading();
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
        // Releases every Jzvd player whenever this screen is paused.
        super.onPause();
        Jzvd.releaseAllVideos();
    }


}
