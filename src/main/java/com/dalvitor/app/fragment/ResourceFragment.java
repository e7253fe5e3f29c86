/*
 * Shows a single-column list of resource entries read from a bundled JSON text, with pull gestures
 * that only end themselves. initData gets the text through JsonGetUtil, Gson parses it into
 * PptListResourceBean, and setAdpter wraps the resulting list in an anonymous adapter. That
 * adapter binds each row from the same list and, on a tap, opens ResourceDetailActivity with a
 * JSON name chosen by the row's position. setAdpter uses mRecyclerView_right, which initView
 * assigns, so initView must run before initData. The title bar's right-hand text and the bottom
 * banner both follow the isStartAD flag.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.adapter.PptResourceListAdapter;
import com.dalvitor.app.data.PptListResourceBean;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ResourceFragment extends BaseFragment {
    private String search = "";
    private View rootView;
    PptResourceListAdapter mPptRightAdapter;
    private ArrayList<LeftListBean> mList_lfet = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect, so the inflated layout itself is
        // returned. It is kept in rootView because initView looks up every widget through it.
        rootView = inflater.inflate(R.layout.frgment_resource, null, true);

        return rootView;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);

        // The right-hand text is shown only while isStartAD is true, but its click listener below
        // is set in both cases, so hiding the view is what keeps it from opening
        // VipDetailActivity.
        if (C.isStartAD) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }

        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VipDetailActivity.class);
                startActivity(intent);
            }
        });

        titleBar.setVisibility(View.VISIBLE);

        FrameLayout mBottomAdContainer = rootView.findViewById(R.id.mFrameLayout);

        if (C.isStartAD) {
            // The banner object is not kept; it gets the activity and the container it fills.
            new BannerAD(getActivity(), mBottomAdContainer);
        }

        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        initRV();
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
    public void setListener() {
        //刷新加载监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The half-second delay runs before the connectivity check. Offline, a toast says
                // so; either way the refresh ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have left its screen during the wait.
                        if (getActivity() == null) return;
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(), "网络错误");
                            mRefreshLayout.finishRefresh();
                            return;
                        }


                        page = 1;
                        mRefreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        //刷新加载监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter grows on every pull, but nothing reads it. The whole bundled list is
                // already shown, so the load-more ends at once.
                page += 1;
                refreshlayout.finishLoadMore();
            }
        });

    }

    private void initRV() {


    }

    private boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // offline, the same as a network that exists but is not connected. getActivity() is used
        // here without a check, so callers test it first, as the refresh runnable does.
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }


    @Override
    public void initData() {
        JsonGetUtil.get();
        // The JSON text comes from JsonGetUtil under a fixed file name. Gson maps it onto
        // PptListResourceBean, and the bean's data list is the only source for the rows.
        String json = JsonGetUtil.getJson(getActivity(), "PS资源库.json");
        Gson gson = new Gson();

        PptListResourceBean mPptListResourceBean = gson.fromJson(json, PptListResourceBean.class);
        List<PptListResourceBean.DataBean> data = mPptListResourceBean.getData();

        setAdpter(data);
    }

    private void setAdpter(final List<PptListResourceBean.DataBean> list) {
        //右边
        mPptRightAdapter = new PptResourceListAdapter(getActivity()) {

            @Override
            public void onBindView(BaseRecyclerHolder baseHolder, final int position) {
                PptListResourceBean.DataBean resourceBean = list.get(position);
                final PptListResourceBean.DataBean itemBean = resourceBean;
                TextView mTextView = baseHolder.getView(R.id.tvTitle);
                ImageView imageView_picUrl = baseHolder.getView(R.id.picUrl);
                TextView clicknum = baseHolder.getView(R.id.clicknum);
                TextView tv_excerpt = baseHolder.getView(R.id.tv_excerpt);

                // Glide loads the bean's image into the row's image view, and the load is tied to
                // the activity's lifecycle.
                Glide.with(getActivity()).load(itemBean.getImage()).into(imageView_picUrl);
                baseHolder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The target is chosen by position, not by the bean's contents, so the
                        // order of entries in the bundled JSON must match these cases. For
                        // example, the third row (position 2) opens with PS2018.json, and a row at
                        // position 7 or beyond does nothing when tapped.
                        switch (position) {
                            case 0:
                                startAct("PSCC2019安装包.json");
                                break;
                            case 1:

                                startAct("APP所有课程.json");
                                break;
                            case 2:
                                startAct("PS2018.json");
                                break;
                            case 3:
                                startAct("8500款.json");
                                break;
                            case 4:
                                startAct("1300款.json");
                                break;
                            case 5:
                                startAct("100款.json");

                                break;
                            case 6:
                                startAct("Office全套软件下载.json");
                                break;
                        }

                    }
                });

                // The hit count gets a fixed label in front of it, and the title view shows the
                // title and the excerpt joined by one space.
                clicknum.setText("下载量：" + itemBean.getPost_hits());
                mTextView.setText(itemBean.getPost_title() + " " + itemBean.getPost_excerpt());


            }
        };


        mPptRightAdapter.updateData(list);

        // A grid with a span count of 1 puts one item in each row, like a vertical list.
        mRecyclerView_right.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView_right.setAdapter(mPptRightAdapter);
        mPptRightAdapter.notifyDataSetChanged();
    }

    public void startAct(String string) {
        // The chosen name travels as the extra "json", so the detail screen receives only that
        // name and not the row's bean.
        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
        intent.putExtra("json", string);
        startActivity(intent);
    }


}
