package com.bdxunyou.yikuo;

/** What the Android build generates as BuildConfig for the application package. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.bdxunyou.yikuo";
}
