/*
 * Starts one of two screens from a tap on a span, choosing the screen only by the title text the
 * span was created with.
 */
package com.galnoza.roulian.widget;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.galnoza.roulian.view.UserProtocolNewActivity;
import com.galnoza.roulian.view.WebViewActivity;

/**
 * Clickable title inside the privacy-consent text. A tap on "《用户协议》" opens the user
 * agreement screen; a tap on any other title opens the privacy policy page, the same targets as
 * the login screen's two links.
 */
public class MyClickableSpan extends ClickableSpan {
    /**
     * Compared with equals against the bracketed title, so only an exact match opens the agreement
     * screen. Any other text, including null, opens the web page.
     */
    private final String content;

    public MyClickableSpan(String content) {
        this.content = content;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The tapped view's context starts the next screen, so the screen opens from whatever
        // context hosts the text.
        Context context = widget.getContext();
        if ("《用户协议》".equals(content)) {
            UserProtocolNewActivity.startSelf(context);
        } else {
            WebViewActivity.startSelf(context, "http://shop.example/mallPrivacyTreaty.html");
        }
    }
}
