/*
 * Connects RefundDetailActivity's annotated fields to views in its layout and forwards taps on
 * back and on the order-detail link to its clickEvent. The constructor looks up every view by id
 * under a root view, stores each one in the activity or groups several into lists, and keeps the
 * two clickable views. unbind later uses those two views to detach their listeners, then nulls
 * every field. Binding must happen before the activity reads any bound field, and unbind may run
 * only once.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  private View lookForOrderDetailClickView;

  private View backView;

  /**
   * With no explicit root, lookups search the activity window's decor view, which contains the
   * whole content layout.
   */
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted description is put into that error message.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.bomPrice = Utils.findRequiredViewAsType(source, R.id.bomPrice, "field 'bomPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.failText = Utils.findRequiredViewAsType(source, R.id.failText, "field 'failText'", TextView.class);
    target.backWayP = Utils.findRequiredView(source, R.id.backWayP, "field 'backWayP'");
    target.backWay = Utils.findRequiredViewAsType(source, R.id.backWay, "field 'backWay'", TextView.class);
    // lookForOrderDetail is both a field and a click target, so it is found once, cast for the
    // field, and kept in lookForOrderDetailClickView for unbind.
    view = Utils.findRequiredView(source, R.id.lookForOrderDetail, "field 'lookForOrderDetail' and method 'clickEvent'");
    target.lookForOrderDetail = Utils.castView(view, R.id.lookForOrderDetail, "field 'lookForOrderDetail'", TextView.class);
    lookForOrderDetailClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, then passes the view to clickEvent, which tells sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.orderShopName = Utils.findRequiredViewAsType(source, R.id.orderShopName, "field 'orderShopName'", TextView.class);
    // back is only a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // listFilteringNull would drop null entries, but required lookups throw instead of returning
    // null, so all four rows stay in order: index 0 is orderItem1 and index 3 is orderItem4.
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
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Because target is cleared first, a second call fails here instead of working on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.bomPrice = null;
    target.recyclerView = null;
    target.statusText = null;
    target.failText = null;
    target.backWayP = null;
    target.backWay = null;
    target.lookForOrderDetail = null;
    target.orderShopName = null;
    target.orderAttrs = null;
    target.addressList = null;
    target.marks = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners that call clickEvent.
    lookForOrderDetailClickView.setOnClickListener(null);
    lookForOrderDetailClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
