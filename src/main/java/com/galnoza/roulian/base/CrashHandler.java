/*
 * Crash reporting: init captures the default handler that existed before and installs this
 * singleton in its place. On an uncaught exception it builds a CrashBean, sends it to umeng as
 * JSON and then chains to the captured handler.
 */
package com.galnoza.roulian.base;

import android.content.Context;

import com.google.gson.Gson;
import com.galnoza.roulian.bean.CrashBean;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Default uncaught-exception handler: reports the crash to umeng, then passes it on to the
 * handler that was installed before init().
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context so the singleton does not hold an activity alive.
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            CrashBean bean = new CrashBean();
            // API and the request and response fields are empty strings; only IP, user code and
            // the exception message carry data.
            bean.setAPI("");
            bean.setIP(AppUtil.getLocalIpAddress(mContext));
            bean.setRequestParam("");
            bean.setResponseParam("");
            bean.setUserCode(UserInfoHelper.getUserCode());
            // getMessage can be null and carries no stack trace, so only the message text is
            // reported.
            bean.setException(throwable.getMessage());
            MobclickAgent.reportError(mContext, new Gson().toJson(bean));
        } finally {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
