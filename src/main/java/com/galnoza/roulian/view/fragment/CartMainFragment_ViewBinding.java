/*
 * Connects CartMainFragment's annotated fields and its clickEvent handler to the views of an
 * inflated layout, and later disconnects them. The constructor looks up each required id in
 * source, casts the view to the field's type and assigns it on the target. It also gives the five
 * clickable views listeners that forward to clickEvent, and keeps those views so that unbind can
 * remove the listeners. unbind works once: it clears the target's view fields and the listeners,
 * and a second call throws.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class CartMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null to mark the bindings as cleared.
   */
  private CartMainFragment target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View editView;

  private View guideNextView;

  private View flCartView;

  private View flOftenBuyView;

  private View flCollectView;

  public CartMainFragment_ViewBinding(final CartMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted field or method name in its
    // message, when the id is absent from source. A layout missing a view therefore fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'clickEvent'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to clickEvent, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llCartGuide = Utils.findRequiredViewAsType(source, R.id.ll_cart_guide, "field 'llCartGuide'", LinearLayout.class);
    target.tvGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_cart_guide_desc, "field 'tvGuideDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_guide_next, "field 'tvGuideNext' and method 'clickEvent'");
    target.tvGuideNext = Utils.castView(view, R.id.tv_cart_guide_next, "field 'tvGuideNext'", TextView.class);
    guideNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The tab frames get only listeners here; the btnsP list is filled separately below.
    view = Utils.findRequiredView(source, R.id.fl_cart, "method 'clickEvent'");
    flCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_often_buy, "method 'clickEvent'");
    flOftenBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect, "method 'clickEvent'");
    flCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Each list follows the id order of its annotation. switchSelect pairs orderTexts and
    // orderTags by index, so reordering the ids changes which indicator lights with which label.
    target.btnsP = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.fl_cart, "field 'btnsP'"), 
        Utils.findRequiredView(source, R.id.fl_often_buy, "field 'btnsP'"), 
        Utils.findRequiredView(source, R.id.fl_collect, "field 'btnsP'"));
    target.orderTexts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'orderTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_often_buy, "field 'orderTexts'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'orderTexts'", TextView.class));
    target.orderTags = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.indicator_cart, "field 'orderTags'"), 
        Utils.findRequiredView(source, R.id.indicator_often_buy, "field 'orderTags'"), 
        Utils.findRequiredView(source, R.id.indicator_collect, "field 'orderTags'"));
  }

  @Override
  public void unbind() {
    CartMainFragment target = this.target;
    // Throwing on a second call stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.viewPager = null;
    target.llCartGuide = null;
    target.tvGuideDesc = null;
    target.tvGuideNext = null;
    target.btnsP = null;
    target.orderTexts = null;
    target.orderTags = null;

    editView.setOnClickListener(null);
    editView = null;
    guideNextView.setOnClickListener(null);
    guideNextView = null;
    flCartView.setOnClickListener(null);
    flCartView = null;
    flOftenBuyView.setOnClickListener(null);
    flOftenBuyView = null;
    flCollectView.setOnClickListener(null);
    flCollectView = null;
  }
}
