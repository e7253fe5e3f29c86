package com.dalvitor.common.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dalvitor.app.data.ConfigBean;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.google.gson.Gson;

/**
 * Applies the config text that the splash screen downloaded, then lets it open the main screen.
 */
public class SplashRequest {

    /**
     * An empty or unreadable text leaves the settings as they are; the callback runs either way.
     */
    public static void init(Activity activity, String text, SplashCallback callback) {
        if (!TextUtils.isEmpty(text)) {
            try {
                ConfigBean config = new Gson().fromJson(text, ConfigBean.class);
                // Gson returns null for text that holds only whitespace.
                if (config != null) {
                    PsHomeFragment.isStart = config.getIsStart();
                    MainActivityJava.bannerContent = config.getBannerContent();
                    MainActivityJava.IsStartBack = config.getIsStartBack();
                }
            } catch (RuntimeException e) {
                Log.e("SplashRequest", "config: " + e);
            }
        }
        // This runs outside the try, so the main screen opens even when parsing failed.
        callback.onStartMainActivity();
    }
}
