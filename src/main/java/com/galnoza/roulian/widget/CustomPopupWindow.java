/*
 * PopupWindow with preset ways to show itself: sliding from the bottom or top, centred, or just
 * below an anchor view. Some of these dim the host activity by setting its window alpha to 0.7.
 * The dim is undone to 1 in dismiss, and again in onDismiss when the popup has registered itself
 * as its own dismiss listener. Only the five-argument constructor supplies the activity.
 * showFromBottomAlpha, showFromTopAlpha, showAtCenter and onDismiss read it without a check, so
 * they require that constructor; showAtViewBottom and dismiss skip the dim when it is null.
 */
package com.galnoza.roulian.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galnoza.roulian.R;
import com.galnoza.roulian.utils.WindowUtil;

public class CustomPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private View view;
    private Activity activity;

    public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.view = contentView;
    }

    public CustomPopupWindow(View contentView, int width, int height, boolean focusable, Activity activity) {
        super(contentView, width, height, focusable);
        this.view = contentView;
        this.activity = activity;
    }

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.view = contentView;
    }

    public CustomPopupWindow(View contentView) {
        super(contentView);
        view = contentView;
    }

    /**
     * 显示popupwindow
     */
    public void showFromBottom() {
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background, even an empty bitmap drawable, is what lets outside touches and
        // the back key dismiss the popup on older Android versions.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.popup_window_from_bottom);
        // showAtLocation uses the content view only for its window token; the popup sits at the
        // bottom edge with no offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * false keeps outside touches from dismissing the popup and leaves the background unset.
     */
    public void showFromBottom(boolean isSupportOutside) {
        setTouchable(true);
        if (isSupportOutside) {
            setOutsideTouchable(true);
            setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        } else {
            setOutsideTouchable(false);
        }
        setAnimationStyle(R.style.popup_window_from_bottom);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void showFromTop() {
        setTouchable(true);
        setOutsideTouchable(true);
        // 获取可点击
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.popup_window_from_top);
        showAtLocation(view, Gravity.TOP, 0, 0);
    }

    public void showFromBottomAlpha() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        // Registering itself means onDismiss restores full opacity however the popup closes.
        setOnDismissListener(this);
        showFromBottom();
    }

    public void showFromTopAlpha() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        setOnDismissListener(this);
        showFromTop();
    }

    public void dismissAlpha() {
        dismiss();
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    public void showAtCenter() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        setOnDismissListener(this);
        setTouchable(true);
        setOutsideTouchable(true);
        // 获取可点击
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.popup_window_center);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Centres the popup horizontally: with a window width of 1080 from WindowUtil and a popup
     * width of 600, x is (1080 - 600) / 2 = 240. y is the anchor's bottom edge on screen. getWidth
     * returns the width given at construction, which is -2 for WRAP_CONTENT.
     */
    public void showAtViewBottom(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int width = getWidth();
        showAtLocation(anchor, Gravity.NO_GRAVITY, (WindowUtil.getWindowWidth() - width) / 2, location[1] + anchor.getHeight());
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
        }
    }

    public void showAtViewBottom(View anchor, int windowWidth) {
        showAtViewBottom(anchor, windowWidth, 0);
    }

    public void showAtViewBottom(View anchor, int windowWidth, int animationStyle) {
        showAtViewBottom(anchor, windowWidth, 0, animationStyle);
    }

    /**
     * windowWidth is passed as the popup's x coordinate, and heightOffset pushes it further below
     * the anchor. An animationStyle of 0 keeps the current animation.
     */
    public void showAtViewBottom(View anchor, int windowWidth, int heightOffset, int animationStyle) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, windowWidth, location[1] + anchor.getHeight() + heightOffset);
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Restoring alpha here covers the anchor-based shows, which dim without registering onDismiss.
     */
    @Override
    public void dismiss() {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
        super.dismiss();
    }
}
