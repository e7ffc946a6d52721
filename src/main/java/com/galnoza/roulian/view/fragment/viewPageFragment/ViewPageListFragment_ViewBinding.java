/*
 * Wires a ViewPageListFragment to its inflated layout. The constructor looks up the left
 * RecyclerView and the refresh layout by id, then attaches a debounced click handler to the
 * turnHome view that forwards the click to clickEvent. unbind reverses this once, nulling the
 * fragment's fields and detaching the listener.
 */
package com.galnoza.roulian.view.fragment.viewPageFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ViewPageListFragment_ViewBinding implements Unbinder {
  private ViewPageListFragment target;

  /**
   * Holds the turnHome view so unbind can remove the click listener it was given.
   */
  private View view7f08040a;

  public ViewPageListFragment_ViewBinding(final ViewPageListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerViewLeft, "field 'recyclerViewLeft'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
    view7f08040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewPageListFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewLeft = null;
    target.refreshLayout = null;

    view7f08040a.setOnClickListener(null);
    view7f08040a = null;
  }
}
