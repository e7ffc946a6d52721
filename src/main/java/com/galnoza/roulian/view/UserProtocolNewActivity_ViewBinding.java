/*
 * Connects UserProtocolNewActivity's title and content fields and its back-button click, and
 * clears them again on unbind. The constructor looks each id up under the given root view, which
 * is the window's decor view by default, and assigns the activity's fields directly. For that
 * reason those fields must stay visible within the package.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class UserProtocolNewActivity_ViewBinding implements Unbinder {
  private UserProtocolNewActivity target;

  /**
   * Held so unbind can remove the debouncing click listener set on it.
   */
  private View backView;

  public UserProtocolNewActivity_ViewBinding(UserProtocolNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolNewActivity_ViewBinding(final UserProtocolNewActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProtocolNewActivity target = this.target;
    // Clearing target first makes a second unbind throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.content = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
