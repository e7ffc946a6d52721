/*
 * Reads and writes string preferences through SPUtil with a Context the caller supplies, unlike
 * PreferencesUtil's string methods, which always use the Application.
 */
package com.galnoza.roulian.utils;

import android.content.Context;

import com.galnoza.framework.common.SPUtil;

/**
 * String values in the app's default SharedPreferences file, through SPUtil.
 */
public class SharedPreferencesUtil {

    private SharedPreferencesUtil() {
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue comes back when the key is absent.
        return SPUtil.getSPData(context, key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        SPUtil.setSPData(context, key, value);
    }
}
