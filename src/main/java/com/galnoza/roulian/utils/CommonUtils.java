/*
 * Screen-size helpers that read DisplayMetrics from the given context or from the system
 * resources; dp2px delegates to DensityUtil, so its rounding matches AppUtil's.
 */
package com.galnoza.roulian.utils;

import android.content.Context;
import android.content.res.Resources;

public class CommonUtils {

    private CommonUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // Read from the context's resources on every call, so width and height swap when the
        // screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system status bar height in pixels, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looked up by name in the framework's resources because there is no public constant for
        // it; getIdentifier returns 0 when the name is absent.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
