/*
 * Loads and shows one native ad inside a FrameLayout supplied by the caller, drawn by
 * NativeDemoRender. The constructor builds the ATNative loader and a reusable ATNativeAdView.
 * loadNativeAd then sets the render size and sends the request. showNativeAd takes the loaded ad,
 * attaches the view, wires the event and close listeners and renders the ad. loadNativeAd has to
 * run first, because it is the only place adViewWidth and adViewHeight are set, and showNativeAd
 * does nothing until the loader returns an ad.
 */
package com.dalvitor.app.lly;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.dalvitor.common.view.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class DrawAdUtils2 {
    /**
     * The loader is created once in initNativeAd. While it is null, loadNativeAd does nothing and
     * showNativeAd returns at once.
     */
    ATNative atNatives;

    private static final String TAG = "DrawAdUtils";
    FrameLayout adContainer;
    Context mContext;

    /**
     * A single container view is reused across every showNativeAd call, and its children are
     * cleared before each render.
     */
    ATNativeAdView anyThinkNativeAdView;
    int adViewWidth;
    int adViewHeight;

    NativeAd mNativeAd;

    public DrawAdUtils2(Context context, FrameLayout adContainer){
        this.adContainer=adContainer;
        this.mContext=context;

        initNativeAd();
    }

    public void initNativeAd(){

        // This load listener only logs, so a successful load does not show the ad by itself; the
        // caller must call showNativeAd afterwards.
        atNatives=new ATNative(mContext, "YOUR_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener(){
            @Override
            public void onNativeAdLoaded(){
                Log.i(TAG, "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError){
                Log.i(TAG, "onNativeAdLoadFail:"+adError.getFullErrorInfo());
            }
        });

        if(anyThinkNativeAdView==null){
            anyThinkNativeAdView=new ATNativeAdView(mContext);
        }



    }

    public void loadNativeAd() {

        if(atNatives!=null){


            int buttonInterval = DensityUtils.dip2px(mContext, 0);
            adViewWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // Height is 350 dp converted by DensityUtils.dip2px, minus twice buttonInterval.
            // buttonInterval is converted from 0 dp here, so the result is just the converted 350
            // dp. Width is the full screen width in pixels.
            adViewHeight = DensityUtils.dip2px(mContext, 350) - buttonInterval * 2;



            //自渲染需要在广告请求前，设置渲染view的大小
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", adViewWidth);
            localMap.put("key_height", adViewHeight);
            //头条SDK设置媒体的大小
            localMap.put("tt_image_height", 0);
            // The same width and height are used again in showNativeAd as the layout size of the
            // ad view, so the requested size and the displayed size match.
            atNatives.setLocalExtra(localMap);



            atNatives.makeAdRequest();
        }

    }

    public void showNativeAd(){
        if(atNatives==null){
            return;
        }

        final NativeAd nativeAd = atNatives.getNativeAd();
        if(nativeAd != null) {
            if (anyThinkNativeAdView != null) {
                anyThinkNativeAdView.removeAllViews();
                // The view is added only while it is detached, so repeated calls do not add it
                // twice. After the close button removes it, the next call attaches it again with
                // the size from the last loadNativeAd.
                if (anyThinkNativeAdView.getParent() == null) {
                    adContainer.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(adViewWidth, adViewHeight));
                }
            }
            mNativeAd=nativeAd;

            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + i);
                }
            });


            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                }
            });




            final NativeDemoRender demoRender = new NativeDemoRender(mContext);
            nativeAd.renderAdView(anyThinkNativeAdView, demoRender);
            // A fresh renderer is made for each show. getClickView is read only after
            // renderAdView, because the renderer fills that list while rendering.
            nativeAd.prepare(anyThinkNativeAdView, demoRender.getClickView(), null);

        }

    }

}
