/* Stand-in for the AnyThink ad SDK (not served): ATSplashAd. Loads at once, shows a blank view. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int fetchTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId,
                                                    Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Succeeds synchronously without a network fetch, so onAdLoaded runs inside loadAd, unlike the
     * SDK.
     */
    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        if (container != null) {
            container.addView(new View(container.getContext()),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ATSplashAdListener l = listener;
        if (l == null) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, "Splash");
        l.onAdShow(info);
        // Dismissed right after showing, where the SDK dismisses on skip or countdown end.
        l.onAdDismiss(info, null);
    }

    // Spelled as the callers spell it.
    public void onDestory() {
        listener = null;
        ready = false;
    }
}
