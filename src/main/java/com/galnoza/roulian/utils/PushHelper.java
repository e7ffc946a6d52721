/*
 * Starts the umeng SDK in two steps with the same key and channel: preInit early, and init once
 * consent is given. isMainProcess reports whether the current process is the app's main one.
 */
package com.galnoza.roulian.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

/**
 * Sets up the umeng SDK. preInit may run before privacy consent; init only after it.
 */
public class PushHelper {

    // Placeholders: the real app key and channel are set at release time.
    private static final String APP_KEY = "UMENG_APP_KEY";
    private static final String CHANNEL = "UMENG_CHANNEL";

    private PushHelper() {
    }

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(Context context) {
        // Passes the same key and channel as preInit, so the two must change together.
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
