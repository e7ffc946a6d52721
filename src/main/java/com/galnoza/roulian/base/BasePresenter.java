/*
 * Base of presenters; subclasses read mView directly, so after detachView it is null and an
 * unchecked call on it throws NullPointerException.
 */
package com.galnoza.roulian.base;

/**
 * Holds the view of a presenter. The view is attached by the screen and cleared on detach, so a
 * reply that arrives after the screen has gone finds isViewAttached() false.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
