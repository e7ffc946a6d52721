// Stand-in for the titlebar library's ScreenUtils (com.wuhenzhizao:titlebar), which no registry serves.
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
