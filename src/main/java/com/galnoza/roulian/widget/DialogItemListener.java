/*
 * Single-method callback that hands a clicked item's url string to the listener.
 */
package com.galnoza.roulian.widget;

public interface DialogItemListener {
    void itemClick(String url);
}
