package com.dalvitor.app;

/**
 * Build constants of this debug build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.dalvitor.app";
    public static final String VERSION_NAME = "1.0.0";
}
