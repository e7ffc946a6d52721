/*
 * Converts dp to pixels using the display density of the given context.
 */
package com.galnoza.roulian.utils;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to pixels, rounded: 1 dp on a 3x screen gives 3.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives 15,
        // and 1 dp at 2.75 gives 3.
        return (int) (dpValue * scale + 0.5f);
    }
}
