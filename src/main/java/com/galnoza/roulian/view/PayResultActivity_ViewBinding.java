/*
 * The constructor looks up every view at once and fails fast. It must run after the layout is set,
 * and unbind() then releases everything a single time.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

/**
 * Binds PayResultActivity's order views and sends taps on back to clickEvent. unbind() undoes
 * both.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses its null value as the already-unbound
   * flag.
   */
  private PayResultActivity target;

  /**
   * The back view is not a field of the activity, so it is kept here to remove its listener in
   * unbind().
   */
  private View backView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.orderAmount, "field 'orderAmount'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    // back has no activity field, so findRequiredView is enough and no type cast is made; any view
    // class with that id works.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so clickEvent receives the back view itself.
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.orderNum = null;
    target.orderAmount = null;
    target.payType = null;

    // The listeners hold target, so they are removed to let the views drop it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
