/* Stand-in for the AnyThink ad SDK (not served): CustomNativeAd. A blank ad: empty texts, no views. */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

public class CustomNativeAd {
    public View getAdMediaView(Object... args) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public String getAdFrom() {
        return "";
    }
}
