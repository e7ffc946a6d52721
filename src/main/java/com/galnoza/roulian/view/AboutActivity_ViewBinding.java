/*
 * Connects AboutActivity's pageTitle field to the view with that id when constructed, and clears
 * it in unbind(). The activity's layout must contain pageTitle, or construction fails.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

/**
 * Binds AboutActivity's title view.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which is how a repeated call is detected.
   */
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of pageTitle in the activity reads null.
    target.pageTitle = null;
  }
}
