/*
 * Finds seven views of the NewCategoryFragment layout in source and stores them in the fragment's
 * fields. No listeners are attached, so unbind only has to null those fields. Every id is
 * required, so a layout missing one makes the constructor fail.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.galnoza.roulian.widget.NoScrollViewPager;

public class NewCategoryFragment_ViewBinding implements Unbinder {
  private NewCategoryFragment target;

  public NewCategoryFragment_ViewBinding(NewCategoryFragment target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    // iconBack is stored as a plain View, so no type check is applied to it.
    target.iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack'");
    target.firstCategoryRV = Utils.findRequiredViewAsType(source, R.id.firstCategoryRV, "field 'firstCategoryRV'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // The field tvEmpty is filled from the id tv_empty. Lookups go by id, not by field name.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewCategoryFragment target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.iconBack = null;
    target.firstCategoryRV = null;
    target.viewPager = null;
    target.tvEmpty = null;
    target.llContent = null;
    target.lin = null;
  }
}
