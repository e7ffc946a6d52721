package com.galnoza.roulian.widget.LoadingDialog;

import android.content.Context;

import com.galnoza.roulian.widget.LoadingDialog2;

/**
 * The loading dialog of the onboarding screens (a LoadingDialog2). showLoadingDialog reuses the
 * dialog while it is showing for the same context; hideDialog may be called when nothing is shown.
 */
public class IOSLoadingDialog {

    private static final IOSLoadingDialog INSTANCE = new IOSLoadingDialog();

    private LoadingDialog2 mDialog;
    private Context mContext;

    private IOSLoadingDialog() {
    }

    public static IOSLoadingDialog getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Context context) {
        if (mDialog != null && mDialog.isShowing() && mContext == context) {
            return;
        }
        hideDialog();
        mContext = context;
        mDialog = new LoadingDialog2.Builder(context).create();
        mDialog.show();
    }

    public void hideDialog() {
        if (mDialog == null) {
            return;
        }
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window went away with its activity.
        }
        mDialog = null;
        mContext = null;
    }
}
