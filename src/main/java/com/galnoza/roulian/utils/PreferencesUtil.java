/*
 * Reads and writes single preference values through SPUtil. The boolean pair uses the caller's
 * Context, while the string methods always use QQApplication.getInstance(), so that instance must
 * exist before they are called.
 */
package com.galnoza.roulian.utils;

import android.content.Context;

import com.galnoza.framework.common.SPUtil;
import com.galnoza.roulian.QQApplication;

/**
 * Values in the app's default SharedPreferences file, through SPUtil. The overloads without a
 * Context use the Application.
 */
public class PreferencesUtil {

    private PreferencesUtil() {
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, the same as a stored false.
        return SPUtil.getSP(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this sees the new value.
        SPUtil.getSP(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return SPUtil.getSPData(QQApplication.getInstance(), key, defValue);
    }

    public static void putString(String key, String value) {
        SPUtil.setSPData(QQApplication.getInstance(), key, value);
    }
}
