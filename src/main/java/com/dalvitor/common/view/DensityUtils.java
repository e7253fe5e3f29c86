package com.dalvitor.common.view;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to px at the screen's density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        // For example, 3 dp at density 1.5 is 4.5, which rounds to 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
