/*
 * Binds AfterSaleDetailActivity's annotated fields and view lists to views found under a root, and
 * forwards taps on back and lookForOrderDetail to clickEvent. Single views are looked up first,
 * then the two listeners are attached, then the three lists are built. unbind nulls every field
 * and removes the listeners. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  private AfterSaleDetailActivity target;

  private View backView;

  private View lookForOrderDetailView;

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these lookups throw IllegalStateException
    // with the quoted field description, so the layout must provide every id bound here.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.bomPrice = Utils.findRequiredViewAsType(source, R.id.bomPrice, "field 'bomPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.failText = Utils.findRequiredViewAsType(source, R.id.failText, "field 'failText'", TextView.class);
    target.backWayP = Utils.findRequiredView(source, R.id.backWayP, "field 'backWayP'");
    target.backWay = Utils.findRequiredViewAsType(source, R.id.backWay, "field 'backWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    // Held so unbind can clear the listener, because these two views are not stored on the
    // activity.
    backView = view;
    // Debouncing drops repeat taps until the main thread re-enables clicks, so a quick double tap
    // triggers a single clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookForOrderDetail, "method 'clickEvent'");
    lookForOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Argument order fixes list order: index 0 is orderItem1 through index 3 orderItem4, which
    // renderLayoutView relies on. listFilteringNull drops nulls, but required lookups never return
    // null, so the lists have their full sizes of 4, 3 and 2.
    target.orderAttrs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.orderItem1, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem2, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem3, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem4, "field 'orderAttrs'", TextView.class));
    target.addressList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.address, "field 'addressList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.name, "field 'addressList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'addressList'", TextView.class));
    target.marks = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.buyerMark, "field 'marks'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.salerMark, "field 'marks'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.bomPrice = null;
    target.recyclerView = null;
    target.statusText = null;
    target.failText = null;
    target.backWayP = null;
    target.backWay = null;
    // Nulling the lists drops the activity's references to the views they hold.
    target.orderAttrs = null;
    target.addressList = null;
    target.marks = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the old activity.
    backView.setOnClickListener(null);
    backView = null;
    lookForOrderDetailView.setOnClickListener(null);
    lookForOrderDetailView = null;
  }
}
