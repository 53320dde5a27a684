package com;

import android.text.TextUtils;

/**
 * App-wide settings: the page size the servers answer with, and the wall types.
 */
public class ConfigApp {
    public static int PAGE_LIMIT_SERVER = 10;
    public static String WALL_TYPE_Student = "student";

    public static boolean isTextEmpty(String text) {
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }
}
