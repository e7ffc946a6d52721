// Stand-in for the iOS-style dialog library (com.gzfgeh.iosdialog), which no registry serves.
// An AlertDialog underneath: title, message and one negative button that closes it.
package com.gzfgeh.iosdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class IOSDialog {

    private final Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    public IOSDialog(Context context) {
        this.context = context;
    }

    public IOSDialog builder() {
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        return this;
    }

    public IOSDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public IOSDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public IOSDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onClick(dialog.getButton(which));
                }
                d.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
