// Stand-in for the China UMS unified pay plugin (com.chinaums.pppay.unify), which no registry serves.
// No payment app exists here, so every request is answered as not paid (cancelled). Only a test may
// set nextResultCode to PAID before a request to get a paid answer.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {

    public static final String PAID = "0000";
    public static final String CANCELLED = "1000";

    public static String nextResultCode = CANCELLED;

    private static UnifyPayPlugin instance;

    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final String code = nextResultCode;
        nextResultCode = CANCELLED;
        final String info = PAID.equals(code) ? "支付成功" : "支付取消";
        final UnifyPayListener target = listener;
        // The real plugin answers after the payment app returns, so the answer comes later on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onResult(code, info);
                }
            }
        });
    }
}
