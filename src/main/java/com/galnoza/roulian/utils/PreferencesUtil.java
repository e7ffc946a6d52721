package com.galnoza.roulian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnoza.roulian.QQApplication;

/**
 * Values in the app's default SharedPreferences file ("<package>_preferences"). The overloads
 * without a Context use the Application.
 */
public class PreferencesUtil {

    private PreferencesUtil() {
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getSP(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getSP(QQApplication.getInstance()).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSP(QQApplication.getInstance()).edit().putString(key, value).apply();
    }
}
