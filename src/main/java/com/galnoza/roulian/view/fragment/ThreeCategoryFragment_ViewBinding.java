/*
 * Connects a ThreeCategoryFragment to its inflated layout by assigning its three view fields from
 * the root view. It also routes turnHome clicks to the fragment's clickEvent through a debouncing
 * listener. unbind reverses this by nulling the fields and the listener.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ThreeCategoryFragment_ViewBinding implements Unbinder {
  private ThreeCategoryFragment target;

  private View turnHomeView;

  /**
   * Each lookup fails with an exception naming the field or method if the id is missing from the
   * layout.
   */
  public ThreeCategoryFragment_ViewBinding(final ThreeCategoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    View view;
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
    ThreeCategoryFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.defaultP = null;

    // The listener holds the fragment, so clearing it drops that reference along with the stored
    // view.
    turnHomeView.setOnClickListener(null);
    turnHomeView = null;
  }
}
