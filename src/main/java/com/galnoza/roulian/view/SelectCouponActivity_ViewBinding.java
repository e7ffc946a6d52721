/*
 * Binds SelectCouponActivity's views to its fields and sends taps on four views to its clickEvent,
 * then undoes all of it in unbind. The constructor looks up each required view in the source tree.
 * A lookup throws if an id is missing or the view has the wrong type. The clickable views are kept
 * in fields so that unbind can detach their listeners. unbind may run only once, because it clears
 * the target reference that it checks first.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private SelectCouponActivity target;

  /**
   * These four views are held only so unbind can remove the listeners set on them.
   */
  private View selectPClick;
  private View usablePClick;
  private View unablePClick;
  private View backClick;

  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // Uses the window's decor view as the search root, so the Activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.noUseSelector = Utils.findRequiredView(source, R.id.noUseSelector, "field 'noUseSelector'");
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    view = Utils.findRequiredView(source, R.id.selectP, "method 'clickEvent'");
    selectPClick = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a fast double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usableP, "method 'clickEvent'");
    usablePClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unableP, "method 'clickEvent'");
    unablePClick = view;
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
    // The lists keep the order given, so index 0 is useTV and index 1 is unuseTV; shapes and
    // recyclerViews pair up by the same index. Required lookups throw rather than return null, so
    // each list holds two views.
    target.titleTVs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.useTV, "field 'titleTVs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.unuseTV, "field 'titleTVs'", TextView.class));
    target.shapes = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.usableShape, "field 'shapes'"),
        Utils.findRequiredView(source, R.id.unableShape, "field 'shapes'"));
    target.recyclerViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerViews'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerViews'", RecyclerView.class));
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    // Failing here stops a repeated unbind from touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.noUseSelector = null;
    target.defaultP = null;
    target.titleTVs = null;
    target.shapes = null;
    target.recyclerViews = null;

    // Removing each listener drops its hidden reference to the target, so these views no longer
    // call into the Activity.
    selectPClick.setOnClickListener(null);
    selectPClick = null;
    usablePClick.setOnClickListener(null);
    usablePClick = null;
    unablePClick.setOnClickListener(null);
    unablePClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
