package com.dalvitor.common.base;

/**
 * Told by SplashRequest when the main screen may open.
 */
public interface SplashCallback {
    /**
     * Called once for each SplashRequest.init, even when the config could not be read.
     */
    void onStartMainActivity();
}
