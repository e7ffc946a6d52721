/*
 * Callbacks a view implements for errors and for showing or hiding loading.
 */
package com.galnoza.roulian.base;

public interface BaseView {

    void onError(Throwable t);

    void showLoading();

    void hideLoading();
}
