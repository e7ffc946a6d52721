/*
 * Binds H5Activity's rootP container by id and clears it on unbind; the lookup is required, so
 * construction throws when the layout has no rootP FrameLayout.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.rootP = Utils.findRequiredViewAsType(source, R.id.rootP, "field 'rootP'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootP = null;
  }
}
