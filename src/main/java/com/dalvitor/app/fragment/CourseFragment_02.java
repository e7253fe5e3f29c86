/*
 * Shows a course list fetched in ranges from the service at Constant.PS_URL, with three ranges
 * keyed by tab title. initView fills TopList, builds the tabs in inTopList and requests the first
 * range. initRVList sends a JSON body through Retrofit; onResponse parses the reply into
 * PSlistBean and passes the course list to setAdpter, which swaps in a new adapter. The pageNum
 * field is shared by three parts: the tab listener sets it, onResponse uses it to accept a reply
 * only for the current range, and the row label adds it to the position. Tapping a row opens
 * PsVideoDetailsActivity2 with that course's id.
 */
package com.dalvitor.app.fragment;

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
import com.google.gson.JsonParseException;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.PsVideoDetailsActivity2;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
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

public class CourseFragment_02 extends BaseFragment {
    private View rootView;
    private RecyclerView mRecyclerView_left, mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the tab titles; inTopList reads it, so it must be filled first.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    private String search = "";
    private ArrayList<LeftListBean> mList_lfet = new ArrayList<>();
    private ArrayList mList_right = new ArrayList();
    private int page = 1;
    PSListAdapter mPSListAdapter;
    TabLayout mTabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect, so the layout's own root is returned
        // and kept in rootView for the lookups in initView.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);


        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);

        mTabLayout.setVisibility(View.GONE);
        // The tab titles double as keys: onTabSelected matches on these exact strings, so renaming
        // a title here breaks its tab. A new view starts the list again.
        TopList.clear();
        TopList.add(new LeftListBean("PS高级进阶001-100", "MANICURE", true));
        TopList.add(new LeftListBean("PS高级进阶101-200", "MANICURE", false));
        TopList.add(new LeftListBean("PS高级进阶201-264", "MANICURE", false));
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        FrameLayout mFrameLayout = rootView.findViewById(R.id.mFrameLayout);
        if (C.isStartAD){
            new BannerAD(getActivity(), mFrameLayout);
        }
        // TabLayout selects the first tab added without calling a listener, and the listener is
        // attached only after the tabs exist, so nothing fetches the first range on its own.
        inTopList();
        // The first load matches the first tab, start 0, with pageNum left at its initial 0.
        initRVList("0","100");

    }
    /**
     * Start index of the selected range, 0, 100 or 200. onResponse compares it with the request's
     * start, and the row label adds it to the position.
     */
    int pageNum = 0;
    private void initRVList(String start,String count) {
        // No converter is added, so the call yields a raw ResponseBody, which onResponse parses
        // with Gson itself. A new Retrofit instance is built on every request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        APi apiService = retrofit.create(APi.class);
        PsListInfo info = new PsListInfo();

        info.setType("ALL");
        info.setClassify("SALON");
        // Only start changes between requests; the other fields are fixed, and Gson serializes
        // them all into the JSON body.
        info.setStart(start);
        info.setCount("100");
        info.setCid("005");

        Gson gson = new Gson();
        String strEntity = gson.toJson(info);
        // FormBody.create is the static RequestBody factory, so the body is the JSON string sent
        // with the JSON media type, not form fields.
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
                // Both animations end on every reply, whether or not its data is used.
                mRefreshLayout.finishLoadMore();
                // An answer for a range that is no longer the selected one is dropped, and so is
                // one without a body, such as an error status.
                if (response != null && response.body() != null && start.equals(pageNum + "")) {
                    String json = null;
                    try {
                        // The body can be read only once.
                        json = response.body().string();
                        Log.e("jsonlly2", json);
                        Gson gson = new Gson();
                        PSlistBean mPSlistBean = gson.fromJson(json, PSlistBean.class);
                        // Each successful response replaces the whole list with a new adapter
                        // instead of appending to it; a reply without a list leaves it as it is.
                        if (mPSlistBean != null && mPSlistBean.getCourseList() != null) {
                            List<PSlistBean.CourseListBean> mPSlistList = mPSlistBean.getCourseList();
                            setAdpter(mPSlistList);
                        }
                        mRefreshLayout.finishRefresh();
                    } catch (IOException | JsonParseException e) {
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
                // After 500 ms on the calling thread, the counter resets and the spinner stops; no
                // request is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mRefreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented but never used to build a request; paging goes through the
                // tabs, so the load-more ends at once.
                page++;
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Each call builds a new anonymous adapter whose binder reads from the captured list. The list
     * passed to updateData must be that same list so that positions and counts match.
     */
    private void setAdpter(List<PSlistBean.CourseListBean> list) {
        mPSListAdapter = new PSListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                PSlistBean.CourseListBean bean = list.get(position);
                TextView mTitle = holder.getView(R.id.tv_title);
                RoundCornerImageView mImage = holder.getView(R.id.iv_image);
                TextView mPage = holder.getView(R.id.tv_page);
                // The label adds the range start to the position; for example, row 0 with pageNum
                // 100 shows 101/264, over a fixed total of 264.
                mPage.setText("PS高级进阶（" + (position+pageNum+1) + "/" + 264 + "）");
                mTitle.setText(bean.getCoursename());
                // Each row shows the same bundled logo instead of a per-course image.
                Glide.with(getActivity()).load(R.mipmap.logo).into(mImage);
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The course id is turned into a String by concatenation before the detail
                        // screen is launched.
                        PsVideoDetailsActivity2.launch(getActivity(),bean.getCourseid()+"");
                    }
                });
            }
        };
        mPSListAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Setting the layout manager and adapter again on every reply replaces the whole list that
        // is shown.
        mRecyclerView_right.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one tab per TopList entry, tagged with its index, and attaches the listener that maps
     * each title to a range request.
     */
    private void inTopList() {
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab just;
            just = mTabLayout.newTab();
            just.setTag(i);
            just.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(just);
        }
        // A zero indicator height hides the underline of the selected tab.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching is on the exact title text, so these strings must stay identical to the
                // ones added in initView.
                String name = tab.getText().toString();
                if (name.equals("PS高级进阶001-100")){
                    // The request is sent before pageNum changes, and the reply is checked only
                    // after this method returns.
                    initRVList("0","100");
                    pageNum=0;
                }
                if (name.equals("PS高级进阶101-200")){
                    initRVList("100","200");
                    pageNum=100;
                }
                if (name.equals("PS高级进阶201-264")){
                    // The third range starts at 200; the label total of 264 marks where this range
                    // ends.
                    initRVList("200","200");
                    pageNum=200;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }
}
