/*
 * Exposes one custom permission name as a string constant for code to reference.
 */
package com.dalvitor.app;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String TT_PANGOLIN = "com.liufengllyqianocouresbtp.app.openadsdk.permission.TT_PANGOLIN";
    }
}
