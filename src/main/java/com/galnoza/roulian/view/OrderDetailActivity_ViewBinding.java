/*
 * Binds OrderDetailActivity's single views and four ordered view lists, and wires six clickable
 * views to one clickEvent. The four bottom buttons are both fields and click targets, each found
 * once and cast. Back and the driver row are click targets only. Each clickable view is also kept
 * here, so unbind() can still reach it after clearing the activity's fields; unbind() runs once.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

/**
 * Binds OrderDetailActivity's fields and view lists to its layout and sends taps on the
 * bottom buttons, back and the driver row to clickEvent. unbind() undoes both.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that all fields are written into. unbind() nulls this and treats null as already
   * unbound.
   */
  private OrderDetailActivity target;

  /**
   * The activity's bomPurchaseNow holds the same view, but unbind() nulls that field before
   * removing listeners, so unbind() uses this copy.
   */
  private View bomPurchaseNowView;

  private View bomBuyAgainView;

  private View checkRefundView;

  private View checkAfterSaleView;

  private View backView;

  /**
   * The driver row has no activity field, so this is the only reference unbind() has to it.
   */
  private View llDriverInfoView;

  /**
   * Looking up from the decor view finds ids anywhere in the window, not only inside the content
   * layout.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is any view that contains the layout, such as a decor view or an inflated root; every
   * id below is looked up under it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Parent views such as bomCountP and checkP are bound as plain Views, so changing their layout
    // type needs no change here.
    target.bomCountP = Utils.findRequiredView(source, R.id.bomCountP, "field 'bomCountP'");
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.checkP = Utils.findRequiredView(source, R.id.checkP, "field 'checkP'");
    target.orderBg = Utils.findRequiredViewAsType(source, R.id.orderBg, "field 'orderBg'", FrameLayout.class);
    // The description names both the field and the method, so a missing id reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.bomPurchaseNow, "field 'bomPurchaseNow' and method 'clickEvent'");
    // castView checks the type of the view already found, so each button is looked up only once
    // for both its field and its listener.
    target.bomPurchaseNow = Utils.castView(view, R.id.bomPurchaseNow, "field 'bomPurchaseNow'", TextView.class);
    bomPurchaseNowView = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener hands over the tapped view, so clickEvent must branch on its id.
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bomBuyAgain, "field 'bomBuyAgain' and method 'clickEvent'");
    target.bomBuyAgain = Utils.castView(view, R.id.bomBuyAgain, "field 'bomBuyAgain'", TextView.class);
    bomBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkRefund, "field 'checkRefund' and method 'clickEvent'");
    target.checkRefund = Utils.castView(view, R.id.checkRefund, "field 'checkRefund'", TextView.class);
    checkRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkAfterSale, "field 'checkAfterSale' and method 'clickEvent'");
    target.checkAfterSale = Utils.castView(view, R.id.checkAfterSale, "field 'checkAfterSale'", TextView.class);
    checkAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tvDriverInfo = Utils.findRequiredViewAsType(source, R.id.tv_driver_info, "field 'tvDriverInfo'", TextView.class);
    // llDriverCarNo binds ll_driver_car_info, while ll_driver_info is the row wired for taps
    // below.
    target.llDriverCarNo = Utils.findRequiredViewAsType(source, R.id.ll_driver_car_info, "field 'llDriverCarNo'", LinearLayout.class);
    target.tvDriverCarNo = Utils.findRequiredViewAsType(source, R.id.tv_driver_car_no, "field 'tvDriverCarNo'", TextView.class);
    target.buyerMark = Utils.findRequiredViewAsType(source, R.id.buyerMark, "field 'buyerMark'", TextView.class);
    // ivCallDriver gets a field only, with no listener here.
    target.ivCallDriver = Utils.findRequiredViewAsType(source, R.id.iv_call_driver, "field 'ivCallDriver'", ImageView.class);
    target.salerMark = Utils.findRequiredViewAsType(source, R.id.salerMark, "field 'salerMark'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'frameLayout'", FrameLayout.class);
    // orderItem0 is bound alone to orderItemName, while orderStatus and orderItem1 to orderItem6
    // form orderAttrs below.
    target.orderItemName = Utils.findRequiredViewAsType(source, R.id.orderItem0, "field 'orderItemName'", TextView.class);
    target.bomCount = Utils.findRequiredViewAsType(source, R.id.bomCount, "field 'bomCount'", TextView.class);
    target.bomPrice = Utils.findRequiredViewAsType(source, R.id.bomPrice, "field 'bomPrice'", TextView.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    // llYuLayout is typed as LinearLayoutCompat, so the layout must use that class or a subclass
    // for this id.
    target.llYuLayout = Utils.findRequiredViewAsType(source, R.id.ll_yu_layout, "field 'llYuLayout'", LinearLayoutCompat.class);
    target.tvYuInfo = Utils.findRequiredViewAsType(source, R.id.tv_yu_info, "field 'tvYuInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Found without a type or a field, because only the listener needs it.
    view = Utils.findRequiredView(source, R.id.ll_driver_info, "method 'clickEvent'");
    llDriverInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Each list keeps the order of the ids in its annotation; callers index into it.
    target.priceTitles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.priceBomTitle1, "field 'priceTitles'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.priceBomTitle2, "field 'priceTitles'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.priceBomTitle3, "field 'priceTitles'", TextView.class));
    // orderAttrs has seven entries: orderStatus at 0, then orderItem1 to orderItem6 at 1 to 6.
    target.orderAttrs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem1, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem2, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem3, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem4, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem5, "field 'orderAttrs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.orderItem6, "field 'orderAttrs'", TextView.class));
    // priceTVs has seven entries: goodsTotalPrice, deliveryPrice, balancePrice and couponPrice at
    // 0 to 3, then priceBom1 to priceBom3 at 4 to 6. These last three follow the same order in
    // which priceTitles holds priceBomTitle1 to priceBomTitle3.
    target.priceTVs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.goodsTotalPrice, "field 'priceTVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.deliveryPrice, "field 'priceTVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.balancePrice, "field 'priceTVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.couponPrice, "field 'priceTVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.priceBom1, "field 'priceTVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.priceBom2, "field 'priceTVs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.priceBom3, "field 'priceTVs'", TextView.class));
    // bomPs holds plain Views: discountP at 0, bomP1 to bomP3 at 1 to 3, and couponP at 4.
    // findRequiredView throws rather than returning null, so listFilteringNull never shortens any
    // of these lists.
    target.bomPs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.discountP, "field 'bomPs'"), 
        Utils.findRequiredView(source, R.id.bomP1, "field 'bomPs'"), 
        Utils.findRequiredView(source, R.id.bomP2, "field 'bomPs'"), 
        Utils.findRequiredView(source, R.id.bomP3, "field 'bomPs'"), 
        Utils.findRequiredView(source, R.id.couponP, "field 'bomPs'"));
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    OrderDetailActivity target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.address = null;
    target.name = null;
    target.bomCountP = null;
    target.bottomLayout = null;
    target.checkP = null;
    target.orderBg = null;
    target.bomPurchaseNow = null;
    target.bomBuyAgain = null;
    target.checkRefund = null;
    target.checkAfterSale = null;
    target.tvDriverInfo = null;
    target.llDriverCarNo = null;
    target.tvDriverCarNo = null;
    target.buyerMark = null;
    target.ivCallDriver = null;
    target.salerMark = null;
    target.frameLayout = null;
    target.orderItemName = null;
    target.bomCount = null;
    target.bomPrice = null;
    target.recyclerView = null;
    target.phoneNum = null;
    target.llYuLayout = null;
    target.tvYuInfo = null;
    // The lists are dropped whole rather than emptied, so a copy the activity kept elsewhere still
    // holds the views.
    target.priceTitles = null;
    target.orderAttrs = null;
    target.priceTVs = null;
    target.bomPs = null;

    // The listeners hold target, so they are removed to let the views drop it.
    bomPurchaseNowView.setOnClickListener(null);
    // Nulled after its listener is removed, so the binding no longer holds the view either.
    bomPurchaseNowView = null;
    bomBuyAgainView.setOnClickListener(null);
    bomBuyAgainView = null;
    checkRefundView.setOnClickListener(null);
    checkRefundView = null;
    checkAfterSaleView.setOnClickListener(null);
    checkAfterSaleView = null;
    backView.setOnClickListener(null);
    backView = null;
    llDriverInfoView.setOnClickListener(null);
    // The order among these pairs does not matter, because each pair touches only its own view.
    llDriverInfoView = null;
  }
}
