/*
 * Connects SecondCategoryFragment's bound fields to views under the given root and routes clicks
 * on moreSecondCategory and turnHome to the fragment's clickEvent through debouncing listeners.
 * The constructor fails if a required id is absent. unbind clears the fields and both listeners,
 * and throws if called a second time.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class SecondCategoryFragment_ViewBinding implements Unbinder {
  private SecondCategoryFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231344;

  private View view2131231754;

  public SecondCategoryFragment_ViewBinding(final SecondCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.secondCategoryRV = Utils.findRequiredViewAsType(source, R.id.secondCategoryRV, "field 'secondCategoryRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moreSecondCategory, "field 'moreSecondCategory' and method 'clickEvent'");
    target.moreSecondCategory = view;
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    // Looked up only to attach the listener; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
    view2131231754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondCategoryRV = null;
    target.moreSecondCategory = null;
    target.viewPager = null;
    target.defaultP = null;

    // Listeners are cleared so the views no longer point back to the fragment.
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231754.setOnClickListener(null);
    view2131231754 = null;
  }
}
