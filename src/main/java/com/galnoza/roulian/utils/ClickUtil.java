/*
 * Debounces taps with a single static lastClickTime shared by every caller, so a tap on one button
 * inside the interval also blocks a tap on another.
 */
package com.galnoza.roulian.utils;

public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    private ClickUtil() {
    }

    /**
     * True when this click comes less than 500 ms after the last accepted one; callers then
     * ignore it. An accepted click starts a new interval.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the window: clicks at 0, 300 and 600 ms give false, true,
        // false.
        lastClickTime = now;
        return false;
    }
}
