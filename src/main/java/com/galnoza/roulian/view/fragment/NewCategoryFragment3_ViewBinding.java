/*
 * Looks up the views of the NewCategoryFragment3 layout in source, stores them in the fragment's
 * fields, and sends clicks on four of them to the fragment's clickEvent. Every lookup is required,
 * so a layout missing any of these ids makes the constructor fail. unbind reverses the binding by
 * nulling the fragment fields and removing the four listeners, and it may run only once per
 * binding.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galnoza.roulian.R;

public class NewCategoryFragment3_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NewCategoryFragment3 target;

  /**
   * The four ...ClickView fields keep the views that got listeners so unbind can remove those
   * listeners. searchBg and viewDianJiShouQi have no fragment field, so these fields are the only
   * handle on them.
   */
  private View viewQuanBuClickView;

  private View dianJiShouQiClickView;

  private View searchBgClickView;

  private View viewDianJiShouQiClickView;

  public NewCategoryFragment3_ViewBinding(final NewCategoryFragment3 target, View source) {
    this.target = target;

    View view;
    target.tl_top = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tl_top'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.conFirstMore = Utils.findRequiredViewAsType(source, R.id.conFirstMore, "field 'conFirstMore'", ConstraintLayout.class);
    // The one view that was found is cast for the field and also given the listener. The
    // description names both uses, so an error for a missing id says what depended on it.
    view = Utils.findRequiredView(source, R.id.viewQuanBu, "field 'viewQuanBu' and method 'clickEvent'");
    target.viewQuanBu = Utils.castView(view, R.id.viewQuanBu, "field 'viewQuanBu'", LinearLayout.class);
    viewQuanBuClickView = view;
    // Debounced listener: repeated clicks arriving in quick succession are dropped before they
    // reach clickEvent. All four sources share clickEvent and differ only in the view passed as
    // p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianJiShouQi, "field 'dianJiShouQi' and method 'clickEvent'");
    target.dianJiShouQi = Utils.castView(view, R.id.dianJiShouQi, "field 'dianJiShouQi'", LinearLayout.class);
    dianJiShouQiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.recyclerViewFirstMore = Utils.findRequiredViewAsType(source, R.id.recyclerViewFirstMore, "field 'recyclerViewFirstMore'", RecyclerView.class);
    // searchBg is looked up only for its click and gets no fragment field.
    view = Utils.findRequiredView(source, R.id.searchBg, "method 'clickEvent'");
    searchBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewDianJiShouQi, "method 'clickEvent'");
    viewDianJiShouQiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCategoryFragment3 target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_top = null;
    target.viewPager = null;
    target.conFirstMore = null;
    target.viewQuanBu = null;
    target.dianJiShouQi = null;
    target.tv_empty = null;
    target.recyclerViewFirstMore = null;

    // Each anonymous listener captures the fragment, so a listener left on a view would keep the
    // fragment reachable.
    viewQuanBuClickView.setOnClickListener(null);
    viewQuanBuClickView = null;
    dianJiShouQiClickView.setOnClickListener(null);
    dianJiShouQiClickView = null;
    searchBgClickView.setOnClickListener(null);
    searchBgClickView = null;
    viewDianJiShouQiClickView.setOnClickListener(null);
    viewDianJiShouQiClickView = null;
  }
}
