/*
 * Shows one stage of piano course entries as a scrollable strip of eleven range tabs above a list.
 * Selecting a tab posts a JSON request through Retrofit for that range. When the reply still
 * matches the selected range in pageNum, it is parsed with Gson into PSlistBean and shown through
 * a fresh PSListAdapter. pageNum is shared state: onTabSelected sets it, the reply callback checks
 * it, and each row adds it to its episode number. Tapping a row opens PsVideoDetailsActivity2 with
 * that course's id, while the refresh and load-more gestures only end their indicators.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.PsVideoDetailsActivity2;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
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
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 阶段课程 3
 */

public class CourseFragment_03 extends BaseFragment  {

    /**
     * Refresh container whose indicators are ended both by its own listeners and by every HTTP
     * reply in initRVList.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    TabLayout mTabLayout;
    /**
     * Root view created in onCreateView; every findViewById in initView reads from it, so initView
     * depends on onCreateView having run.
     */
    private View rootView;

    /**
     * Tab definitions; each title becomes a tab's text in inTopList and is the key that
     * onTabSelected matches on.
     */
    private ArrayList<LeftListBean> TopList =  new ArrayList<>();
    private String search = "";
    private ArrayList<LeftListBean> mList_lfet =  new ArrayList<>();
    private  ArrayList mList_right =  new ArrayList<>();

    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData =  new ArrayList<>();

    /**
     * Reports a layout id to BaseFragment, but the view this fragment shows is the one
     * onCreateView inflates and returns below.
     */
    @Override
    public int getLayoutId()
    {
        return R.layout.frgment_template;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With a null root, LayoutInflater ignores attachToRoot and returns the inflated layout
        // itself, without layout params from a parent.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }


    /**
     * Wires up the views, builds the tabs and starts the first load with start 0.
     */
    @Override
    public void initView()
    {

        CommonTitleBar mTitleBar =   rootView.findViewById(org.devio.hi.ui.R.id.titleBar);


        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);



        // The tab strip is turned on here, since choosing a range drives every load after the
        // first.
        mTabLayout =  rootView.findViewById(R.id.tablayout);
        mTabLayout.setVisibility(View.VISIBLE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);



        // Tab titles must match the strings compared in onTabSelected character for character,
        // because tabs are dispatched by text. Only the first entry is flagged true. A new view
        // starts the list again.
        TopList.clear();
        TopList.add(new LeftListBean("丘比特Piano001-100","SALON",true));
        TopList.add(new LeftListBean("丘比特Piano101-200","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano201-300","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano301-400","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano401-500","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano501-600","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano601-700","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano701-800","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano801-900","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano901-1000","SALON",false));
        TopList.add(new LeftListBean("丘比特Piano1001-1051","SALON",false));


        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mintent = new Intent(getActivity(),SearchActivity.class);
                startActivity(mintent);
            }
        });

        // inTopList adds the tabs before it sets the listener, so the first tab's automatic
        // selection fires no onTabSelected. This explicit call loads that range instead, with
        // pageNum still at its initial 0.
        inTopList();
        initRVList("0","100");


    }




    /**
     * Fetches one range of course entries asynchronously. start must be the same text as the
     * pageNum the tab sets, or the reply is discarded. A new Retrofit instance and service proxy
     * are built on each call.
     */
    private void initRVList(String start,String count)
    {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();

        APi movieServiceApi = retrofit.create(APi.class);

        // The request carries type ALL, classify SALON, cid 005 and a count of 100; only start
        // varies, e.g. the 201-300 tab sends start 200.
        PsListInfo mPsListInfo = new PsListInfo();
        mPsListInfo.setType("ALL");
        mPsListInfo.setClassify("SALON");
        mPsListInfo.setStart(start);
        mPsListInfo.setCount("100");
        mPsListInfo.setCid("005");
        Gson mGson = new Gson();
        String mJson = mGson.toJson(mPsListInfo);

        // FormBody.create is RequestBody's inherited static factory, so the body is the raw JSON
        // text with a JSON media type, not form fields.
        final Call<ResponseBody> call = movieServiceApi.getPS_List(FormBody.create(MediaType.parse("application/json; charset=utf-8"),mJson));
        // enqueue returns at once, and on Android Retrofit delivers the callbacks on the main
        // thread. That lets the callback touch views and read pageNum after the tab handler has
        // set it.
        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {

                // Indicators are ended for any HTTP reply, before the checks below, so a dropped
                // or non-success reply still stops the spinner.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                // body() is null for non-success responses, which leave the list as it is, and an
                // answer for a range that is no longer the selected one is dropped.
                if (response!=null && response.body()!=null && start.equals(pageNum + ""))
                {
                    // Example: choosing 101-200 calls initRVList with start 100, then sets pageNum
                    // to 100. Its reply passes because "100" equals "100", while a slower reply
                    // for start 0 from the earlier tab is rejected.
                    try {

                        // body() is read only once, since string() consumes the stream.
                        String json = response.body().string();

                        Log.e("jsonlly2",json);


                        // Malformed JSON raises JsonParseException, caught below; an empty body
                        // makes Gson return null, which the next check handles.
                        PSlistBean mPSlistBean =  new Gson().fromJson(json,PSlistBean.class);

                        // Each response builds a new adapter over the returned list, replacing
                        // whatever the previous tab showed; a reply without a list leaves it.
                        if (mPSlistBean != null && mPSlistBean.getCourseList() != null) {
                            List<PSlistBean.CourseListBean> mList =  mPSlistBean.getCourseList();
                            setAdpter(mList);
                        }

                        mRefreshLayout.finishRefresh();

                    } catch (IOException | JsonParseException e) {

                        // Read or parse errors are only logged, and the list keeps its previous
                        // contents.
                        Log.e("jsonlly2",e.toString());

                        e.printStackTrace();
                    }
                }

            }

            // Transport failures are ignored: the list stays as it was and no indicator is ended
            // here.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }



    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    @Override
    public void onPause()
    {
        super.onPause();

    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    /**
     * Neither gesture fetches data: refresh ends after a 500 ms delay and load more ends at once.
     */
    @Override
    public void setListener()
    {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {

                // A Handler made without a Looper binds to the calling thread's Looper, here the
                // main thread, so run executes there.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //结束刷新
                        mRefreshLayout.finishRefresh();

                    }
                }, 500);
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {

                    mRefreshLayout.finishLoadMore();
            }
        });

    }


    /**
     * Replaced by a new instance on each accepted reply.
     */
    PSListAdapter mPSListAdapter;
    /**
     * Offset of the selected range: onTabSelected sets it, the reply filter compares it with
     * start, and onBindView adds it to row numbers.
     */
    int pageNum = 0;
    /**
     * Builds an adapter bound to list and installs it on the right-hand RecyclerView with a new
     * LinearLayoutManager, dropping the previous adapter and manager.
     */
    private void  setAdpter(final List<PSlistBean.CourseListBean> list)
    {
        mPSListAdapter = new PSListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                // Rows read from the list captured when the adapter was built, so the adapter
                // shows exactly the entries of the reply that created it.
                final PSlistBean.CourseListBean bean = list.get(position);

                TextView mTextView = holder.getView(R.id.tv_title);
                RoundCornerImageView mRoundCornerImageView = holder.getView(R.id.iv_image);
                TextView mTextPage = holder.getView(R.id.tv_page);

                // pageNum is read when the row binds; e.g. position 4 with pageNum 200 reads
                // 丘比特Piano第（205/1051）集.
                String text = "丘比特Piano第（" + (position + 1+pageNum) + "/"+"1051）集";
                mTextPage.setText(text);

                mTextView.setText(bean.getCoursename());

                // Every row shows the same bundled logo, not a per-course image.
                Glide.with(getActivity())
                        .load(R.mipmap.logo)
                        .into(mRoundCornerImageView);

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Concatenation with an empty string passes the course id as text.
                        PsVideoDetailsActivity2.launch(getActivity(), "" + bean.getCourseid());
                    }
                });

            }
        };

        mPSListAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();

    }




    /**
     * True only when an active network exists and reports itself connected. It needs an attached
     * activity, since getActivity() is dereferenced.
     */
    private boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }


    /**
     * Opens ResourceDetailActivity, passing id under the extra key json.
     */
    public  void startAct(String id)
    {
        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
        intent.putExtra("json", id);
        startActivity(intent);
    }

    @Override
    public void initData()
    {

    }


    /**
     * Creates one tab per TopList entry, tagged with its index, then sets the strip's look and the
     * listener that loads a range per tab.
     */
    private void inTopList()
    {

        for (int i =0;i<TopList.size();i++)
        {

            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }


        // A zero indicator height hides the selection underline, and scrollable mode keeps all
        // eleven tabs in one row wider than the screen.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setOnTabSelectedListener replaces any listener set before it. onTabReselected is empty,
        // so tapping the current tab does not reload it.
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatch is by tab text; a title that matches none of the strings below changes
                // neither the list nor pageNum.
                String text =tab.getText().toString();

                // Each branch requests first and sets pageNum second. That order works because the
                // reply is handled only later, on the main thread.
                if(text.equals("丘比特Piano001-100"))
                {
                    initRVList("0","100");
                    pageNum = 0;
                }

                if (text.equals("丘比特Piano101-200"))
                {
                    initRVList("100","200");
                    pageNum = 100;
                }

                if (text.equals("丘比特Piano201-300"))
                {
                    initRVList("200","300");
                    pageNum = 200;

                }
                if (text.equals("丘比特Piano301-400"))
                {
                    initRVList("300","300");
                    pageNum = 300;
                }
                if (text.equals("丘比特Piano401-500"))
                {
                    initRVList("400","300");
                    pageNum = 400;
                }

                if (text.equals("丘比特Piano501-600"))
                {
                    initRVList("500","300");
                    pageNum = 500;
                }
                if (text.equals("丘比特Piano601-700"))
                {
                    initRVList("600","300");
                    pageNum = 600;
                }
                if (text.equals("丘比特Piano701-800"))
                {
                    initRVList("700","300");
                    pageNum = 700;
                }
                if (text.equals("丘比特Piano801-900"))
                {
                    initRVList("800","300");
                    pageNum = 800;
                }
                if (text.equals("丘比特Piano901-1000"))
                {
                    initRVList("900","300");
                    pageNum = 900;
                }
                // The last range starts at 1000, so its rows are numbered from 1001 up against the
                // fixed total of 1051 in onBindView.
                if (text.equals("丘比特Piano1001-1051"))
                {
                    initRVList("1000","300");
                    pageNum = 1000;
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }



}
