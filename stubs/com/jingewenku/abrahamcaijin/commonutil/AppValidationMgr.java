/* Stand-in for com.jingewenku.abrahamcaijin:commonutil (not served): input validation helper;
 * only the member the app calls. */
package com.jingewenku.abrahamcaijin.commonutil;

import java.util.regex.Pattern;

public final class AppValidationMgr {

    /** Mainland China mobile number: 11 digits, "1" then 3-9 then nine digits. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private AppValidationMgr() {
    }

    public static boolean isPhone(String phone) {
        return phone != null && !phone.isEmpty() && PHONE.matcher(phone).matches();
    }
}
