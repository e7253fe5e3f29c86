/* Stand-in for com.jingewenku.abrahamcaijin:commonutil (not served): toast helper; only the
 * member the app calls. */
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.widget.Toast;

public final class AppToastMgr {

    private AppToastMgr() {
    }

    /** Shows the message in a short Toast. */
    public static void shortToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
