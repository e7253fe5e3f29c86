/*
 * Shows a fixed list of beginner piano lessons read from a bundled JSON file, not fetched from the
 * network. initView reads the file through JsonGetUtil, parses it with Gson into PianoJcBean and
 * passes its data list to setAdpter. setAdpter builds a PianoListAdapter whose rows open
 * VideoDetailsActivity with the lesson's preview and scenes name. The tab strip is hidden, a
 * banner ad is added when C.isStartAD is true, and the refresh gesture only checks connectivity
 * and resets the page counter.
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
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseFragment_04 extends BaseFragment  {

    /**
     * Refresh container; its listeners in setListener end the indicators and adjust page.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    TabLayout mTabLayout;
    /**
     * Root view from onCreateView; initView reads every widget from it, so it must exist before
     * initView runs.
     */
    private View rootView;


    private String search = "";
    private ArrayList<LeftListBean> mList_lfet =  new ArrayList<>();
    private  ArrayList mList_right =  new ArrayList<>();

    /**
     * Page counter: reset to 1 by a refresh while online and advanced by each load-more gesture.
     */
    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData =  new ArrayList<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.frgment_template;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With a null root, attachToRoot has no effect, and the returned layout is the view this
        // fragment shows.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }


    @Override
    public void initView()
    {

        CommonTitleBar mTitleBar =   rootView.findViewById(org.devio.hi.ui.R.id.titleBar);


        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);



        mTabLayout =  rootView.findViewById(R.id.tablayout);
        // Hidden, since this list is one flat set with no ranges to choose.
        mTabLayout.setVisibility(View.GONE);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);


        JsonGetUtil.get();
        // The lesson data comes from a named JSON file read by JsonGetUtil; its shape must match
        // PianoJcBean for Gson to fill getData().
        String json = JsonGetUtil.getJson(getActivity(), "钢琴基础乐理.json");
        PianoJcBean mPianoJcBean =  new Gson().fromJson(json,PianoJcBean.class);

        List<PianoJcBean.DataBean> mList = mPianoJcBean.getData();

        // The whole list is bound once here, and no listener in this class reloads it.
        setAdpter(mList);


        FrameLayout mFrameLayout = rootView.findViewById(R.id.mFrameLayout);

        // The banner is created in mFrameLayout only when C.isStartAD is true.
        if (C.isStartAD)
        {
            //开启广告
            new BannerAD(getActivity(), mFrameLayout);
        }

    }



    /**
     * Posts a fixed request (start 500, count 100, type ALL, classify SALON, cid 005) and parses
     * the reply; the parsed list stays local to the callback.
     */
    private void initRVList()
    {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();

        APi movieServiceApi = retrofit.create(APi.class);

        PsListInfo mPsListInfo = new PsListInfo();
        mPsListInfo.setType("ALL");
        mPsListInfo.setClassify("SALON");
        mPsListInfo.setStart("500");
        mPsListInfo.setCount("100");
        mPsListInfo.setCid("005");
        Gson mGson = new Gson();
        String mJson = mGson.toJson(mPsListInfo);

        // FormBody.create is RequestBody's inherited static factory, so the body is the raw JSON
        // text with a JSON media type.
        final Call<ResponseBody> call = movieServiceApi.getPS_List(FormBody.create(MediaType.parse("application/json; charset=utf-8"),mJson));
        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {

                // Indicators end on any HTTP reply, before the body is read.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                if (response!=null)
                {
                    try {

                        // string() consumes the body stream, so the body can be read only once.
                        String json = response.body().string();

                        Log.e("jsonlly2",json);


                        PSlistBean mPSlistBean =  new Gson().fromJson(json,PSlistBean.class);

                        List<PSlistBean.CourseListBean> mList =  mPSlistBean.getCourseList();

                        mRefreshLayout.finishRefresh();

                    } catch (IOException e) {

                        // Read errors are only logged.
                        Log.e("jsonlly2",e.toString());

                        e.printStackTrace();
                    }
                }

            }

            // Transport failures are ignored.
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
     * Refresh re-checks connectivity after 500 ms; load more only advances page.
     */
    @Override
    public void setListener()
    {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {

                // A Handler made without a Looper binds to the main thread's Looper here, so the
                // runnable may touch views.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The fragment may have left its screen during the wait.
                        if (getActivity() == null) return;

                        //结束刷新

                        mRefreshLayout.finishRefresh();


                        // Offline, a 网络错误 toast appears and page keeps its value; online, page
                        // goes back to 1.
                        if(!isOnline())
                        {
                            //显示提示
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                        }else
                        {
                            page = 1;
                        }




                    }
                }, 500);
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {

                    // Only the counter advances; the whole list is already shown, so the load-more
                    // ends at once.
                    page++;
                    refreshLayout.finishLoadMore();
            }
        });

    }


    PianoListAdapter mPianoListAdapter;
    /**
     * Builds an adapter over list and installs it on the right-hand RecyclerView with a new
     * LinearLayoutManager.
     */
    private void  setAdpter(final List<PianoJcBean.DataBean> list)
    {
        mPianoListAdapter = new PianoListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                final PianoJcBean.DataBean bean = list.get(position);

                TextView mTextView = holder.getView(R.id.tv_title);
                RoundCornerImageView mRoundCornerImageView = holder.getView(R.id.iv_image);
                TextView mTextPage = holder.getView(R.id.tv_page);

                // Numbers each row against the list size; e.g. position 2 in a 20-item list reads
                // 钢琴零基础入门（3/20）.
                String text = "钢琴零基础入门（" + (position + 1) + "/"+list.size()+"）";
                mTextPage.setText(text);

                mTextView.setText(bean.getMaterialName());

                // Each row loads its own cover from getMaterialCover into the rounded image view.
                Glide.with(getActivity())
                        .load(bean.getMaterialCover())
                        .into(mRoundCornerImageView);

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The preview is passed as text through concatenation, together with the
                        // scenes name.
                        VideoDetailsActivity.launch(getActivity(), "" + bean.getMaterialPreview(),bean.getScenesName());
                    }
                });

            }
        };

        // The adapter gets its data before it is attached, and notifyDataSetChanged asks for a
        // full rebind.
        mPianoListAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPianoListAdapter);
        mPianoListAdapter.notifyDataSetChanged();

    }




    /**
     * True only when an active network exists and is connected. getActivity() must be non-null,
     * which the refresh runnable checks before calling it.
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
     * Opens ResourceDetailActivity with id under the extra key json.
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

}
