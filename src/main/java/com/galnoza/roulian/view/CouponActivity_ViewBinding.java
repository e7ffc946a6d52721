/*
 * Connects CouponActivity's fields and clicks to the views in its layout, in the form Butter Knife
 * generates. The constructor looks up every view by id, stores the views in the activity's fields
 * and sets a listener on each clickable view that forwards to clickEvent. unbind later clears
 * those fields and removes those listeners, and it may run only once per binding.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CouponActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View titleP1Click;
  private View titleP2Click;
  private View titleP3Click;
  private View backClick;
  private View turnHomeClick;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from source or the view is not of the stated
    // class; the description string names the field or method in that error.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    view = Utils.findRequiredView(source, R.id.titleP1, "method 'clickEvent'");
    titleP1Click = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleP2, "method 'clickEvent'");
    titleP2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleP3, "method 'clickEvent'");
    titleP3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
    turnHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // List order follows the ids, so index 0 is title1 and matches tab index s_1 in the activity.
    // listFilteringNull drops nulls, but every lookup is required, so each list holds three views.
    target.titles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.title1, "field 'titles'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.title2, "field 'titles'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.title3, "field 'titles'", TextView.class));
    target.tags = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tag1, "field 'tags'"), 
        Utils.findRequiredView(source, R.id.tag2, "field 'tags'"), 
        Utils.findRequiredView(source, R.id.tag3, "field 'tags'"));
    target.recyclerViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerViews'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerViews'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerViews'", RecyclerView.class));
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.pageTitle = null;
    target.defaultP = null;
    target.titles = null;
    target.tags = null;
    target.recyclerViews = null;

    // Removing each listener cuts the link from the view back to the activity that the anonymous
    // listener captured.
    titleP1Click.setOnClickListener(null);
    titleP1Click = null;
    titleP2Click.setOnClickListener(null);
    titleP2Click = null;
    titleP3Click.setOnClickListener(null);
    titleP3Click = null;
    backClick.setOnClickListener(null);
    backClick = null;
    turnHomeClick.setOnClickListener(null);
    turnHomeClick = null;
  }
}
