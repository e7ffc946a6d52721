/*
 * Connects SalesDetailActivity's fields to views in its layout and forwards taps on eight views to
 * its single clickEvent method. The constructor resolves each view by id under a root view. It
 * either stores the view in an activity field, adds it to the selectBtns group, or does both, and
 * it keeps every clickable view in a private field. unbind relies on those private fields: it
 * nulls all activity fields, detaches each stored listener, and can run only once.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class SalesDetailActivity_ViewBinding implements Unbinder {
  /**
   * target is the activity being filled; unbind sets it to null and treats null as the sign that
   * bindings were already cleared.
   */
  private SalesDetailActivity target;

  /**
   * These eight fields exist so unbind can remove the click listeners; couponP, back and the two
   * select buttons have no activity field of their own.
   */
  private View addressPView;

  private View bomPurchaseNowView;

  private View con1View;

  private View con2View;

  private View couponPView;

  private View backView;

  private View selectTrueBtnView;

  private View selectFalseBtnView;

  /**
   * With no explicit root, lookups search the activity window's decor view.
   */
  public SalesDetailActivity_ViewBinding(SalesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesDetailActivity_ViewBinding(final SalesDetailActivity target, View source) {
    this.target = target;

    View view;
    // addressP is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.addressP, "field 'addressP' and method 'clickEvent'");
    target.addressP = view;
    addressPView = view;
    // Every click listener here calls clickEvent, so the activity tells the sources apart by view
    // id; the debouncing wrapper drops a repeat tap that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.writeAddress = Utils.findRequiredView(source, R.id.writeAddress, "field 'writeAddress'");
    target.rightAddress = Utils.findRequiredView(source, R.id.rightAddress, "field 'rightAddress'");
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    // This lookup uses the id recycler_view, not recyclerView, so the layout must declare that
    // exact id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.selectFalse = Utils.findRequiredView(source, R.id.selectFalse, "field 'selectFalse'");
    target.selectTrue = Utils.findRequiredView(source, R.id.selectTrue, "field 'selectTrue'");
    target.totalCountTV = Utils.findRequiredViewAsType(source, R.id.totalCountTV, "field 'totalCountTV'", TextView.class);
    target.postCostTV = Utils.findRequiredViewAsType(source, R.id.postCostTV, "field 'postCostTV'", TextView.class);
    target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balanceTV, "field 'balanceTV'", TextView.class);
    target.couponAmount = Utils.findRequiredViewAsType(source, R.id.couponAmount, "field 'couponAmount'", TextView.class);
    target.bomCount = Utils.findRequiredViewAsType(source, R.id.bomCount, "field 'bomCount'", TextView.class);
    target.bomPrice = Utils.findRequiredViewAsType(source, R.id.bomPrice, "field 'bomPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bomPurchaseNow, "field 'bomPurchaseNow' and method 'clickEvent'");
    // castView checks that the view already found is a TextView and throws otherwise, naming the
    // field in the message.
    target.bomPurchaseNow = Utils.castView(view, R.id.bomPurchaseNow, "field 'bomPurchaseNow'", TextView.class);
    bomPurchaseNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // buyerMark is bound as an EditText, so the layout element with this id must be one or the
    // binding throws.
    target.buyerMark = Utils.findRequiredViewAsType(source, R.id.buyerMark, "field 'buyerMark'", EditText.class);
    target.discountP = Utils.findRequiredView(source, R.id.discountP, "field 'discountP'");
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.certP = Utils.findRequiredView(source, R.id.certP, "field 'certP'");
    // Typed lookups fail at bind time if the layout uses another class for these ids, for example
    // a plain LinearLayout where LinearLayoutCompat is expected.
    target.llYuLayout = Utils.findRequiredViewAsType(source, R.id.ll_yu_layout, "field 'llYuLayout'", LinearLayoutCompat.class);
    target.tvYuInfo = Utils.findRequiredViewAsType(source, R.id.tv_yu_info, "field 'tvYuInfo'", TextView.class);
    target.fmTipsLayout = Utils.findRequiredViewAsType(source, R.id.fm_tips_layout, "field 'fmTipsLayout'", LinearLayout.class);
    target.tvTipsInfo = Utils.findRequiredViewAsType(source, R.id.tv_tips_info, "field 'tvTipsInfo'", TextView.class);
    target.llTipsLayout = Utils.findRequiredViewAsType(source, R.id.ll_tips_layout, "field 'llTipsLayout'", LinearLayout.class);
    target.tiHuoFangShi = Utils.findRequiredViewAsType(source, R.id.tiHuoFangShi, "field 'tiHuoFangShi'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.con1, "field 'con1' and method 'clickEvent'");
    target.con1 = Utils.castView(view, R.id.con1, "field 'con1'", LinearLayout.class);
    con1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con2, "field 'con2' and method 'clickEvent'");
    target.con2 = Utils.castView(view, R.id.con2, "field 'con2'", LinearLayout.class);
    con2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // manJianYouHui is read as a FrameLayout, unlike the other panels here, which are
    // LinearLayout, LinearLayoutCompat or plain View.
    target.manJianYouHui = Utils.findRequiredViewAsType(source, R.id.manJianYouHui, "field 'manJianYouHui'", FrameLayout.class);
    target.manJianAmount = Utils.findRequiredViewAsType(source, R.id.manJianAmount, "field 'manJianAmount'", TextView.class);
    target.couponSymbol = Utils.findRequiredViewAsType(source, R.id.couponSymbol, "field 'couponSymbol'", TextView.class);
    target.balanceSymbol = Utils.findRequiredViewAsType(source, R.id.balanceSymbol, "field 'balanceSymbol'", TextView.class);
    target.manJianSymbol = Utils.findRequiredViewAsType(source, R.id.manJianSymbol, "field 'manJianSymbol'", TextView.class);
    // couponP, back and the two select buttons are click-only: each is kept in a private field for
    // unbind and never written to the activity.
    view = Utils.findRequiredView(source, R.id.couponP, "method 'clickEvent'");
    couponPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTrueBtn, "method 'clickEvent'");
    selectTrueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectFalseBtn, "method 'clickEvent'");
    selectFalseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The two select buttons are looked up a second time for the list, and listFilteringNull keeps
    // the given order. As a result, selectBtns.get(0) is selectFalseBtn and get(1) is
    // selectTrueBtn, the reverse of the order in which their clicks were bound.
    target.selectBtns = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.selectFalseBtn, "field 'selectBtns'"), 
        Utils.findRequiredView(source, R.id.selectTrueBtn, "field 'selectBtns'"));
  }

  @Override
  public void unbind() {
    SalesDetailActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressP = null;
    target.writeAddress = null;
    target.rightAddress = null;
    target.address = null;
    target.name = null;
    target.phoneNum = null;
    target.recyclerView = null;
    target.selectFalse = null;
    target.selectTrue = null;
    target.totalCountTV = null;
    target.postCostTV = null;
    target.balanceTV = null;
    target.couponAmount = null;
    target.bomCount = null;
    target.bomPrice = null;
    target.bomPurchaseNow = null;
    target.buyerMark = null;
    target.discountP = null;
    target.pageTitle = null;
    target.certP = null;
    target.llYuLayout = null;
    target.tvYuInfo = null;
    target.fmTipsLayout = null;
    target.tvTipsInfo = null;
    target.llTipsLayout = null;
    target.tiHuoFangShi = null;
    target.lin = null;
    target.con1 = null;
    target.con2 = null;
    target.manJianYouHui = null;
    target.manJianAmount = null;
    target.couponSymbol = null;
    target.balanceSymbol = null;
    target.manJianSymbol = null;
    target.selectBtns = null;

    // Each stored view loses its listener so the anonymous listeners, which hold the activity, are
    // no longer reachable from the views.
    addressPView.setOnClickListener(null);
    addressPView = null;
    bomPurchaseNowView.setOnClickListener(null);
    bomPurchaseNowView = null;
    con1View.setOnClickListener(null);
    con1View = null;
    con2View.setOnClickListener(null);
    con2View = null;
    couponPView.setOnClickListener(null);
    couponPView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectTrueBtnView.setOnClickListener(null);
    selectTrueBtnView = null;
    selectFalseBtnView.setOnClickListener(null);
    selectFalseBtnView = null;
  }
}
