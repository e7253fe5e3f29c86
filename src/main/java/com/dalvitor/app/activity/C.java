/*
 * Holds static helpers and flags shared across activities: a short-toast wrapper, an
 * installed-package check, and the switch that enables the ad flows.
 */
package com.dalvitor.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

public class C {
    public static void showToast(Activity activity, String message) {
        AppToastMgr.shortToast(activity, message);
    }

    /**
     * Returns false when the package manager throws NameNotFoundException, after printing the
     * stack trace. The 0 flag requests no extra package details.
     */
    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;

    }
    /**
     * Read by BannerDetailActivity at creation and on every tap; when false, taps open the web
     * page with no ad.
     */
    public static boolean isStartAD=false;
    public static String startAD_date ="2021-07-06";
    public static String startAD_date2 ="2021-07-07";
}
