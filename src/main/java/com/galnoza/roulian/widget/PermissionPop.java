/*
 * Shows a banner over the top of the current activity. The constructor inflates pop_permission at
 * full width, as a non-focusable popup that passes touches through. setDesc changes its text at
 * any time. showPopupWindow gets the activity from AtyContainer.findTopActivity and anchors the
 * banner to that activity's decor view. Every path checks isShowing first, so repeated calls never
 * stack a second banner.
 */
package com.galnoza.roulian.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.base.AtyContainer;

/**
 * Banner at the top of the current activity that says why the permissions being requested are
 * needed. It stays up while the system permission dialog is shown and is dismissed by the
 * grant or denial callbacks.
 */
public class PermissionPop extends PopupWindow {
    /**
     * Looked up once in the constructor, so setDesc costs only a setText.
     */
    private final TextView tvDesc;

    public PermissionPop(Context context) {
        // The last argument makes the popup non-focusable, so the keyboard and back key stay with
        // the activity underneath.
        super(LayoutInflater.from(context).inflate(R.layout.pop_permission, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        tvDesc = getContentView().findViewById(R.id.tv_desc);
        // Touches pass through to the activity and the permission dialog.
        setTouchable(false);
        setOutsideTouchable(false);
    }

    /**
     * Can be called while the popup is showing; the new text appears in place without showing the
     * popup again.
     */
    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    /**
     * Shows the pop over the top activity. An already showing pop only keeps the new text, and
     * nothing is shown when there is no live activity.
     */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        Activity activity = AtyContainer.findTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // showAtLocation needs the anchor's window token; without one the popup cannot be added to
        // the window.
        if (decorView.getWindowToken() == null) {
            // The window is not attached yet; show once it is.
            decorView.post(() -> {
                // Checked again inside the posted action, because by the time it runs another call
                // may have shown the popup or the activity may be finishing.
                if (!isShowing() && !activity.isFinishing()) {
                    showAtLocation(decorView, Gravity.TOP, 0, 0);
                }
            });
            return;
        }
        // Gravity.TOP with zero offsets puts the banner at the top edge of the activity's window.
        showAtLocation(decorView, Gravity.TOP, 0, 0);
    }
}
