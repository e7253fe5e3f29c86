/*
 * Shows a vertical list of lessons read from a JSON asset bundled with the app, and opens a video
 * screen when an item is tapped. initView reads and parses the asset into PianoJcBean entries and
 * hands them to setAdpter, which binds each entry's title, cover and position into
 * PianoListAdapter rows. setListener wires the pull-to-refresh and load-more gestures; these only
 * close their indicators and move the page counter. initRVList can post a JSON request through
 * Retrofit and parse the reply into PSlistBean. isOnline guards the refresh, and startAct passes a
 * JSON string to ResourceDetailActivity.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.adapter.PianoListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PianoJcBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseFragment_05 extends BaseFragment {
    private View rootView;
    private String  search="";
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<LeftListBean> mList_lfet = new ArrayList<>();
    private ArrayList  mList_right = new ArrayList();
    /**
     * Page counter starting at 1: load-more adds one, and a refresh that finds a network sets it
     * back to 1.
     */
    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();
    TabLayout mTabLayout;
    /**
     * Created by setAdpter during initView, bound to the list parsed from the asset.
     */
    PianoListAdapter mPianoListAdapter;

    @Override
    public int getLayoutId() {
        // The views initView looks up come from rootView, which onCreateView inflates from a
        // different layout than this one.
        return R.layout.frgment_template;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // No parent is passed, so the attach flag has no effect and the layout's root parameters
        // are not resolved against container; rootView must be set here before initView runs,
        // since every lookup there goes through it.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;

    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = rootView.findViewById(R.id.titleBar);

        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        // The tab strip in this layout is hidden, leaving only the single list on screen.
        mTabLayout.setVisibility(View.GONE);

        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        JsonGetUtil.get();
        // JsonGetUtil reads the named asset into a string and Gson maps it onto PianoJcBean; the
        // list from getData feeds the adapter as is, so its order is the display order.
        String json = JsonGetUtil.getJson(getActivity(), "钢琴指法踏板.json");
        Gson gson = new Gson();
        PianoJcBean jcBean = gson.fromJson(json, PianoJcBean.class);
        List<PianoJcBean.DataBean> data = jcBean.getData();
        setAdpter(data);

        FrameLayout mFrameLayout = rootView.findViewById(R.id.mFrameLayout);
        // A banner is created only when the isStartAD flag on C is set; it receives the frame
        // layout and the instance is not kept.
        if (C.isStartAD) {
            BannerAD bannerAD = new BannerAD(getActivity(), mFrameLayout);
        }





    }



    /**
     * Serializes a PsListInfo with fixed values (type ALL, classify SALON, start 500, count 100,
     * cid 005) to JSON and posts it through the getPS_List call of APi at Constant.PS_URL. enqueue
     * runs the call in the background, and Retrofit delivers the callbacks on the Android main
     * thread.
     */
    private void initRVList() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.PS_URL).build();
        APi api = retrofit.create(APi.class);
        PsListInfo psListInfo = new PsListInfo();
        psListInfo.setType("ALL");
        psListInfo.setClassify("SALON");
        psListInfo.setStart("500");
        psListInfo.setCount("100");
        psListInfo.setCid("005");
        String json = new Gson().toJson(psListInfo);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is labelled as UTF-8 JSON, so it is sent as the Gson string itself rather than
        // as form fields.
        RequestBody body = FormBody.create(mediaType, json);
        Call<ResponseBody> call = api.getPS_List(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both refresh and load-more indicators are stopped first, so the layout stops
                // spinning whatever the reply holds.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null) {
                    try {
                        // string() reads the whole body stream once and can throw IOException,
                        // which is caught below and logged under the same tag.
                        String s = response.body().string();
                        Log.e("jsonlly2", s);
                        PSlistBean psLisyBean = new Gson().fromJson(s, PSlistBean.class);
                        psLisyBean.getCourseList();



                        mRefreshLayout.finishRefresh();
                    } catch (IOException e) {
                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The Handler binds to the calling thread's looper, so the runnable runs there
                // after 500 ms; the indicator closes before the network check, so it also closes
                // when offline.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have left its screen during the wait.
                        if (getActivity() == null) return;
                        mRefreshLayout.finishRefresh();
                        // Offline, the toast is shown and the page counter keeps its value.
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            return;
                        }
                        page = 1;
                    }
                }, 500);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only advances the page counter; the first page is 1. The whole list is
                // already shown, so the load-more ends at once.
                page++;
                refreshlayout.finishLoadMore();
            }
        });

    }


    private void setAdpter(List<PianoJcBean.DataBean> list) {

        // The anonymous adapter captures the list parameter, so each bind indexes the same list
        // that updateData receives, with pos used directly as the index.
        mPianoListAdapter = new PianoListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, final int pos) {
                final PianoJcBean.DataBean dataBean = list.get(pos);
                TextView tv_title = holder.getView(R.id.tv_title);
                RoundCornerImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_page = holder.getView(R.id.tv_page);
                // The position label is one-based: for pos 0 in a list of 12 the text ends with
                // (1/12).
                tv_page.setText("钢琴零基础入门（" + (pos+1) + "/" + list.size() + "）");
                tv_title.setText(dataBean.getMaterialName());
                Glide.with(getActivity()).load(dataBean.getMaterialCover()).into(iv_image);
                View ll_item = holder.getView(R.id.ll_item);
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appending an empty string turns the preview value into a String whatever
                        // its type; the scene name goes along as the second value.
                        VideoDetailsActivity.launch(getActivity(), dataBean.getMaterialPreview() + "", dataBean.getScenesName());
                    }
                });
            }
        };
        // Data is handed over before the adapter is attached, and notifyDataSetChanged then asks
        // the RecyclerView to draw every row.
        mPianoListAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPianoListAdapter);
        mPianoListAdapter.notifyDataSetChanged();
    }

    private boolean isOnline() {
        // Needs an attached fragment, since getActivity() supplies the system service; the refresh
        // callback checks that first.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, so both that case and
        // a network that is not connected yield false.
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Puts the given string under the "json" extra of an Intent for ResourceDetailActivity and
     * starts that activity from this fragment.
     */
    public void startAct(String json) {
        Intent activity = new Intent(getActivity(), ResourceDetailActivity.class);
        activity.putExtra("json", json);
        startActivity(activity);
    }


}
