package com.ralberel;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ralberel";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "3.0.6";
    public static final int VERSION_CODE = 36;
}
