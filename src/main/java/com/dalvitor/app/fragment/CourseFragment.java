/*
 * Builds a course screen with a title bar, a search entry and a row of three scrollable tabs. Each
 * tab swaps a different fragment into the course container. initView reads every view through
 * rootView, which onCreateView sets, builds TopList, and then calls inTopList. That method creates
 * the tabs, attaches the selection listener, and commits CourseFragment_01 as the starting
 * content. The host activity's fragment manager handles all the swaps, so the swapped fragments
 * sit beside this one rather than inside it.
 */
package com.dalvitor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.bean.LeftListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class CourseFragment extends BaseFragment {

    PSListAdapter mPSListAdapter;
    private View rootView;

    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;

    TabLayout mTabLayout;
    /**
     * Source list for the tabs. Its order fixes the tab order, and each entry's title becomes the
     * tab text.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    private String search = "";

    private ArrayList<LeftListBean> mList_lfet = new ArrayList<>();
    private ArrayList mList_right = new ArrayList();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the inflated view in rootView because initView and inTopList look up every child
        // view through it, so they need this call to have run first.
        rootView = inflater.inflate(R.layout.frgment_course, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);

        titleBar.setVisibility(View.VISIBLE);
        // The right-hand title text shows only while C.isStartAD is true, and it is hidden with
        // GONE so it takes no space otherwise.
        if (C.isStartAD) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        }else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }
        // The listener is attached whether or not the text is visible, but a GONE view cannot be
        // tapped.
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VipDetailActivity.class);
                startActivity(intent);
            }
        });


        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        // The titles double as the switch keys in the tab listener, so a title edited here must be
        // edited there too or its tab will show nothing new. A new view starts the list again.
        TopList.clear();
        TopList.add(new LeftListBean("钢琴基础乐理", "MANICURE", true));
        TopList.add(new LeftListBean("钢琴零基础入门", "MANICURE", false));
        TopList.add(new LeftListBean("钢琴零指法与踏板", "MAKEUP", false));
        inTopList();


        //搜索
        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen as a separate activity, so this fragment stays
                // underneath it.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds one tab per TopList entry in list order, so the first title ends up on the left.
     */
    private void inTopList() {
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // The index is stored as a tag, but the listener below ignores it and matches on the
            // tab text instead.
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }
        // A zero-height indicator hides the underline beneath the selected tab.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each matching branch builds a new fragment instance, so whatever state the
                // previously shown course fragment held is dropped on every switch.
                String tag = tab.getText().toString();
                if (tag.equals("钢琴基础乐理")) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.mFrameLayout_course, new CourseFragment_01()).commit();
                }
                if (tag.equals("钢琴零基础入门")) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.mFrameLayout_course, new CourseFragment_04()).commit();
                }
                if (tag.equals("钢琴零指法与踏板")) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.mFrameLayout_course, new CourseFragment_05()).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so the current course
            // fragment is kept.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });

        // TabLayout selects the first tab added as soon as it is added, which here is before the
        // listener exists. Without this commit the container would stay empty until the user picks
        // a tab.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.mFrameLayout_course, new CourseFragment_01()).commit();

    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the same layout that onCreateView inflates directly.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frgment_course;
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


}
