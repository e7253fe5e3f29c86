/*
 * Plays a list of videos read from a local JSON resource named by the "type" intent extra.
 * initData parses it with Gson, flattens every session's items into mData as title-and-URL beans,
 * binds them through an anonymous PPtVodieAdapter01 and starts the first entry. initData uses
 * titleBar, mJzVideoPlayer and mRecyclerView, which initView looks up, so it depends on initView
 * having run first. Tapping a row puts its title in the title bar, marks only that row selected,
 * rebinds the list and plays its URL, and onPause releases every player.
 */
package com.dalvitor.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.dalvitor.app.adapter.PPtVodieAdapter01;
import com.dalvitor.app.data.PsVideoRMBean;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.devio.hi.ui.R;

/**
 * ps视频
 */
public class PsVideoDetailsActivity extends BaseActivity {
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;
    private CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details;
    }
    /**
     * One flat list shared by the binding code and the click handler; selection is stored in each
     * bean's secleted flag rather than in the adapter.
     */
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData=new ArrayList<>();;
    @Override
    public void initData() {
        JsonGetUtil.get();
        String name = getIntent().getStringExtra("type");

        String json = JsonGetUtil.getJson(this, name);
        Gson gson = new Gson();
        PsVideoRMBean psVideoRMBean = gson.fromJson(json, PsVideoRMBean.class);
        List<PsVideoRMBean.DataBean.SessionsBean> sessions =
                psVideoRMBean.getData().getSessions();
        // Sessions and their items keep their order, so two sessions with 3 and 2 items give 5
        // rows: the first session's 3 items, then the second's 2.
        for (int i = 0; i < sessions.size(); i++) {
            List<PsVideoRMBean.DataBean.SessionsBean.ItemsBean> items = sessions.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                PPT_Rmjc_bean.DataBean.SearchListsBean bean =
                        new PPT_Rmjc_bean.DataBean.SearchListsBean();
                bean.setTitle(items.get(j).getName());
                bean.setUrl(items.get(j).getVideo_url());
                mData.add(bean);
            }
        }
        PPtVodieAdapter01 mAdapter = new PPtVodieAdapter01(this) {

            @Override
            public void onBindView(BaseRecyclerHolder baseViewHolder, int position) {
                // Reads from the activity's mData, the same list handed to the adapter through
                // updateData below.
                PPT_Rmjc_bean.DataBean.SearchListsBean bean = PsVideoDetailsActivity.this.mData.get(position);
                TextView textView = baseViewHolder.getView(com.dalvitor.app.R.id.tvTitle);
                textView.setText(bean.getTitle());
                LinearLayout clItem = baseViewHolder.getView(com.dalvitor.app.R.id.clItem);
                // The selected row's title is shown in the wheat color and every other row in
                // text_color_3.
                if (bean.getSecleted()) {
                    textView.setTextColor(PsVideoDetailsActivity.this.getResources().getColor(com.dalvitor.app.R.color.wheat));

                } else {
                    textView.setTextColor(PsVideoDetailsActivity.this.getResources().getColor(com.dalvitor.app.R.color.text_color_3));

                }
                clItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleBar.getCenterTextView().setText(bean.getTitle());
                        // Clearing every flag before setting one leaves exactly one row selected,
                        // so tapping row 2 after row 0 moves the highlight.
                        for (int i = 0; i < PsVideoDetailsActivity.this.mData.size(); i++) {
                            PsVideoDetailsActivity.this.mData.get(i).setSecleted(false);
                        }
                        PsVideoDetailsActivity.this.mData.get(position).secleted=true;
                        // Rebinds all rows so the new selection colors appear.
                        notifyDataSetChanged();
                        mJzVideoPlayer.setUp(PsVideoDetailsActivity.this.mData.get(position).getUrl()
                                , PsVideoDetailsActivity.this.mData.get(position).getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();
                    }
                });
            }
        };
        mAdapter.updateData(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // An empty list starts no playback; otherwise the first entry plays at once.
        if (mData == null || mData.size() == 0) {
        } else {
            mJzVideoPlayer.setUp(mData.get(0).getUrl()
                    , mData.get(0).getTitle());
            mJzVideoPlayer.startVideoAfterPreloading();
        }
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.liufengllyqianocouresbtp.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the screen closes only when it does not consume
        // it.
        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

}
