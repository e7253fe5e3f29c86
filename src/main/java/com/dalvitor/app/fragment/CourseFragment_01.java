/*
 * Shows a scrollable list of piano lessons parsed with Gson from the file "钢琴零基础教学.json", which is
 * read through JsonGetUtil. initView finds the views, hides the tab bar, parses the file into
 * PianoJcBean and passes its data list to setAdpter. setAdpter binds each row's title, cover and
 * position label, and opens VideoDetailsActivity when a row is tapped. If C.isStartAD is set, a
 * BannerAD is placed in the frame layout. setListener attaches pull-to-refresh and load-more
 * handlers that only adjust the page counter, check the network and end the refresh animations;
 * the shown list is never reloaded.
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

public class CourseFragment_01 extends BaseFragment {
    private View rootView;
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private String search = "";
    private ArrayList<LeftListBean> mList_lfet = new ArrayList<>();
    private ArrayList mList_right = new ArrayList();
    /**
     * Set back to 1 by a refresh while the network is up, and raised by one on each load-more.
     */
    private int page = 1;
    PianoListAdapter mPianoListAdapter;
    TabLayout mTabLayout;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect, so the inflated layout's own root is
        // returned and kept in rootView, which initView searches for every view.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        // The id comes from the org.devio.hi.ui library's resources rather than this app's R.
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        // Only one list is shown here, so the tab bar stays hidden.
        mTabLayout.setVisibility(View.GONE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        JsonGetUtil.get();
        String jsondata = JsonGetUtil.getJson(getActivity(), "钢琴零基础教学.json");
        Gson gson = new Gson();
        // Gson returns null for empty or null input, so the file must hold a JSON object for the
        // getData call on the next line to work.
        PianoJcBean bean = gson.fromJson(jsondata, PianoJcBean.class);
        List<PianoJcBean.DataBean> mList = bean.getData();


        FrameLayout mFrameLayout = rootView.findViewById(R.id.mFrameLayout);
        // The banner is added only while the global C.isStartAD flag is set; otherwise the frame
        // stays empty.
        if (C.isStartAD){
            new BannerAD(getActivity(), mFrameLayout);
        }

        // The parsed list is bound directly; no network request feeds this screen's rows.
        setAdpter(mList);
    }

    private void initRVList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        APi apiService = retrofit.create(APi.class);
        PsListInfo info = new PsListInfo();

        info.setType("ALL");
        info.setClassify("SALON");
        info.setStart("500");
        info.setCount("100");
        info.setCid("005");

        Gson gson = new Gson();
        String strEntity = gson.toJson(info);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        //第三步动态代理对象调用指定方法（发起请求）
        Call<ResponseBody> repos = apiService.getPS_List(body);
        //第四步`网络连接/异步线程：我们使用当前的线程执行请求call.execute();`异步回调使用call.enqueue
        repos.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {
                //请求成功和请求失败都会进入这个方法，并且都能拿到response
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null) {
                    String json = null;
                    try {
                        json = response.body().string();
                        Log.e("jsonlly2", json);
                        Gson gson = new Gson();
                        PSlistBean mPSlistBean = gson.fromJson(json, PSlistBean.class);
                        List<PSlistBean.CourseListBean> mPSlistList = mPSlistBean.getCourseList();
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
    public int getLayoutId() {
        return R.layout.frgment_template;
    }


    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The Handler is bound to the thread that calls onRefresh, so the runnable runs
                // there 500 ms later, and only then does the spinner stop.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have left its screen during the wait.
                        if (getActivity() == null) return;
                        // The spinner is stopped before the network check, so it ends in both the
                        // online and the offline branch.
                        mRefreshLayout.finishRefresh();
                        if (isOnline()) {
                            // Only the counter is reset; the rows already shown are left as they
                            // are.
                            page = 1;
                        } else {
                            // When offline, a short toast is shown and page keeps its current
                            // value.
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            return;
                        }
                    }
                }, 500);
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page only counts upward here; no request reads it. The whole list is already
                // shown, so the load-more ends at once.
                page++;
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Each call builds a new anonymous adapter whose binder reads rows from the list captured
     * here. The list passed to updateData must therefore be this same list, or positions and
     * counts would disagree.
     */
    private void setAdpter(List<PianoJcBean.DataBean> list) {
        mPianoListAdapter = new PianoListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                PianoJcBean.DataBean bean = list.get(position);
                TextView mTitle = holder.getView(R.id.tv_title);
                RoundCornerImageView mImage = holder.getView(R.id.iv_image);
                TextView mPage = holder.getView(R.id.tv_page);
                // The label counts from one over the list length; for example, the third row of a
                // 12-item list shows 3/12.
                mPage.setText("钢琴零基础入门（" + (position+1) + "/"+list.size()+"）");
                mTitle.setText(bean.getMaterialName());
                // Glide is tied to the hosting activity, so the image load follows that activity's
                // lifecycle.
                Glide.with(getActivity()).load(bean.getMaterialCover()).into(mImage);
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenating with an empty string turns the preview value into a
                        // String, and a null value becomes the text "null".
                        VideoDetailsActivity.launch(getActivity(),bean.getMaterialPreview()+"",bean.getScenesName());
                    }
                });
            }
        };
        mPianoListAdapter.updateData(list);
        // The layout manager and adapter are set again on every call, so a second call replaces
        // the list that is shown.
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPianoListAdapter);
        mPianoListAdapter.notifyDataSetChanged();
    }

    /**
     * 网络是否可以用
     */
    private boolean isOnline() {
        // This needs an attached activity; the refresh runnable checks getActivity before it calls
        // here.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // offline.
        return (netInfo != null && netInfo.isConnected());
    }

    //跳转界面
    public void startAct(String url){
        // The given url is passed to ResourceDetailActivity under the extra key "json".
        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
        intent.putExtra("json",url);
        startActivity(intent);
    }
}
