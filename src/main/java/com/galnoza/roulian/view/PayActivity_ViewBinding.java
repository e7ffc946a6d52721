/*
 * Binds PayActivity's texts, the fragLayout container and two lists of five pay-way views, and
 * wires seven clickable views to one clickEvent. The pay rows payP1 to payP4 and payTPIOU are
 * looked up twice, once for their listener and once for payPs, and get the same view both times.
 * unbind() clears fields first, then listeners, and may run only once.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

/**
 * Binds PayActivity's fields and pay-way lists and sends taps on back, the pay rows and
 * the pay button to clickEvent. unbind() undoes both.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() writes null into them through a local copy.
   */
  private PayActivity target;

  private View backView;

  /**
   * Each pay row's own reference is needed because unbind() nulls payPs before it removes the
   * listeners.
   */
  private View payP1View;

  private View payP2View;

  private View payP3View;

  private View payP4View;

  private View payTPIOUView;

  /**
   * Unlike in OrderDetailActivity's binding, bomPurchaseNow here has a listener but no activity
   * field.
   */
  private View bomPurchaseNowView;

  /**
   * Looking up from the decor view finds ids anywhere in the window.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextView.class);
    target.fragLayout = Utils.findRequiredViewAsType(source, R.id.fragLayout, "field 'fragLayout'", FrameLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.orderAmount, "field 'orderAmount'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // The field iouAmountTV binds the id iouAmount; the names differ, so a search for one misses
    // the other.
    target.iouAmountTV = Utils.findRequiredViewAsType(source, R.id.iouAmount, "field 'iouAmountTV'", TextView.class);
    // Only payWayText1 and payWayText3 are fields; no text view is bound for ways 2 or 4.
    target.payWayText1 = Utils.findRequiredViewAsType(source, R.id.payWayText1, "field 'payWayText1'", TextView.class);
    target.payWayText3 = Utils.findRequiredViewAsType(source, R.id.payWayText3, "field 'payWayText3'", TextView.class);
    target.bomCount = Utils.findRequiredViewAsType(source, R.id.bomCount, "field 'bomCount'", TextView.class);
    target.bomPrice = Utils.findRequiredViewAsType(source, R.id.bomPrice, "field 'bomPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the tapped view, so clickEvent must branch on its id to tell a
        // pay row from back or the pay button.
        target.clickEvent(p0);
      }
    });
    // payP1 gets a listener here and appears again in payPs below. Both lookups hit the same view,
    // so the list entry is the one that was tapped.
    view = Utils.findRequiredView(source, R.id.payP1, "method 'clickEvent'");
    payP1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payP2, "method 'clickEvent'");
    payP2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payP3, "method 'clickEvent'");
    payP3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payP4, "method 'clickEvent'");
    payP4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payTPIOU, "method 'clickEvent'");
    payTPIOUView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // bomPurchaseNow is found without a type check, so any view type may carry this id here.
    view = Utils.findRequiredView(source, R.id.bomPurchaseNow, "method 'clickEvent'");
    bomPurchaseNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Each list keeps the order of the ids in its annotation; callers index into it.
    target.payPs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.payP1, "field 'payPs'"), 
        Utils.findRequiredView(source, R.id.payP2, "field 'payPs'"), 
        Utils.findRequiredView(source, R.id.payP3, "field 'payPs'"), 
        Utils.findRequiredView(source, R.id.payP4, "field 'payPs'"), 
        Utils.findRequiredView(source, R.id.payTPIOU, "field 'payPs'"));
    // payPs runs payP1 to payP4 at 0 to 3 and payTPIOU at 4. Index i here matches payPs index i by
    // position: payWaySelect1 to payWaySelect4 at 0 to 3, and payWaySelectTPIOU at 4.
    target.payWaySelects = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.payWaySelect1, "field 'payWaySelects'"), 
        Utils.findRequiredView(source, R.id.payWaySelect2, "field 'payWaySelects'"), 
        Utils.findRequiredView(source, R.id.payWaySelect3, "field 'payWaySelects'"), 
        Utils.findRequiredView(source, R.id.payWaySelect4, "field 'payWaySelects'"), 
        Utils.findRequiredView(source, R.id.payWaySelectTPIOU, "field 'payWaySelects'"));
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can be cleared after this.target is nulled.
    PayActivity target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.minute = null;
    target.seconds = null;
    target.fragLayout = null;
    target.orderNum = null;
    target.orderAmount = null;
    target.balance = null;
    target.iouAmountTV = null;
    target.payWayText1 = null;
    target.payWayText3 = null;
    target.bomCount = null;
    target.bomPrice = null;
    // Both lists are dropped whole, not emptied, so any copy the activity kept still holds the
    // views.
    target.payPs = null;
    target.payWaySelects = null;

    // The listeners hold target, so they are removed to let the views drop it.
    backView.setOnClickListener(null);
    backView = null;
    // payP1 is cleared here through its own reference, since payPs was already nulled above.
    payP1View.setOnClickListener(null);
    payP1View = null;
    payP2View.setOnClickListener(null);
    payP2View = null;
    payP3View.setOnClickListener(null);
    payP3View = null;
    payP4View.setOnClickListener(null);
    payP4View = null;
    payTPIOUView.setOnClickListener(null);
    payTPIOUView = null;
    bomPurchaseNowView.setOnClickListener(null);
    // After this the binding holds no views, and the activity's views hold no listeners from it.
    bomPurchaseNowView = null;
  }
}
