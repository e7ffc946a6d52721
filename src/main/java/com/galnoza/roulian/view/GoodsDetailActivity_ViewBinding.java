/*
 * Connects the goods detail layout to its GoodsDetailActivity. The two-argument constructor looks
 * up each view by id from the given root and stores it in a field of the target. On seven views it
 * also installs a debouncing click listener that forwards to the target's clickEvent. Those seven
 * views are kept in this object's own fields so that unbind can later detach their listeners.
 * Every lookup is required, so construction must follow the layout being set, and unbind clears
 * the target's fields and listeners and may run only once per binding.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private GoodsDetailActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove that listener again.
   */
  private View view2131231488;

  private View view2131230815;

  private View view2131230958;

  private View view2131230963;

  private View view2131230908;

  private View view2131230850;

  private View view2131231236;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window once
   * the content view has been set.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // text names the field in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.couponRV = Utils.findRequiredViewAsType(source, R.id.couponRV, "field 'couponRV'", RecyclerView.class);
    target.limitText = Utils.findRequiredViewAsType(source, R.id.limitText, "field 'limitText'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.stockOld = Utils.findRequiredViewAsType(source, R.id.repertoryText, "field 'stockOld'", TextView.class);
    target.repertoryText = Utils.findRequiredViewAsType(source, R.id.goodsDesc, "field 'repertoryText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
    target.carCount = Utils.findRequiredViewAsType(source, R.id.carCount, "field 'carCount'", TextView.class);
    target.saleOverTV = Utils.findRequiredViewAsType(source, R.id.saleOverTV, "field 'saleOverTV'", TextView.class);
    // The description names both the field and the method because this one view supplies both the
    // field and the click.
    view = Utils.findRequiredView(source, R.id.purchaseNow, "field 'purchaseNow' and method 'clickEvent'");
    target.purchaseNow = Utils.castView(view, R.id.purchaseNow, "field 'purchaseNow'", TextView.class);
    view2131231488 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then hands the clicked view to clickEvent; that single method receives all seven
    // bound clicks and must tell them apart by this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCar, "field 'addCar' and method 'clickEvent'");
    target.addCar = Utils.castView(view, R.id.addCar, "field 'addCar'", TextView.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collectTV' and method 'clickEvent'");
    // Assigned without castView, so no type check is made for this field.
    target.collectTV = view;
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.h5P = Utils.findRequiredViewAsType(source, R.id.h5P, "field 'h5P'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.llYuLayout = Utils.findRequiredViewAsType(source, R.id.ll_yu_layout, "field 'llYuLayout'", LinearLayoutCompat.class);
    target.llYuInLayout = Utils.findRequiredViewAsType(source, R.id.ll_yu_in_layout, "field 'llYuInLayout'", LinearLayoutCompat.class);
    target.tvYuInfo = Utils.findRequiredViewAsType(source, R.id.tv_yu_info, "field 'tvYuInfo'", TextView.class);
    target.tvYuText = Utils.findRequiredViewAsType(source, R.id.tv_yu_text, "field 'tvYuText'", TextView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.priceP = Utils.findRequiredViewAsType(source, R.id.priceP, "field 'priceP'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.shangPinGuiGe = Utils.findRequiredViewAsType(source, R.id.shangPinGuiGe, "field 'shangPinGuiGe'", TextView.class);
    target.tag = Utils.findRequiredView(source, R.id.tag, "field 'tag'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.con, "field 'con' and method 'clickEvent'");
    target.con = Utils.castView(view, R.id.con, "field 'con'", ConstraintLayout.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.conBottom2 = Utils.findRequiredViewAsType(source, R.id.conBottom2, "field 'conBottom2'", LinearLayout.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activityName, "field 'activityName'", TextView.class);
    target.activityDesc = Utils.findRequiredViewAsType(source, R.id.activityDesc, "field 'activityDesc'", TextView.class);
    // The car, back and jinRu views get only a listener and no field on the target, so after
    // binding they are reachable only through this object.
    view = Utils.findRequiredView(source, R.id.car, "method 'clickEvent'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinRu, "method 'clickEvent'");
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Makes a second unbind fail fast instead of working on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above fires on a later call even if something
    // below throws.
    this.target = null;

    // Dropping these references means the unbound activity no longer pins its views.
    target.banner = null;
    target.couponRV = null;
    target.limitText = null;
    target.goodsName = null;
    target.stockOld = null;
    target.repertoryText = null;
    target.price = null;
    target.unit = null;
    target.oldPrice = null;
    target.carCount = null;
    target.saleOverTV = null;
    target.purchaseNow = null;
    target.addCar = null;
    target.collectTV = null;
    target.h5P = null;
    target.pageTitle = null;
    target.llYuLayout = null;
    target.llYuInLayout = null;
    target.tvYuInfo = null;
    target.tvYuText = null;
    target.viewSpace = null;
    target.tvSaleNum = null;
    target.priceP = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.view1 = null;
    target.shangPinGuiGe = null;
    target.tag = null;
    target.nestedScrollView = null;
    target.con = null;
    target.conBottom2 = null;
    target.activityName = null;
    target.activityDesc = null;

    // Each anonymous listener captures the target, so removing it breaks the
    // view-to-listener-to-activity chain.
    view2131231488.setOnClickListener(null);
    view2131231488 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
  }
}
