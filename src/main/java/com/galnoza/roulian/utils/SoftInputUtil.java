/*
 * Shows or hides the on-screen keyboard through InputMethodManager. It also tests whether a touch
 * fell outside a given text field, so a caller can hide the keyboard on such touches.
 */
package com.galnoza.roulian.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {

    private SoftInputUtil() {
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first because the input method serves the focused view. SHOW_IMPLICIT lets
        // the system decline to show the keyboard.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True when v is an EditText and the touch lies outside it on screen.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        // Screen coordinates match getRawX and getRawY, so the test holds whatever the field's
        // parents or scroll offset.
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        float x = event.getRawX();
        float y = event.getRawY();
        // Strict comparisons count an edge as outside: with left 100 and width 200, x 150 stays
        // inside, but x 100 or x 300 returns true.
        return !(x > left && x < right && y > top && y < bottom);
    }
}
