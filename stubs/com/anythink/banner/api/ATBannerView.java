/* Stand-in for the AnyThink ad SDK (not served): ATBannerView. Loads at once and stays blank. */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded and shown synchronously and adds no view, unlike the SDK's network load.
     */
    public void loadAd() {
        ATBannerListener l = listener;
        if (l == null) {
            return;
        }
        l.onBannerLoaded();
        l.onBannerShow(new ATAdInfo(placementId, "Banner"));
    }
}
