/*
 * Singleton facade whose two methods forward to LoadingDialogManager's single instance, so a show
 * through this class and a hide through either class act on the same dialog.
 */
package com.galnoza.roulian.widget.LoadingDialog;

import android.content.Context;

/**
 * The loading dialog of the onboarding screens: the same shared dialog as LoadingDialogManager.
 */
public class IOSLoadingDialog {

    /**
     * Created eagerly when the class loads; every getInstance call returns this object.
     */
    private static final IOSLoadingDialog INSTANCE = new IOSLoadingDialog();

    private IOSLoadingDialog() {
    }

    public static IOSLoadingDialog getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Context context) {
        LoadingDialogManager.getLoadingDialog().showDialog(context);
    }

    public void hideDialog() {
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }
}
