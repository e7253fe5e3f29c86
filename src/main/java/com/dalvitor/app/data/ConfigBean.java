/*
 * Holds three string settings and reads them back through getters that turn a null or empty value
 * into "", so callers never get null from a getter.
 */
package com.dalvitor.app.data;

import android.text.TextUtils;

public class ConfigBean {
    /**
     * Fields are public; reading them directly skips the getters' normalization and can still see
     * null.
     */
    public String isStart;
    public String bannerContent;
    public String isStartBack;

    public String getIsStart() {
        return TextUtils.isEmpty(isStart) ? "" : isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getBannerContent() {
        return TextUtils.isEmpty(bannerContent) ? "" : bannerContent;
    }

    public void setBannerContent(String bannerContent) {
        this.bannerContent = bannerContent;
    }

    public String getIsStartBack() {
        return TextUtils.isEmpty(isStartBack) ? "" : isStartBack;
    }

    public void setIsStartBack(String isStartBack) {
        this.isStartBack = isStartBack;
    }
}
