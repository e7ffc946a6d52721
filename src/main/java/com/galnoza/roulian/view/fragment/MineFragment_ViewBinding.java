/*
 * Wires MineFragment to its layout. The constructor finds each view under the given root, stores
 * the ones the fragment reads as fields, and puts a debouncing listener on each tappable row that
 * hands the tapped view to clickEvent. Three views are both a field and a tap target; each is
 * found once and then cast. The caller must supply the root, since no constructor takes only the
 * fragment. unbind() clears the fields and detaches every listener, and may run only once.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

/**
 * Binds MineFragment's views and sends taps on its menu rows to clickEvent. unbind()
 * reverses both.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); its null value guards against a second unbind().
   */
  private MineFragment target;

  /**
   * The same view object as the crashInter field, kept separately so unbind() can detach its
   * listener after that field is cleared.
   */
  private View crashInterView;

  private View crashArrView;

  private View flChangeShopView;

  /**
   * The rows from here down have a listener but no field, so these references are the only handle
   * unbind() has on them.
   */
  private View userInfoPView;

  private View afterSaleView;

  private View accountBalanceView;

  private View mineCollectView;

  private View mineCouponView;

  private View mineAddressView;

  private View accountView;

  private View userInterView;

  private View yinsiInterView;

  private View refundAccountView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.userLogo, "field 'userLogo'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // leastVersionP is stored as a plain View, so its layout may use any view class.
    target.leastVersionP = Utils.findRequiredView(source, R.id.leastVersionP, "field 'leastVersionP'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The lookup is done once and then cast, so one view serves as both the crashInter field and a
    // tap target. A view that is not a Button fails the cast, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.crash_inter, "field 'crashInter' and method 'clickEvent'");
    target.crashInter = Utils.castView(view, R.id.crash_inter, "field 'crashInter'", Button.class);
    crashInterView = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the tapped view, so clickEvent must tell the rows apart by their
        // ids.
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crash_arr, "field 'crashArr' and method 'clickEvent'");
    target.crashArr = Utils.castView(view, R.id.crash_arr, "field 'crashArr'", Button.class);
    crashArrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // crashLayout is bound to the id test_layout, a different name from the field, so a rename
    // must keep this pairing.
    target.crashLayout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'crashLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_change_shop, "field 'flChangeShop' and method 'clickEvent'");
    // The FrameLayout cast accepts a FrameLayout or any subclass of it.
    target.flChangeShop = Utils.castView(view, R.id.fl_change_shop, "field 'flChangeShop'", FrameLayout.class);
    flChangeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // contactUs is only stored; this class sets no listener on it.
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", FrameLayout.class);
    // userInfoP is looked up with findRequiredView only, so its type is not checked, and the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.userInfoP, "method 'clickEvent'");
    userInfoPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterSale, "method 'clickEvent'");
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountBalance, "method 'clickEvent'");
    accountBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineCollect, "method 'clickEvent'");
    mineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineCoupon, "method 'clickEvent'");
    mineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineAddress, "method 'clickEvent'");
    mineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "method 'clickEvent'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_inter, "method 'clickEvent'");
    userInterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_inter, "method 'clickEvent'");
    yinsiInterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // refundAccount is the last row wired. Any new row needs both a lookup here and a matching
    // detach in unbind().
    view = Utils.findRequiredView(source, R.id.refundAccount, "method 'clickEvent'");
    refundAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, so the fragment holds no view after unbind(); fragment code
    // that runs later reads null.
    target.userLogo = null;
    target.username = null;
    target.phoneNum = null;
    target.version = null;
    target.leastVersionP = null;
    target.tvShopName = null;
    target.crashInter = null;
    target.crashArr = null;
    target.crashLayout = null;
    target.flChangeShop = null;
    target.contactUs = null;

    // The listeners hold target, so they are removed to let the views drop it.
    crashInterView.setOnClickListener(null);
    crashInterView = null;
    crashArrView.setOnClickListener(null);
    crashArrView = null;
    flChangeShopView.setOnClickListener(null);
    flChangeShopView = null;
    userInfoPView.setOnClickListener(null);
    userInfoPView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    accountBalanceView.setOnClickListener(null);
    accountBalanceView = null;
    mineCollectView.setOnClickListener(null);
    mineCollectView = null;
    mineCouponView.setOnClickListener(null);
    mineCouponView = null;
    mineAddressView.setOnClickListener(null);
    mineAddressView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    userInterView.setOnClickListener(null);
    userInterView = null;
    yinsiInterView.setOnClickListener(null);
    yinsiInterView = null;
    refundAccountView.setOnClickListener(null);
    refundAccountView = null;
  }
}
