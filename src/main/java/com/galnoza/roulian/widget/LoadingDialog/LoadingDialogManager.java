/*
 * Keeps at most one loading dialog on screen for the whole app. showDialog either keeps the
 * current dialog or hides it and builds a new one bound to the given context. hideDialog dismisses
 * the dialog and forgets it, so mDialog and mContext are always set and cleared together.
 */
package com.galnoza.roulian.widget.LoadingDialog;

import android.content.Context;

import com.galnoza.roulian.widget.LoadingDialog2;

/**
 * One shared loading dialog (a LoadingDialog2) for the whole app. showDialog reuses the dialog
 * while it is showing for the same context; hideDialog may be called when nothing is shown.
 */
public class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    private LoadingDialog2 mDialog;
    /**
     * Holds the context of the dialog on show, and it is compared by reference in showDialog. It
     * is kept until hideDialog runs.
     */
    private Context mContext;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getLoadingDialog() {
        return INSTANCE;
    }

    public void showDialog(Context context) {
        // Example: a second call from the same activity while the dialog is showing does nothing.
        // A call from another activity, or after the dialog was closed some other way, falls
        // through and builds a new dialog.
        if (mDialog != null && mDialog.isShowing() && mContext == context) {
            return;
        }
        // Dismisses and drops any existing dialog first, so two dialogs never exist at once.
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
        // Cleared even when dismiss threw, so the next showDialog always starts from a clean
        // state.
        mDialog = null;
        mContext = null;
    }
}
