/*
 * Computes the SHA-1 of the app's first signing certificate and formats it as upper-case hex pairs
 * joined by colons. It returns an empty string when the package lookup or the digest fails, or
 * when no signature is present.
 */
package com.dalvitor.app.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Fingerprint of the app's signing certificate.
 */
public class AppSigning {

    /**
     * SHA-1 of the first signing certificate as colon-separated hex ("AB:CD:..."), or "" when the
     * package has none.
     */
    public static String getSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // A SHA-1 digest has 20 bytes, so the result is 40 hex digits with 19 colons.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // The mask turns the signed byte into a value from 0 to 255, for example -1 into
                // 255, printed as FF. Locale.US keeps the digits ASCII.
                hex.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
