/*
 * Builds the single Retrofit instance every model in this package uses for its service proxies.
 * The OkHttp builder field adds an interceptor that stamps login and app headers onto each
 * request; the private constructor then adds a logging interceptor and builds Retrofit with
 * RxJava2 call adapters and fastjson conversion. The nested holder class creates the instance on
 * first access through getInstance. download reuses that Retrofit to stream a file to disk while
 * emitting progress percentages.
 */
package com.galnoza.roulian.model;

import com.galnoza.roulian.QQApplication;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.helper.UserInfoHelper;
import com.galnoza.roulian.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class BaseRetrofit {

    /**
     * Assigned once in the constructor; getInstance hands out this object directly.
     */
    Retrofit retrofit;

    /**
     * Field initializers run before the constructor body, so this builder already has its timeouts
     * and header interceptor when the constructor adds logging; DEFAULT_TIMEOUT is a compile-time
     * constant, so using it before its declaration still gives 30 seconds.
     */
    OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            //设置统一的请求头部参数
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Login info is read on every request, so a login or logout takes effect on
                    // the next call without rebuilding the client.
                    UserBean.UserInfo loginInfo = UserInfoHelper.getLoginInfo();
                    String versionName = AppUtil.getAppVersion();
                    String token = "";
                    String userCode = "";
                    String userId = "";
                    String storeCode = "";

                    // Each value falls back to "" when null because OkHttp's addHeader rejects
                    // null header values.
                    if (loginInfo != null) {
                        token = loginInfo.getToken() == null ? "" : loginInfo.getToken();
                        userCode = loginInfo.getCode() == null ? "" : loginInfo.getCode();
                        userId = loginInfo.getId() == null ? "" : loginInfo.getId();
                        storeCode = loginInfo.getStoreCode() == null ? "" : loginInfo.getStoreCode();
                    }

                    // addHeader appends rather than replacing a header of the same name; storeCode
                    // is sent under both the storeCode and merchant-code names.
                    Request sRequest = chain.request()
                            .newBuilder()
                            .addHeader("userId", userId)
                            .addHeader("storeCode", storeCode)
                            .addHeader("auth-token", token)
                            .addHeader("user-code", userCode)
                            .addHeader("version", versionName)
                            .addHeader("user-client", "APP")
                            .addHeader("merchant-code", storeCode)
                            .addHeader("source", "roulw_android")
                            .addHeader("telNumber",AppUtil.getUniqueId(QQApplication.getInstance().getApplicationContext()))
                            .build();
                    return chain.proceed(sRequest);
                }
            });

    private static final int DEFAULT_TIMEOUT = 30;

    private BaseRetrofit() {
        // Added after the header interceptor, so it runs second in the application interceptor
        // chain.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Headers and bodies carry the auth token, so only request lines are logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);

        // The base URL can be overridden through the roulian.baseUrl system property, and Retrofit
        // requires it to end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("roulian.baseUrl", "https://api.example/"))
                .client(httpClient.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does once
     * and with synchronization.
     */
    public static class RetrofitInstance {
        public static BaseRetrofit instance = new BaseRetrofit();
    }

    private static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * Returns the shared Retrofit rather than the BaseRetrofit wrapper; models call create on it
     * to get their service proxies.
     */
    public static Retrofit getInstance() {
        return RetrofitInstance.instance.retrofit;
    }


    /**
     * Emits cumulative percent after each read of up to 8 KB, e.g. a 20,000-byte body read in full
     * buffers gives 40.96, 81.92 and then 100.0 before completing.
     */
    public Observable<Double> download(final String filePath, String url){
        return getInstance().create(DownloadService.class).download(url)
                .subscribeOn(Schedulers.io())
                .flatMap(body -> Observable.create(emitter -> {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // OkHttp reports -1 when the length is unknown, so such a body is rejected
                        // here along with an empty one, which also keeps the percentage division
                        // below from dividing by zero.
                        final long fileSize = body.contentLength();
                        if (fileSize <= 0) {
                            emitter.onError(new Exception("file length is zero!"));
                            return;
                        }
                        inputStream = body.byteStream();
                        final File file = new File(filePath);
                        fileOutputStream = new FileOutputStream(file);
                        byte[] buff = new byte[1024 * 8];
                        long fileSizeDownloads = 0;
                        int isEnd = 0;
                        while ((isEnd = inputStream.read(buff)) != -1) {
                            fileOutputStream.write(buff, 0, isEnd);
                            fileSizeDownloads += isEnd;
                            emitter.onNext(fileSizeDownloads * 100d / fileSize);
                        }
                        fileOutputStream.flush();
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    } finally {
                        // Both streams are closed on success and on error alike, and close
                        // failures are passed to onError.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                emitter.onError(e);
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                emitter.onError(e);
                            }
                        }
                    }
                }));
    }
}
