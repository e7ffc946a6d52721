/*
 * Shows a web page in a WebView that is created in code rather than taken from the layout.
 * startSelf puts the address into the launching intent, and init reads it back, builds the view
 * through getWebView, adds it to the rootP container and loads the page. When the address is null
 * or empty, init shows a toast and returns without creating a view, which onDestroy tolerates by
 * null-checking webView. onDestroy detaches the WebView from its container before destroying it.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.utils.ToastUtil;

public class H5Activity extends BaseActivity{

    @BindView(R.id.rootP)
    FrameLayout rootP;

    private WebView webView;
    private String url;

    /**
     * The address travels as the "url" extra, which init reads back with the same key.
     */
    public static void startSelf(Context context,String url){
        Intent intent = new Intent(context,H5Activity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        // Covers both a missing extra (null) and an empty string.
        if(TextUtils.isEmpty(url)){
            ToastUtil.showToast("网页地址错误，请检查重试");
            return;
        }
        webView=getWebView();
        rootP.addView(webView);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching first means the WebView is no longer in the view hierarchy when destroy runs.
        if(rootP!=null){
            rootP.removeAllViews();
        }
        if(webView!=null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Each call returns a new, unattached WebView with JavaScript, DOM storage and wide-viewport
     * loading enabled; the caller must add it to a parent and later destroy it.
     */
    public WebView getWebView() {
        WebView webView=new WebView(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocus();

        WebSettings webSettings= webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // An exception from any of these settings is printed and skipped, so a WebView is still
        // returned with whatever settings were applied before the failure.
        try{
            webSettings.setLoadsImagesAutomatically(true);//图片自动加载
            webSettings.setDomStorageEnabled(true);//存储数据
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setUseWideViewPort(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);//当页面宽度大于WebView宽度时，缩小使页面适合WebView的宽度
        }catch(Exception e){
            e.printStackTrace();
        }

        return webView;
    }
}
