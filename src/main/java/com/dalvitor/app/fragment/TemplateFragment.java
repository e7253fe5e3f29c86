/*
 * Shows a strip of categories and a paged article list fetched over HTTP for the selected
 * category. initRV fills seven categories and shows them both in a horizontal RecyclerView and as
 * TabLayout tabs, then requests page 1 of the first one. A tap in either place resets page to 1
 * and calls getLeftList. getLeftList stores the type in mType, which refresh and load-more reuse,
 * ends any running refresh or load-more, and sends the request. A page-1 answer goes to
 * setAdapterRV, which either builds a new adapter or clears the list, and later pages are
 * appended.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.HomePptListDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.HomePptListAdapter;
import com.dalvitor.app.adapter.PptLeftAdapter;
import com.dalvitor.app.adapter.PptRightAdapter;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.data.PptHomeListBean;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.net.http.HttpObserver;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板
 */
public class TemplateFragment extends BaseFragment {
    private String search = "";
    private View rootView;
    PptLeftAdapter mPptLeftAdapter;
    PptRightAdapter mPptRightAdapter;
    HomePptListAdapter mHomePptListAdapter;
    private ArrayList<LeftListBean> mList_lfet = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private int page = 1;
    TabLayout mTabLayout;
    /**
     * Must equal the type of the entry that initRV marks as selected. Refresh and load-more reuse
     * whatever getLeftList last stored here.
     */
    String mType = "55";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent makes the attach flag moot. rootView holds the inflated layout for every
        // lookup in initView.
        rootView = inflater.inflate(R.layout.frgment_template, null, true);

        return rootView;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);

        // The right-hand text is visible only while isStartAD is true, and its click listener
        // opens VipDetailActivity whether or not it is shown.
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

        mTabLayout = rootView.findViewById(R.id.tablayout);
        titleBar.setVisibility(View.VISIBLE);
        mRecyclerView_left = rootView.findViewById(R.id.mRecyclerView_left);
        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);
        // initRV runs only after the tab layout, the refresh layout and both RecyclerViews are
        // found, because it adds tabs and starts the first request, and that request touches
        // mRefreshLayout.
        initRV();

        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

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

        FrameLayout mBottomAdContainer = rootView.findViewById(R.id.mFrameLayout);

        if (C.isStartAD) {
            // The banner object is not kept; it gets the activity and the container it fills.
            new BannerAD(getActivity(), mBottomAdContainer);
        }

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
                        // Refresh reloads page 1 of the current category. The spinner is ended
                        // inside getLeftList when the request starts, not when the answer arrives.
                        getLeftList(mType, page);
                    }
                }, 500);
            }
        });
        //刷新加载监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page of mType, and the answer is appended if an
                // adapter exists. For example, after page 1 and two pulls, page is 3.
                page += 1;
                getLeftList(mType, page);
            }
        });

    }

    private void initRV() {
        // The second argument is the type code sent to the server, and the third marks the
        // initially highlighted entry. Keep exactly one true, and keep it on the entry whose type
        // matches the initial mType. A new view starts the list again.
        mList_lfet.clear();
        // Unlike the resource screen, this one fills its categories in code rather than from a
        // bundled file.
        mList_lfet.add(new LeftListBean("入门儿歌", "55", true));
        mList_lfet.add(new LeftListBean("日韩音乐", "61", false));
        mList_lfet.add(new LeftListBean("经典民歌", "56", false));
        mList_lfet.add(new LeftListBean("网络歌曲", "57", false));
        mList_lfet.add(new LeftListBean("邓丽君", "58", false));
        mList_lfet.add(new LeftListBean("卡农系列", "59", false));
        mList_lfet.add(new LeftListBean("莫扎特", "60", false));

        mPptLeftAdapter = new PptLeftAdapter(getActivity()) {

            @Override
            public void onBindView(BaseRecyclerHolder baseHolder, final int position) {
                final TextView tvTitle = baseHolder.getView(R.id.tvTitle);
                LeftListBean leftListBean = mList_lfet.get(position);
                final LeftListBean itemBean = leftListBean;

                tvTitle.setText(itemBean.getTitle());

                // The selected entry gets the wheat background and every other entry gets white,
                // so rebinding after a tap repaints the highlight.
                if (itemBean.getSelceted()) {
                    tvTitle.setBackground(getResources().getDrawable(R.color.wheat));
                } else {
                    tvTitle.setBackground(getResources().getDrawable(R.color.white));
                }

                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every flag is cleared before the tapped one is set, which keeps exactly
                        // one entry highlighted.
                        for (int i = 0; i < mList_lfet.size(); i++) {
                            mList_lfet.get(i).setSelceted(false);
                        }

                        mList_lfet.get(position).setSelceted(true);
                        mPptLeftAdapter.notifyDataSetChanged();

                        page = 1;
                        getLeftList(mList_lfet.get(position).getType(), page);
                    }
                });
            }


        };

        mPptLeftAdapter.updateData(mList_lfet);

        // The categories run as one horizontal strip.
        mRecyclerView_left.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView_left.setAdapter(mPptLeftAdapter);
        mPptLeftAdapter.notifyDataSetChanged();

        // The first entry is requested directly, which matches both the initial mType of "55" and
        // the entry marked as selected.
        getLeftList(mList_lfet.get(0).getType(), page);

        inTopList();
    }


    private void inTopList() {
        for (int i = 0; i < mList_lfet.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Each tab carries its index as its tag, but the listener below finds the category by
            // the tab's text. Titles must therefore stay distinct, because a duplicate title would
            // send one request for each match.
            tab.setTag(i);
            tab.setText(mList_lfet.get(i).getTitle());
            mTabLayout.addTab(tab);
        }

        // A height of 0 hides the selection indicator, and scrollable mode lets the seven tabs run
        // wider than the screen.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The listener is attached only after the tabs are added. TabLayout selects the first tab
        // it is given, so this order keeps that automatic selection from sending a second request
        // for the category initRV already loads.
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String key = (tab.getText()).toString();
                for (int i = 0; i < mList_lfet.size(); i++) {
                    if (key.equals(mList_lfet.get(i).getTitle())) {
                        page = 1;
                        getLeftList(mList_lfet.get(i).getType(), page);
                    }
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


    //按分类获取列表数据，非首页时追加到已有数据后
    private void getLeftList(String type, final int p) {
        // mType is stored before the request so the answer can be checked against it. For example,
        // tapping type "61" and then "56" leaves mType at "56", and the late "61" answer is
        // dropped.
        mType = type;
        // Both spinners end as soon as the request starts, so a gesture can finish while the list
        // still shows the old items.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The schedulers come from HttpObserver.schedulers. AutoDispose ties the subscription to
        // this fragment's lifecycle, so an answer that arrives after the matching end event is not
        // delivered.
        HttpFactory.API_IP_1pwang(getActivity()).getlistArticle("-1", p, "10", mType).compose(HttpObserver.schedulers(getActivity())).as(AutoDispose.<PptHomeListBean>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new HttpObserver<>(response -> {
                    // An answer for a category that is no longer the selected one is dropped.
                    if (!type.equals(mType)) return;
                    final List<PptHomeListBean.DataBean> mList = response.getData();

                    // Pages after the first are appended to the current adapter, which announces
                    // only the new rows, so the list stays where it was scrolled. Page 1, or no
                    // adapter yet, replaces the list.
                    if (mHomePptListAdapter != null && p != 1) {
                        // Throws if getData() returns null on a later page, which the error
                        // listener takes; page 1 with a null list is handled by setAdapterRV.
                        mHomePptListAdapter.addAll(response.getData());
                    } else {
                        setAdapterRV(mList);
                    }
                }, throwable -> {
                }));


    }

    private void setAdapterRV(final List<PptHomeListBean.DataBean> mList) {

        // A null or empty result empties the list, so no other category's items stay on screen.
        if (mList==null||mList.size()==0){
            // Clearing the field matters: a later load-more answer then goes through setAdapterRV
            // as a fresh list, instead of being appended to an adapter that is no longer attached.
            mHomePptListAdapter = null;
            mRecyclerView_right.setAdapter(null);
        }else {
            // A new adapter is created for each first page. It binds from its own data, which
            // later pages are appended to.
            mHomePptListAdapter = new HomePptListAdapter(getActivity()) {

                @Override
                public void onBindView(BaseRecyclerHolder baseHolder, final int i) {
                    PptHomeListBean.DataBean resourceBean = getDatas().get(i);
                    final PptHomeListBean.DataBean itemBean = resourceBean;

                    RoundCornerImageView rcImage = baseHolder.getView(R.id.iv_image);
                    Glide.with(getActivity()).load(itemBean.getImage()).into(rcImage);


                    TextView tv_title = baseHolder.getView(R.id.tv_title);
                    LinearLayout ll_item = baseHolder.getView(R.id.ll_item);
                    TextView tv_content = baseHolder.getView(R.id.tv_content);
                    TextView tv_num = baseHolder.getView(R.id.tv_num);

                    // The hit count is shown with a fixed suffix, and the title and the excerpt go
                    // to separate views.
                    tv_num.setText(itemBean.getPost_hits() + "次点击");
                    tv_title.setText(itemBean.getPost_title());


                    tv_content.setText(itemBean.getPost_excerpt());

                    ll_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), HomePptListDetailActivity.class);
                            // The id is turned into a string by concatenation and sent as the
                            // extra "id", so the detail screen gets only the id.
                            intent.putExtra("id", itemBean.getId() + "");
                            startActivity(intent);
                        }
                    });

                }
            };

            mHomePptListAdapter.updateData(mList);

            // Each first page gets a new layout manager, so the list starts again from its top.
            mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView_right.setAdapter(mHomePptListAdapter);
            mHomePptListAdapter.notifyDataSetChanged();

        }
    }

    private boolean isOnline() {
        // A null active network counts as offline, the same as a network that is not connected.
        // getActivity() is used without a check, so the refresh runnable tests it first.
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }


}
