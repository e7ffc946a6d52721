/*
 * OkHttp interceptor that logs each request's method, URL, body and headers, forwards the request,
 * then logs the response body. It copies both bodies so the request is still sent and the response
 * can still be read by the caller. Only for the latest-version endpoint, it also parses the
 * response as BaseBean and shows the logout dialog for four listed codes. For that endpoint it
 * then reports the request and response as a CrashBean through Umeng's reportError, and any
 * exception in that step is reported the same way with its message.
 */
package com.galnoza.roulian.helper;

import com.google.gson.Gson;
import com.galnoza.roulian.QQApplication;
import com.galnoza.roulian.base.MyLog;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CrashBean;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 日志拦截器
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        /**
         * 打印请求参数
         */
        String reqParam = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // writeTo copies the body into a separate buffer, so the body sent later by proceed is
            // not consumed here; this relies on a body that can be written more than once.
            Buffer buffer = new Buffer();
            //写入
            requestBody.writeTo(buffer);

            // UTF8 is an instance field initialised when the interceptor is constructed, so it is
            // ready before intercept runs even though it is declared below.
            Charset charset = UTF8;
            //获取编码格式
            MediaType contentType = requestBody.contentType();
            // charset(UTF8) returns the Content-Type's charset parameter, or UTF-8 when there is
            // none.
            if (contentType != null) {
                //针对请求数据 支持多种字符编码格式
                charset = contentType.charset(UTF8);
            }
            //支持通用字符集和字符编码格式
            String content = buffer.readString(charset);

            reqParam = content;

        }
        MyLog.print("发送请求 : " + request.method());
        MyLog.print("url : " + request.url());
        MyLog.print("body : " + reqParam);
        MyLog.print("headers : " + request.headers());


        long t1 = System.nanoTime();

        // Everything above runs before the network call and everything below runs after the
        // response arrives; t1 and t2 bracket only this proceed.
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        TimeUnit.NANOSECONDS.toMillis(t2 - t1);
        String responseParam = null;
        ResponseBody responseBody = response.body();
        if (response.body() != null) {

            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes makes the source pull the whole body into its buffer
            // before it is read.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer(); //获取response信息的数据
            Charset charset = UTF8;
            //获取编码格式
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // An unknown charset name throws here; the exception is printed and UTF-8 is kept.
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the original buffer intact, so the caller can still read
            // the full body from the returned response.
            responseParam = buffer.clone().readString(charset);

        }

        MyLog.print("收到响应");
        MyLog.print("请求url : " + response.request().url());
        MyLog.print("请求body : " + reqParam);
        MyLog.print("响应body : " + responseParam);

        /**
         * 使用友盟平台对应用接口做埋点统计
         */
        try {
            //获取请求接口地址
            String api = request.url().url().toString();
            //匹配需要统计错误日志的接口
            if (api.contains("mall/app/latest-version")) {
                //如果是获取App版本的接口,判断是否token过期
                BaseBean responseMessage = JsonUtil.toJavaModel(responseParam, BaseBean.class);
                // Any of these four codes opens the logout dialog with the parsed response; every
                // other code goes straight to the report.
                if (responseMessage.getCode() == 40000
                        || responseMessage.getCode() == 49000
                        || responseMessage.getCode() == 40002
                        || responseMessage.getCode() == 41000) {
                    //提示登录过期
                    DialogHelper.showLogoutDialog(responseMessage);
                }
                //如果是获取App版本的接口,上报一条错误,让友盟抓取接口数据
                CrashBean crashBean = new CrashBean();
                crashBean.setAPI("mall/app/latest-version");

                crashBean.setIP(AppUtil.getLocalIpAddress(QQApplication.getInstance().getApplicationContext()));
                crashBean.setRequestParam(reqParam);
                crashBean.setResponseParam(responseParam);
                crashBean.setUserCode(UserInfoHelper.getUserCode());
                crashBean.setException("");

                // The CrashBean is serialised to JSON with Gson and sent as an error report, so
                // each latest-version call produces one report, even when the call succeeded.
                MobclickAgent.reportError(QQApplication.getInstance(), new Gson().toJson(crashBean));
            }
        } catch (Exception e) {
            //记录接口流水异常信息
            CrashBean crashBean = new CrashBean();
            // Reached when parsing, the dialog or building the report throws; this report carries
            // the exception message where the normal path puts an empty string.
            crashBean.setAPI("mall/app/latest-version");
            crashBean.setException(e.getMessage());
            crashBean.setIP(AppUtil.getLocalIpAddress(QQApplication.getInstance().getApplicationContext()));
            crashBean.setRequestParam(reqParam);
            crashBean.setResponseParam(responseParam);
            crashBean.setUserCode(UserInfoHelper.getUserCode());
            MobclickAgent.reportError(QQApplication.getInstance(), new Gson().toJson(crashBean));
        }
        return response;
    }

    /**
     * Read by both charset fallbacks in intercept.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");
}
