/*
 * Creates one banner ad view for each instance, sizes it to the full screen width, adds it to the
 * given container and starts loading it. The constructor does all of this, so nothing needs to be
 * called afterwards. A listener is attached before loadAd. It logs failures of the first load and
 * of each auto-refresh, and on close it removes the banner from whatever parent holds it.
 */
package com.dalvitor.app.lly;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class BannerAD {

    public BannerAD(Context context, FrameLayout adContainer) {
        init(context,adContainer);
    }

    private void init(Context context, FrameLayout adContainer){

        final ATBannerView mBannerView=new ATBannerView(context);

        // 设置广告位ID
        mBannerView.setPlacementId("YOUR_BANNER_PLACEMENT_ID");

        // 设置横幅宽度为手机屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Width is the display width in pixels and height wraps the ad content. The banner is
        // attached before loading, so it sits in the container even while it is empty or after a
        // failed load.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);

        adContainer.addView(mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener(){

            // 横幅广告成功加载
            @Override
            public void onBannerLoaded(){

            }

            // 横幅广告加载失败, 您可以通过AdError查看错误信息
            @Override
            public void onBannerFailed(AdError adError){
                Log.e("TAG","onBannerFailed:"+adError.getFullErrorInfo());
            }

            // 横幅广告被点击
            @Override
            public void onBannerClicked(ATAdInfo entity){

            }

            // 横幅广告展示
            @Override
            public void onBannerShow(ATAdInfo entity){

            }

            // 横幅广告被用户关闭
            @Override
            public void onBannerClose(ATAdInfo entity){

                // The view is removed from its current parent rather than from adContainer, and a
                // view that is already detached is left alone.
                if(mBannerView!=null){
                    if(mBannerView.getParent()!=null){
                        ((ViewGroup)mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            // 自动刷新广告加载失败
            @Override
            public void onBannerAutoRefreshFail(AdError adError){
                Log.e("TAG","onBannerAutoRefreshFail:"+adError.getFullErrorInfo());
            }

            // 自动刷新广告加载成功
            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity){

            }
        });

        mBannerView.loadAd();



    }

}
