/* Stand-in for com.jingewenku.abrahamcaijin:commonutil (not served): application info helper;
 * only the members the app calls. */
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppApplicationMgr {

    private AppApplicationMgr() {
    }

    /** The application's label as shown by the launcher ("" when it cannot be read). */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = info.loadLabel(pm);
            return label == null ? "" : label.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** PackageInfo.versionName of this package, or "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
