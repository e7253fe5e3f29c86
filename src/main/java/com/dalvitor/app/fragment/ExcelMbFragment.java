/*
 * Shows a screen with a title bar, inflated from the same layout that getLayoutId names. initView
 * finds the title bar through rootView, makes it visible and calls initRV, while setListener adds
 * no listeners. isOnline offers a connectivity check and startAct opens ResourceDetailActivity
 * with a JSON string.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.R;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class ExcelMbFragment extends BaseFragment {
    private View rootView;
    private String  search="";
    private RecyclerView mRecyclerView_left;
    private RecyclerView mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<LeftListBean> mList_lfet = new ArrayList<>();
    private ArrayList  mList_right = new ArrayList();
    private int page = 1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frgment_excel_mb;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // No parent is passed, so container does not shape the root's parameters; rootView must be
        // set here before initView, which looks up the title bar through it.
        rootView = inflater.inflate(R.layout.frgment_excel_mb, null, true);
        return rootView;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        CommonTitleBar titleBar =rootView.findViewById(R.id.titleBar);
        // The title bar is set visible in code, whatever visibility the layout declares.
        titleBar.setVisibility(View.VISIBLE);

        initRV();

    }

    private void initRV() {
    }


    @Override
    public void setListener() {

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



    private boolean isOnline() {
        // Needs an attached fragment, because getActivity() supplies the connectivity service.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null active network and a network that is not connected both yield false.
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the given string under the "json" extra to ResourceDetailActivity and starts it from
     * this fragment.
     */
    public void startAct(String json) {
        Intent activity = new Intent(getActivity(), ResourceDetailActivity.class);
        activity.putExtra("json", json);
        startActivity(activity);
    }
}
