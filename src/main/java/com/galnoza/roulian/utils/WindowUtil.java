/*
 * Returns the default display's width and height in pixels through the window service of the
 * application-wide context, so callers need no Context of their own.
 */
package com.galnoza.roulian.utils;

import android.content.Context;
import android.view.WindowManager;

import com.galnoza.roulian.QQApplication;

public class WindowUtil {

    public static int getWindowWidth(){
        return ((WindowManager)QQApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int getWindowHeight(){
        return ((WindowManager)QQApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
}
