/*
 * Connects RefundActivity's list, refresh layout and empty view to its fields, and routes the two
 * clickable views to clickEvent, which tells them apart by id. The constructor must run once the
 * layout is in place, and unbind() releases fields and listeners only once.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds RefundActivity's list views and sends taps on back and turnHome to clickEvent.
 * unbind() undoes both.
 */
public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are gone.
   */
  private RefundActivity target;

  /**
   * back and turnHome have no fields in the activity, so these references exist only to detach
   * their listeners.
   */
  private View backView;

  private View turnHomeView;

  public RefundActivity_ViewBinding(RefundActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // defaultP is kept as a plain View, so any view class may use that id.
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The view variable is reused here; the previous listener was already attached to its own view
    // before this lookup.
    view = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
    turnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, list and refresh calls in the activity must not run, since the
    // fields read null.
    target.pageTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.defaultP = null;

    // The listeners hold target, so they are removed to let the views drop it.
    backView.setOnClickListener(null);
    backView = null;
    turnHomeView.setOnClickListener(null);
    turnHomeView = null;
  }
}
