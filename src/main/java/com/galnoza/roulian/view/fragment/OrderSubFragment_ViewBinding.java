/*
 * Connects OrderSubFragment's bound fields to views found under the given root and routes turnHome
 * clicks to clickEvent through a debouncing listener. The constructor does all lookups at once and
 * fails if a required id is missing. unbind reverses the work and may run only once.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderSubFragment_ViewBinding implements Unbinder {
  private OrderSubFragment target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View view2131231754;

  public OrderSubFragment_ViewBinding(final OrderSubFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    view = Utils.findRequiredView(source, R.id.turnHome, "field 'turnHome' and method 'clickEvent'");
    target.turnHome = view;
    view2131231754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tv_loading_end = Utils.findRequiredView(source, R.id.tv_loading_end, "field 'tv_loading_end'");
  }

  @Override
  public void unbind() {
    OrderSubFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.defaultP = null;
    target.turnHome = null;
    target.tv_loading_end = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class.
    view2131231754.setOnClickListener(null);
    view2131231754 = null;
  }
}
