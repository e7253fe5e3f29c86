/*
 * Shows a fixed catalogue of downloadable resource entries as cards in a two-column staggered
 * grid. Tapping a card opens a dialog with the entry's text and a button that copies that text to
 * the clipboard. initView fills mHomeItemList and builds the adapter once. Pull-to-refresh only
 * checks connectivity and stops the spinner, and load-more stops at once, so neither changes the
 * list. When C.isStartAD is true, a rewarded video ad is created and loaded, and closing it opens
 * the same copy dialog for itemBean.
 */
package com.dalvitor.app.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.adapter.HomeAdapter01;
import com.dalvitor.app.adapter.PptLeftAdapter;
import com.dalvitor.app.adapter.PptRightAdapter;
import com.dalvitor.app.data.HomeItem01;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the root view, list, adapter and ad object for one view lifetime. onCreateView must set
 * rootView before initView looks up the child views. setListener uses mRefreshLayout, which is
 * only assigned in initView.
 */
public class FragmentHome01 extends BaseFragment {
    private View    rootView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView, mRecyclerView_left;

    /**
     * Built with the no-argument constructor and not reassigned here. The ad-closed callback and
     * the ad-off branch of seeAD both pass it to showDialogAD.
     */
    private HomeItem01 itemBean = new HomeItem01();
    private HomeAdapter01 mHomeAdapter01;
    PptLeftAdapter mPptLeftAdapter;
    PptRightAdapter mPptRightAdapter;
    private String search="";

    private ATRewardVideoAd mATRewardVideoAd;

    @Override
    public int getLayoutId() {
        return R.layout.frgment_home_01;
    }
    /**
     * This is the list the adapter binds from. setAdapterRV gets this same reference, so
     * onBindView reads entries from it by position.
     */
    private ArrayList<HomeItem01> mHomeItemList= new  ArrayList<HomeItem01>();
    private ArrayList mList_right = new ArrayList<>();
    private int page = 1;
    String mType = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutId names and keeps it in rootView, which initView
        // then searches with findViewById.
        rootView = inflater.inflate(R.layout.frgment_home_01, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        // The ad is set up only when C.isStartAD is true. Otherwise mATRewardVideoAd stays null,
        // and seeAD checks the same flag before touching it.
        if(C.isStartAD) {
            //初始化广告
            initAD();
        }
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        // This id comes from the org.devio.hi.ui R class, not this app's R. The inflated layout
        // must hold a RecyclerView with that id, or setAdapterRV would call methods on null.
        mRecyclerView = rootView.findViewById(org.devio.hi.ui.R.id.mRecyclerView);
        initRV();
    }

    private void initRV() {
        // Clearing first means that calling initView again rebuilds the 16 entries instead of
        // appending duplicates.
        mHomeItemList.clear();
        //插入数据
        mHomeItemList.add(new HomeItem01("3000套Excel模板 -免费下载","Office 、 WPS复制这段内容后打开百度网盘App，操作更方便哦。 链接：   https://pan.baidu.com/s/1Sf4ExygltXheLaB0wP7q8g    提取码：29ah",R.mipmap.ic_excel_mb));
        mHomeItemList.add(new HomeItem01("财务 工程 统计 Excel模板 -免费下载","Office 、 WPS复制这段内容后打开百度网盘App，操作更方便哦。 链接：   https://pan.baidu.com/s/1Sf4ExygltXheLaB0wP7q8g    提取码：29ah",R.mipmap.ic_excel_mb_02));

        mHomeItemList.add(new HomeItem01("价值998元的Excel精品教程免费送","请使用百度网盘下载  .链.接: https://pan.baidu.com/s/1A_J1XIGGFnodsNgC6_brfw " +
                "提取码: g5fs " +
                "复制这段内容后打开百度网盘手机App，操作更方便哦",R.mipmap.ic_excel_jc_02));
        mHomeItemList.add(new HomeItem01("2016丘比特Piano从入门到精通免费送","请使用百度网盘下载  .链.接: https://pan.baidu.com/s/1A_J1XIGGFnodsNgC6_brfw " +
                "提取码: g5fs " +
                "复制这段内容后打开百度网盘手机App，操作更方便哦",R.mipmap.ic_excel_spjc));

        mHomeItemList.add(new HomeItem01("PC电脑版办公教程 -打包下载","请使用百度网盘下载  .链.接: https://pan.baidu.com/s/1A_J1XIGGFnodsNgC6_brfw " +
                "提取码: g5fs " +
                "复制这段内容后打开百度网盘手机App，操作更方便哦",R.mipmap.ic_pptmb_05));
        mHomeItemList.add(new HomeItem01("999套极简模板-打包下载","复制下载网址地址\nhttp://www.m1page.com/s/9756ya#block",R.mipmap.ic_pptmb_01));
        mHomeItemList.add(new HomeItem01("五一劳动节PPT-打包下载","百度网盘地址\nhttps://pan.baidu.com/s/1_V1VeUk6fASqfcLASYW9aA  提取码: ndyp",R.mipmap.ic_pptmb_02));
        mHomeItemList.add(new HomeItem01("教学课件PPT-打包下载","百度网盘地址\nhttps://pan.baidu.com/s/1x1lupyDSYA4Dr45H2F0syQ " +
                "\n提取码：c0f8 ",R.mipmap.ic_pptmb_03));
        mHomeItemList.add(new HomeItem01("218套简历求职模板-打包下载","百度网盘地址\nhttps://pan.baidu.com/s/1o-OgBYu2NCYaa81UhzxFMQ  " +
                "\n提取码：8888",R.mipmap.ic_pptmb_04));
        mHomeItemList.add(new HomeItem01("清明节精品15套PPT-打包下载","链接： https://pan.baidu.com/s/1AjNXpCgLx4YTjyGWDN8oEA  \n" +
                "提取码：tkhv",R.mipmap.ic_pptmb_06));
        mHomeItemList.add(new HomeItem01("ppt模板公司新员工入职礼仪培训手册职场人力资源管理会议-打包下载","B300员工入职链接： https://pan" +
                ".baidu.com/s/12UWTpUskxZl_YGGpBNm2Fw  \n" +
                "提取码：6688 ",R.mipmap.ic_pptmb_07));

        mHomeItemList.add(new HomeItem01("医学医疗ppt模板-打包下载","下载链接： https://pan.baidu.com/s/1UvF_KayicYOn6SIL7Kydeg  " +
                "\n提取码：8888",R.mipmap.ic_pptmb_08));
        mHomeItemList.add(new HomeItem01("英语教学课件ppt模板小学初中高中培训班公开课演讲人教说课模版-打包下载","B185英语课件压缩包链接： https://pan.baidu" +
                ".com/s/1FCXtujX86t8Uj2uzxGqrVg  \n" +
                "提取码：j04s \n" +
                "解压版（手机可直接查看）\n" +
                "链接： https://pan.baidu.com/s/193ZpklfSJ5NWdwjb887HWQ  \n" +
                "提取码：267i  ",R.mipmap.ic_ppt_yingyu_480));

        mHomeItemList.add(new HomeItem01("ppt模板卡通儿童小学生幼儿园家长会动态教育早教学动物课件模版-打包下载","Y756Y-卡通ppt模板链接：  https://pan.baidu.com/s/1D7IJXvnscE6je1kJU5sjyA   \n" +
                "提取码：yiyi",R.mipmap.ic_ppt_katong_850));
        mHomeItemList.add(new HomeItem01("小学数学课件PPT模板加减除乘法口诀几何图形讲课教学说课公开课-打包下载","链接： https://pan.baidu.com/s/1LGj-Tq9wTOcMHjgvdjBLHA  提取码：agxi",R.mipmap.ic_ppt_shuxue_100));

        mHomeItemList.add(new HomeItem01("小学生作文课件模版PPT模板语文例文教学说课一二三4四五六6年级-打包下载","小学作文课件模板\n压缩包链接： https://pan.baidu.com/s/1n49PL6OZFKo8FzY7HJJ16Q  \n" +
                "提取码：bp5h",R.mipmap.ic_ppt_yuwen_580));
        // The list always has 16 entries at this point, so the empty-list guard in setAdapterRV
        // does not stop it.
        setAdapterRV(mHomeItemList);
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
    /**
     * 监听
     */
    @Override
    public void setListener() {
        // The refresh ends after the delay; offline, a toast says so first.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //延时500毫秒后检查网络，无网络时提示并结束刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have left its screen during the wait.
                        if (getActivity() == null) return;
                        // isOnline calls getActivity() again, which the null check just above
                        // keeps from failing.
                        if (!isOnline()) {
                            AppToastMgr.shortToast(getActivity(),"网络错误");

                        }
                        // This runs in both branches, so the spinner stops whether or not there is
                        // a connection. The list itself is never reloaded.
                        mRefreshLayout.finishRefresh();

                    }
                }, 500);
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the load-more gesture at once with no new data, so scrolling to the bottom
                // never adds items.
                refreshLayout.finishLoadMore();
            }
        });


    }

    private void setAdapterRV(final List<HomeItem01> mList) {
        // 列表为空时不设置适配器
        if (mList == null || mList.size() == 0) {
            return;
        }

        // The anonymous adapter captures mList. Because updateData is given the same list, the
        // adapter's item count and the positions used in get stay in step.
        mHomeAdapter01 = new HomeAdapter01(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                final HomeItem01 bean = mList.get(position);
                ImageView ic_gif = holder.getView(R.id.picUrl);
                // getPicUrl holds the drawable resource id from the entry, and Glide loads it into
                // the card image using the activity's lifecycle.
                Glide.with(getActivity()).load(bean.getPicUrl()).into(ic_gif);

                TextView mTv = holder.getView(R.id.tvTitle);
                CardView ll_item = holder.getView(R.id.ll_item);

                mTv.setText(bean.getTitle());


                // The listener is set again on every bind, which replaces the one left on a
                // recycled holder. A tap therefore always opens the dialog for the entry currently
                // shown.
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogAD(bean);
                    }
                });

            }
        };

        mHomeAdapter01.updateData(mList);
        // Two vertical columns, with card heights free to differ, so the 16 cards fill roughly
        // eight rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL));
        mRecyclerView.setAdapter(mHomeAdapter01);
        mHomeAdapter01.notifyDataSetChanged();

    }

    /**
     * 检测网络是否可用
     */
    private boolean isOnline() {
        // Needs a non-null activity. The only caller, the delayed refresh task, checks for this
        // first.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline here.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }


    private void initAD() {
        // The ad object is bound to the current activity and a placement id string. Nothing plays
        // until load finishes and show is called.
        mATRewardVideoAd = new ATRewardVideoAd(getActivity(), "YOUR_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //播放失败
                Log.e("ppt:首页视频播放页面,播放失败原因",adError.toString());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // 视频播放失败
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // On close, the copy dialog opens for itemBean, and then a new load starts so that
                // seeAD can find an ad ready the next time.
                showDialogAD(itemBean);
                mATRewardVideoAd.load();

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
            }
        });
        // The first load is requested only after the listener is attached, so the loaded and
        // failed callbacks reach it.
        mATRewardVideoAd.load();
    }

    /**
     * The dialog message and the copied text are both item.getUrl(). Copy writes that text to the
     * clipboard and then dismisses, while Cancel only dismisses.
     */
    private void showDialogAD(HomeItem01 item){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage(item.getUrl());

        /**
         * 复制
         */
        builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = item.getUrl();
                //获取剪贴板管理器：
                android.content.ClipboardManager cm = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(null, content);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);


                // The toast adds the whole copied text after the success words, so long entries
                // give a long toast.
                C.showToast(getActivity(), "复制成功" + content );
                dialog.dismiss();
            }


        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }


    /**
     * Has three paths. If the flag is off, the copy dialog opens directly. If the flag is on and
     * an ad is ready, a confirm dialog offers to play it. If the flag is on but no ad is ready, a
     * load is requested and nothing is shown, so the user must act again.
     */
    private void seeAD(){
        if(C.isStartAD) {
            if (mATRewardVideoAd.isAdReady()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("观看广告后并点击广告后，免费获取精美PPT");

                /**
                 * 看广告
                 */
                builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only starts playback. The copy dialog comes later, from
                        // onRewardedVideoAdClosed.
                        mATRewardVideoAd.show(getActivity());

                    }


                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else {
                mATRewardVideoAd.load();
            }
            //播放视频广告
        }else {
            showDialogAD(itemBean);
        }
    }

}
