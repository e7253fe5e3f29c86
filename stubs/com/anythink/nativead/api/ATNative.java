/* Stand-in for the AnyThink ad SDK (not served): ATNative. Every request succeeds at once. */
package com.anythink.nativead.api;

import android.content.Context;

import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        loadedAd = new NativeAd(context, placementId);
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }

    // Each loaded ad is handed out once; null when none is waiting.
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
