/*
 * Loading dialog assembled by its Builder. create inflates the loading_alert layout, applies the
 * LoadingDialogStyle theme, hands the layout's msgText view to the dialog and shows a message only
 * when one was given. setMessage can also be called later to change or reveal the text while the
 * dialog is up.
 */
package com.galnoza.roulian.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;

public class LoadingDialog2 extends Dialog {
    TextView msgText;

    public void setMsgText(TextView msgText) {
        this.msgText = msgText;
    }


    /**
     * 设置提示文字
     *
     * @param message 提示文字
     */
    public void setMessage(String message) {
        // Does nothing until setMsgText supplies a TextView.
        if (msgText != null) {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(message);
        }
    }

    public LoadingDialog2(Context context) {
        super(context);
    }

    public LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        /**
         * Always true, so create shows the message whenever one is set.
         */
        private final boolean isShowMessage = true;
        private String message;
        private boolean isCancelable = false;
        /**
         * Both cancel flags default to false, so by default the dialog closes neither on the back
         * key nor on an outside tap.
         */
        private boolean isCanceloutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示文字
         * @param message 提示文字
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 是否可以按返回键取消
         * @param isCancelable 是否可取消
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 是否可以取消
         * @param isCancelable 是否可以取消
         */
        public Builder setCanceloutside(boolean isCancelable) {
            this.isCanceloutside = isCancelable;
            return this;
        }

        public LoadingDialog2 create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.loading_alert, null);
            LoadingDialog2 loadingDialog = new LoadingDialog2(context, R.style.LoadingDialogStyle);
            loadingDialog.setContentView(view);
            // Must run before setMessage, since the message cannot be shown until the dialog holds
            // this TextView.
            loadingDialog.setMsgText(view.findViewById(R.id.msgText));
            // Without a message, msgText keeps the visibility given in the layout, because
            // setMessage is the only place that makes it visible.
            if (isShowMessage && message != null) {
                loadingDialog.setMessage(message);
            }
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCanceloutside);
            return loadingDialog;
        }
    }
}
