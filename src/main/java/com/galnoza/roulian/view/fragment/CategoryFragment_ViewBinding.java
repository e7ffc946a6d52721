/*
 * Binds CategoryFragment's views from an inflated layout. The constructor looks up the "more"
 * button and four RecyclerViews, assigns them to the fragment's fields and routes the button's
 * clicks to clickEvent. unbind clears those fields and the listener, and it may run only once.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Holds the clickable view so unbind can still detach its listener after the fragment's own
   * field has been cleared.
   */
  private View view7f0803b4;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.moreSecondCategory, "field 'moreSecondCategory' and method 'clickEvent'");
    target.moreSecondCategory = view;
    view7f0803b4 = view;
    // The debounced listener drops rapid repeat clicks before they reach clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The list order is fixed as first, second, three, all. Each required lookup throws rather
    // than returning null, so all four entries are kept.
    target.mRecyclerViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.firstCategoryRV, "field 'mRecyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.secondCategoryRV, "field 'mRecyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.threeCategoryRV, "field 'mRecyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.allSecondCategory, "field 'mRecyclerViews'", RecyclerView.class));
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreSecondCategory = null;
    target.mRecyclerViews = null;

    view7f0803b4.setOnClickListener(null);
    view7f0803b4 = null;
  }
}
