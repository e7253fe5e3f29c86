/*
 * Builds a course home screen with four fixed thumbnails, an optional banner ad and a
 * single-column list of course rows, and turns every tap into a launch of a video details screen
 * keyed by a string. When C.isStartAD is true, most taps first offer a reward-video ad, and the
 * launch happens later from the ad's close callback. The pending choice is carried across that gap
 * in the shared field shipinType, and startVidePPt resolves it to the string passed on. initView
 * must run after onCreateView, because it reads views through rootView, and setListener needs the
 * mRefreshLayout that initView assigns.
 */
package com.dalvitor.app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.PPTVideoActivity01;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.activity.VideoDetailsActivity2;
import com.dalvitor.app.adapter.PianoKcListAdapter;
import com.dalvitor.app.data.PianoKcBean;
import com.dalvitor.app.data.PianoKcData;
import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PsHomeFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and used for every view lookup in initView, so it is null until
     * onCreateView has run.
     */
    private View rootView;

    private SmartRefreshLayout mRefreshLayout;

    private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final int FP = ViewGroup.LayoutParams.MATCH_PARENT;

    private RecyclerView mRecyclerView3;

    /**
     * Passed to initRv on each pull-to-refresh; the fragment never assigns it, so it stays an
     * empty string.
     */
    private String type = "";
    public static String isStart = "1";
    public static String bannerUrl = "http://promo.example/s/banner";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, attachToRoot has no effect, so the inflated layout root is returned
        // as is and gets no layout params from container.
        rootView = inflater.inflate(R.layout.fragment_ppt_home, null, true);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        // Names the same layout that onCreateView inflates, so the two must be changed together.
        return R.layout.fragment_ppt_home;
    }

    public Banner mBanner;
    /**
     * Created only in initAD, which runs only when C.isStartAD is true; seeAD and seeAD2 touch it
     * only under that same condition, so it can stay null otherwise.
     */
    private ATRewardVideoAd mATRewardVideoAd;

    @Override
    public void initView() {

        // Ad loading starts here, before any click handler exists, so an ad may already be ready
        // by the first tap.
        if (C.isStartAD) {
            initAD();
        }

        initBgUrl();

        // The right-hand title text is shown only when C.isStartAD is true, but the click listener
        // is attached either way.
        CommonTitleBar titleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        if (C.isStartAD) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VipDetailActivity.class);
                startActivity(intent);
            }
        });

        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);

        mRecyclerView3 = rootView.findViewById(R.id.mRecyclerView3);

        RoundCornerImageView imageView1 = rootView.findViewById(R.id.riv_shipin_01);
        RoundCornerImageView imageView2 = rootView.findViewById(R.id.riv_shipin_02);
        RoundCornerImageView imageView3 = rootView.findViewById(R.id.riv_shipin_03);
        RoundCornerImageView imageView4 = rootView.findViewById(R.id.riv_shipin_04);

        FrameLayout mFrameLayout = rootView.findViewById(R.id.mFrameLayout);
        if (C.isStartAD) {
            // The BannerAD instance is not kept; it is created only to fill mFrameLayout. Without
            // ads, the two divider views around the banner are hidden instead.
            BannerAD bannerAD = new BannerAD(getActivity(), mFrameLayout);
        } else {
            rootView.findViewById(R.id.iv_fgx1).setVisibility(View.GONE);
            rootView.findViewById(R.id.iv_fgx10).setVisibility(View.GONE);
        }

        Glide.with(getActivity()).load(R.mipmap.ic_piano_01).centerCrop().into(imageView1);
        Glide.with(getActivity()).load(R.mipmap.ic_piano_02).centerCrop().into(imageView2);
        Glide.with(getActivity()).load(R.mipmap.ic_piano_03).centerCrop().into(imageView3);
        Glide.with(getActivity()).load(R.mipmap.ic_piano_04).centerCrop().into(imageView4);

        mBanner = rootView.findViewById(R.id.mBanner);


        // These four click targets are looked up in the hosting activity's view tree rather than
        // in rootView. The first opens its course directly; the other three record their key in
        // shipinType and go through seeAD.
        getActivity().findViewById(R.id.ll_shipin_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActJson2("新手入门60天.json");
            }
        });

        getActivity().findViewById(R.id.ll_shipin_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shipinType must be set before seeAD, because the ad close callback calls
                // startVidePPt, which reads it; for example, "ll_shipin_02" later resolves to the
                // second thumbnail's course file.
                shipinType = "ll_shipin_02";
                seeAD();
            }
        });

        getActivity().findViewById(R.id.ll_shipin_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_03";
                seeAD();
            }
        });

        getActivity().findViewById(R.id.ll_shipin_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shipinType = "ll_shipin_04";
                seeAD();
            }
        });

        PianoKcData data = new PianoKcData();
        // The course rows come from PianoKcData in memory, not from the network.
        List<PianoKcBean> list = data.getPianoKcData();

        setAdpter(list);
    }

    /**
     * Shared pending choice, written by thumbnail and row clicks and read by startVidePPt either
     * at once or after the ad closes. It holds either one of the fixed ll_* keys or a row's type
     * string.
     */
    public String shipinType = "";

    private void setAdpter(List<PianoKcBean> list) {

        PianoKcListAdapter ppt_home_kcListAdapter01 = new PianoKcListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                // Rows are read from the captured list by adapter position, so position also
                // counts the "ad" rows.
                PianoKcBean item = list.get(position);

                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView picUrl = holder.getView(R.id.picUrl);
                TextView title_01 = holder.getView(R.id.title_01);
                FrameLayout mFrameLayout = holder.getView(R.id.mFrameLayout);
                CardView mCardView = holder.getView(R.id.mCardView);


                // Holders are recycled, so the ad frame is emptied before a new banner goes in;
                // otherwise a reused row would stack banners. The card is hidden so that only the
                // ad shows.
                if (item.getTitle().equals("ad")) {
                    mFrameLayout.removeAllViews();

                    if (C.isStartAD) {
                        BannerAD bannerAD = new BannerAD(getActivity(), mFrameLayout);
                    }

                    mCardView.setVisibility(View.GONE);
                    mFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    mCardView.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);

                    Glide.with(getActivity()).load(item.getImg()).into(picUrl);
                    holder.getView(R.id.clItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the row's type so that, if an ad is shown, startVidePPt falls
                            // to its default branch and passes this same string on after the ad
                            // closes.
                            shipinType = item.getType();
                            // Routing depends only on position: 0 opens directly, 1 to 3 go
                            // through the ad dialog, and 4 and above go to showVip; for example,
                            // position 5 opens VipDetailActivity when ads are on and the course
                            // itself when they are off.
                            switch (position) {
                                case 0:
                                    StartActJson2(item.getType());
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    seeAD2(item.getType());
                                    break;
                                default:
                                    showVip(item.getType());
                                    break;
                            }
                        }
                    });
                    tvTitle.setText(item.getTitle());
                    title_01.setText(item.getTitle());
                }
            }
        };
        // The adapter gets the same list the bind callback reads, so positions and items line up.
        ppt_home_kcListAdapter01.updateData(list);

        // A grid with one span lays the rows out as a single vertical column.
        mRecyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView3.setAdapter(ppt_home_kcListAdapter01);
        ppt_home_kcListAdapter01.notifyDataSetChanged();
    }

    private void showVip(String type) {
        // With ads on, later rows open the VIP screen instead of playing; with ads off, they
        // behave like position 0.
        if (C.isStartAD) {
            VipDetailActivity.launch(getActivity());
        } else {
            StartActJson2(type);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The refresh indicator is closed after a 500 ms delay on both branches, so the
                // spinner stops even when offline.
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
                        mRefreshLayout.finishRefresh();
                        // Called after finishRefresh, so whatever initRv does runs after the
                        // indicator is already closed.
                        initRv(type);
                    }
                }, 500);
            }
        });
    }

    private boolean isOnline() {
        // Dereferences getActivity(), so callers must be attached; the refresh runnable checks for
        // this first.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here, as does a network that is present but not connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * FIXME:-------------------------------------------------- Banner ------------------------------------
     */

    ArrayList<String> homeBgRUL = new ArrayList<>();

    private void initBgUrl() {
        //轮播

    }

    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    private void initAD() {
        // The ad object is bound to the activity at the time initView runs.
        mATRewardVideoAd = new ATRewardVideoAd(getActivity(), "YOUR_PLACEMENT_ID");
        mATRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                // A failed load immediately asks for another, so loading repeats after each
                // failure.
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // The pending video is launched when the ad is closed, then a fresh ad is loaded
                // so that the next tap can find one ready.
                startVidePPt();
                mATRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {

            }
        });
        mATRewardVideoAd.load();
    }

    private void initRv(String type) {

    }

    /**
     * FIXME:-------------------------------------------------- 视频启动 ------------------------------------
     */

    public void startVidePPt() {
        // Maps the fixed thumbnail keys to course file names. Any other value, such as a row type
        // stored by the list, is passed through unchanged by the default branch; for example,
        // "ll_shipin_03" becomes the third thumbnail's course file.
        switch (shipinType) {
            case "ll_shipin_01":
                StartActJson2("新手入门60天.json");
                break;
            case "ll_shipin_02":
                StartActJson2("幼儿钢琴启蒙.json");
                break;
            case "ll_shipin_03":
                StartActJson2("成人钢琴零基础入门教程.json");
                break;
            case "ll_shipin_04":
                StartActJson2("钢琴零基础精品课程.json");
                break;
            case "ll_shipin_05":
                StartActJson2("PS从入门到精通.json");
                break;
            case "ll_shipin_06":
                StartActJson2("PS颜色原理.json");
                break;
            case "ll_hot_01":
                StartActJson2("详细讲解用笔刷绘画.json");
                break;
            case "ll_hot_02":
                StartActJson2("让你成为PS界的高级调色师.json");
                break;
            case "ll_hot_03":
                StartActJson2("Excel2019基本操作入门篇.json");
                break;
            case "ll_hot_04":
                StartActJson2("Excel2019数据操作进阶篇.json");
                break;
            case "ll_job_01":
                StartActJson2("ppt2016入门篇.json");
                break;
            case "ll_job_02":
                StartActJson2("WORD从入门到精通.json");
                break;
            default:
                StartActJson2(shipinType);
                break;
        }
    }

    /**
     * With ads on and one ready, a dialog offers the ad, and playback happens only through the
     * close callback. If no ad is ready, it only starts a load, and the tap has no visible effect
     * until the user taps again. With ads off, it resolves shipinType at once.
     */
    private void seeAD() {
        if (C.isStartAD) {
            if (mATRewardVideoAd.isAdReady()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("观看广告后，免费观看视频教学");
                builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Showing the ad does not launch the video; that waits for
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
        } else {
            startVidePPt();
        }
    }

    /**
     * Same flow as seeAD, except that with ads off it launches title directly. With ads on, the
     * launch still goes through startVidePPt, which relies on the caller having set shipinType to
     * the same value as title.
     */
    private void seeAD2(String title) {
        if (C.isStartAD) {
            if (mATRewardVideoAd.isAdReady()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage("观看广告后，免费观看视频教学");
                builder.setPositiveButton("看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        } else {
            StartActJson2(title);
        }
    }

    /**
     * Opens PPTVideoActivity01 and passes the key under the extra name "id", unlike the two
     * launchers below, which use "type".
     */
    public void StartAct(String shipinType) {
        Intent intent = new Intent(getActivity(), PPTVideoActivity01.class);
        intent.putExtra("id", shipinType);
        startActivity(intent);
    }

    /**
     * Opens VideoDetailsActivity with the key under the extra name "type".
     */
    public void StartActJson(String shipinType) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        intent.putExtra("type", shipinType);
        startActivity(intent);
    }

    /**
     * Every click and ad-close path in this fragment that plays a course ends here, passing the
     * key or file name under the extra name "type".
     */
    public void StartActJson2(String shipinType) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity2.class);
        intent.putExtra("type", shipinType);
        startActivity(intent);
    }
}
