/*
 * Shows a web page whose address arrives as the "url" extra, with the page's own title in the
 * header. startSelf puts the address in the intent, and init reads it back, builds a configured
 * WebView through getWebView and adds it to layoutWebView. init also installs clients that keep
 * http(s) links in the view, hand other schemes to outside apps and copy the received title. The
 * WebView is made in code rather than bound, so onDestroy detaches and destroys it by hand.
 */
package com.galnoza.roulian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.utils.ToastUtil;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.layout_web_view)
    LinearLayout layoutWebView;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.iconBack)
    View iconBack;
    @BindView(R.id.pageTitle)
    TextView pageTitle;

    private WebView webView;
    private String url;

    public static void startSelf(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        // The close image and the back icon both just finish the activity.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iconBack.setVisibility(View.INVISIBLE);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        url = getIntent().getStringExtra("url");
        // With a null or empty url no WebView is built, so webView stays null and onDestroy skips
        // it.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("网页地址错误，请检查重试");
            return;
        }
        webView = getWebView();
        webView.loadUrl(url);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        layoutWebView.addView(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    // Non-http schemes are handed to other apps
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves the intent to be resolved
                        // only by its action, data and browsable category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // When no app handles the scheme, startActivity throws and the link is dropped
                    // by returning true.
                    return true;
                }
                // http and https links load in this same view, e.g. a tapped https link replaces
                // the current page here instead of opening a browser.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "html" or "?", such as "index.html" or "page?id=1", is
                // skipped and the header keeps its previous text.
                if (title != null && !title.contains("html") && !title.contains("?"))
                    pageTitle.setText(title);
            }
        });
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the container first detaches the WebView from the view tree before it is
        // destroyed.
        if (layoutWebView != null) {
            layoutWebView.removeAllViews();
        }

        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView getWebView() {
        WebView webView = new WebView(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocus();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // Any exception from these settings is printed, and the WebView is still returned with the
        // settings applied before it.
        try {
            settings.setLoadsImagesAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            settings.setUseWideViewPort(true);
            settings.setUseWideViewPort(true);
            // Wide viewport together with overview mode starts a page laid out for a wider screen
            // zoomed out to the view's width.
            settings.setLoadWithOverviewMode(true);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return webView;
    }

}
