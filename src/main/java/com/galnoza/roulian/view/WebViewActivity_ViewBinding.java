/*
 * Fills WebViewActivity's four bound fields with views found by id under the given root, which is
 * the window's decor view by default, and nulls them again on unbind. No click listeners are set
 * here. The WebView itself is not bound, since the activity creates it in code.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.layoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_web_view, "field 'layoutWebView'", LinearLayout.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageView.class);
    // iconBack is looked up as a plain View, so any view type may carry that id.
    target.iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack'");
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWebView = null;
    target.closeImg = null;
    target.iconBack = null;
    target.pageTitle = null;
  }
}
