/*
 * Thin wrappers that open the same private preferences file on every call and read or write one
 * string under a key.
 */
package com.galnoza.framework.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the app's default SharedPreferences file ("<package>_preferences").
 */
public class SPUtil {

    private SPUtil() {
    }

    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getSPData(Context context, String key, String defValue) {
        // Returns defValue when the key is absent; a non-string value stored under the key makes
        // getString throw ClassCastException.
        return getSP(context).getString(key, defValue);
    }

    public static void setSPData(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so no result or error
        // comes back.
        getSP(context).edit().putString(key, value).apply();
    }
}
