/*
 * Sets up app-wide state when the process starts: a stored flag decides whether crash handling is
 * installed or the saved user, address and cart data is cleared, and then push setup and the
 * RichText cache follow. Each crash callback fills a CrashBean with the local IP, user code and
 * exception message, turns it into JSON with Gson and reports it through MobclickAgent. A static
 * instance accessor lets the callbacks and other code reach the application context.
 */
package com.galnoza.roulian;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnoza.framework.common.SPUtil;
import com.galnoza.roulian.base.CrashHandler;
import com.galnoza.roulian.bean.CrashBean;
import com.galnoza.roulian.helper.CartHelper;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.PushHelper;
import com.umeng.analytics.MobclickAgent;
import com.wanjian.cockroach.Cockroach;
import com.wanjian.cockroach.ExceptionHandler;
import com.zzhoujay.richtext.RichText;

import java.io.File;

public class QQApplication extends Application {

    /**
     * Set only in onCreate, so getInstance returns null if called before the application is
     * created.
     */
    private static QQApplication mApp;
    public static int showCancel;
    public static QQApplication getInstance(){
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // A non-empty "isClear" value installs both crash handlers; an empty or missing one clears
        // the stored user info, address and cart map instead.
        if (!TextUtils.isEmpty(SPUtil.getSPData(this, "isClear",""))) {
           initCrashHandler();
            installNoCrash();
        }else {
            UserInfoHelper.clear(this);
            UserInfoHelper.clearAddress(this);
            CartHelper.clearCartMap();
        }
        if(TextUtils.equals("gateway.example/","gateway.example/")){
            initPushSDK();
        }
        // Sets up RichText's cache directory under this application's context.
        RichText.initCacheDir(this);
        RichText.debugMode = true;
    }


    /**
     * Push setup runs only when the "xieyi" preference is non-empty and only in the main process.
     */
    private void initPushSDK(){
        //保证推送sdk只初始化一次
        if (!TextUtils.isEmpty(SPUtil.getSPData(this, "xieyi",""))){
            if (PushHelper.isMainProcess(this)) {
                //保证弹框已经点击同意隐私协议指后才进行推送SDK初始化
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //预初始化
                        PushHelper.preInit(getApplicationContext());
                        PushHelper.init(getApplicationContext());
                    }
                }).start();
            }
        }

    }

    private void initCrashHandler() {
        // Gets the CrashHandler singleton and binds it to this application.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }

    private void installNoCrash() {

        // Saved before Cockroach.install so the black-screen callback can still pass the failure
        // to the handler that was the default.
        final Thread.UncaughtExceptionHandler sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler();

        Cockroach.install(new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                CrashBean bean = new CrashBean();
                // API, request and response fields are left empty because no request context
                // exists here; if getMessage returns null, Gson leaves the exception field out by
                // default.
                bean.setAPI("");
                bean.setIP(AppUtil.getLocalIpAddress(QQApplication.getInstance().getApplicationContext()));
                bean.setRequestParam("");
                bean.setResponseParam("");
                bean.setUserCode(UserInfoHelper.getUserCode());
                bean.setException(throwable.getMessage());
                MobclickAgent.reportError(QQApplication.getInstance(),new Gson().toJson(bean));
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                CrashBean bean = new CrashBean();
                bean.setAPI("");
                bean.setIP(AppUtil.getLocalIpAddress(QQApplication.getInstance().getApplicationContext()));
                bean.setRequestParam("");
                bean.setResponseParam("");
                bean.setUserCode(UserInfoHelper.getUserCode());
                bean.setException(throwable.getMessage());
                MobclickAgent.reportError(QQApplication.getInstance(),new Gson().toJson(bean));
            }

            @Override
            protected void onEnterSafeMode() {
            }
            @Override
            protected void onMayBeBlackScreen(Throwable e) {
                Thread thread = Looper.getMainLooper().getThread();
                CrashBean bean = new CrashBean();
                bean.setAPI("");
                bean.setIP(AppUtil.getLocalIpAddress(QQApplication.getInstance().getApplicationContext()));
                bean.setRequestParam("");
                bean.setResponseParam("");
                bean.setUserCode(UserInfoHelper.getUserCode());
                bean.setException(e.getMessage());
                MobclickAgent.reportError(QQApplication.getInstance(),new Gson().toJson(bean));
                // After reporting, the main thread and a new "black screen" RuntimeException are
                // handed to the saved default handler.
                sysExcepHandler.uncaughtException(thread, new RuntimeException("black screen"));

            }
        });


    }

    private void resolveUriFromFile() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= 18) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHistoryPath(){
        String userID = UserInfoHelper.getUserId();
        // For user ID "42" this gives the files directory plus "/search_history_42.txt"; if
        // getUserId returns null, the name becomes "search_history_null.txt".
        String filename = getFilesDir()+ File.separator+"search_history_"+userID+".txt";
        return filename;
    }
}
