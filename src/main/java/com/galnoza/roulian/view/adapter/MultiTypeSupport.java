/*
 * Maps an item and its view type to the layout id that inflates it.
 */
package com.galnoza.roulian.view.adapter;

public interface MultiTypeSupport<T> {
    int getLayoutId(T t, int viewType);
}
