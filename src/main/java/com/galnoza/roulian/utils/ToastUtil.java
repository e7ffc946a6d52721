/*
 * Shows short, centred toast messages built from the application context, so callers need no
 * Activity. Every public entry point routes to showToastCenter3. That method cancels the toast
 * held in the shared static field, builds a TextView with a rounded, translucent dark background,
 * and shows it in the middle of the screen. If anything in that build throws, it falls back to a
 * plain system toast and stores that toast in the static field, so the next call can cancel it.
 */
package com.galnoza.roulian.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.galnoza.roulian.QQApplication;

public class ToastUtil {

    /**
     * Assigned only in the catch branch of showToastCenter3; the cancel at the start of each call
     * acts on whatever toast was last stored here.
     */
    private static Toast currentToast;

    public static void showToast(String content){
        showToastCenter3(content);
    }

    public static void showToastCenter(String content){
        showToastCenter3(content);
    }

    /**
     * Produces the same toast as the other entry points; it is built from the application context,
     * not from the given activity.
     */
    public static void showToastCenter2(Activity activity, String content){
        showToastCenter3(content);
    }

    public static void showToastCenter3(String content){
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }

            // 创建自定义Toast
            Toast customToast = new Toast(QQApplication.getInstance());
            TextView textView = new TextView(QQApplication.getInstance());
            textView.setText(content);
            
            // 设置文字颜色
            textView.setTextColor(Color.WHITE);
            
            // 创建背景
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000")); // 深色透明背景
            // The corner radius is 12 dp converted to pixels by the screen density, e.g. 36 px on
            // a density-3.0 screen.
            background.setCornerRadius(12 * QQApplication.getInstance().getResources().getDisplayMetrics().density); // 12dp圆角
            
            // 添加微妙的边框
            background.setStroke(1, Color.parseColor("#33FFFFFF")); // 微弱白色边框
            
            textView.setBackground(background);
            
            // 设置内边距
            int padding = (int)(16 * QQApplication.getInstance().getResources().getDisplayMetrics().density);
            int verticalPadding = (int)(8 * QQApplication.getInstance().getResources().getDisplayMetrics().density);
            textView.setPadding(padding, verticalPadding, padding, verticalPadding);
            
            // 设置文字居中
            textView.setGravity(Gravity.CENTER);
            
            // 设置文字大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            
            // 设置Toast的视图
            customToast.setView(textView);
            customToast.setDuration(Toast.LENGTH_SHORT);
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.show();
        }catch (Exception e){
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = Toast.makeText(QQApplication.getInstance(), content, Toast.LENGTH_SHORT);
            currentToast.show();
        }
    }
}
