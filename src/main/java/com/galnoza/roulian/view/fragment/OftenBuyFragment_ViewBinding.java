/*
 * Wires OftenBuyFragment to its layout. The constructor fetches each required view under the given
 * root, stores the field views, and attaches a debouncing listener to nine tappable views, all of
 * which forward the tapped view to clickEvent. Six of those are also fields and are cast after a
 * single lookup, while quCouDan, selectAllBtn and iv_colse have listeners only. unbind() reverses
 * both steps and throws if called twice.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds OftenBuyFragment's views by id and routes its bottom-bar and filter taps to
 * clickEvent. unbind() reverses all of it.
 */
public class OftenBuyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind() reads it, clears it, and treats an already null value as a
   * second call.
   */
  private OftenBuyFragment target;

  /**
   * Each of these nine references is the view its listener sits on. unbind() needs them because
   * six of the matching fields are cleared first and three have no field at all.
   */
  private View turnHome2View;

  private View llFilter2View;

  private View payNowView;

  private View deleteView;

  private View llFilterView;

  private View turnHomeView;

  private View quCouDanView;

  private View selectAllBtnView;

  private View ivColseView;

  public OftenBuyFragment_ViewBinding(final OftenBuyFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException naming the field or method.
    target.HaiChaMoney = Utils.findRequiredViewAsType(source, R.id.HaiChaMoney, "field 'HaiChaMoney'", ConstraintLayout.class);
    target.bomP = Utils.findRequiredView(source, R.id.bomP, "field 'bomP'");
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // turnHome2 and turnHome both call clickEvent, which tells them apart only by the tapped
    // view's id.
    view = Utils.findRequiredView(source, R.id.turnHome2, "field 'turnHome2' and method 'clickEvent'");
    target.turnHome2 = Utils.castView(view, R.id.turnHome2, "field 'turnHome2'", TextView.class);
    turnHome2View = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view, not the field, is passed, so clickEvent matches on its id.
        target.clickEvent(p0);
      }
    });
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    // The field tvOfterBuyShowCount takes the id tv_often_buy_show_count; the spellings differ, so
    // a rename must keep the pairing.
    target.tvOfterBuyShowCount = Utils.findRequiredViewAsType(source, R.id.tv_often_buy_show_count, "field 'tvOfterBuyShowCount'", TextView.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter2, "field 'tvFilter2'", TextView.class);
    // llFilter2 and llFilter are separate views that both reach clickEvent.
    view = Utils.findRequiredView(source, R.id.ll_filter2, "field 'llFilter2' and method 'clickEvent'");
    target.llFilter2 = Utils.castView(view, R.id.ll_filter2, "field 'llFilter2'", LinearLayout.class);
    llFilter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // payNow and delete are both fields and tap targets, each found once and cast to TextView.
    view = Utils.findRequiredView(source, R.id.payNow, "field 'payNow' and method 'clickEvent'");
    target.payNow = Utils.castView(view, R.id.payNow, "field 'payNow'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickEvent'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // selectIcon, top and bomP are stored as plain View, so their layouts may use any view class.
    target.selectIcon = Utils.findRequiredView(source, R.id.selectIcon, "field 'selectIcon'");
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'tvEmptyDesc'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'clickEvent'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // recyclerView must be a SwipeRecyclerView in the layout; a plain RecyclerView under this id
    // fails the cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    // rvCategory takes the id rv_sku_category, so a rename must keep this pairing.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_sku_category, "field 'rvCategory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.turnHome, "field 'turnHome' and method 'clickEvent'");
    target.turnHome = Utils.castView(view, R.id.turnHome, "field 'turnHome'", TextView.class);
    turnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The last three views get listeners but no fields, so the fragment can reach them only
    // through the view passed to clickEvent.
    view = Utils.findRequiredView(source, R.id.quCouDan, "method 'clickEvent'");
    quCouDanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAllBtn, "method 'clickEvent'");
    selectAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The id iv_colse is used as written, so the layout must define the same spelling.
    view = Utils.findRequiredView(source, R.id.iv_colse, "method 'clickEvent'");
    ivColseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OftenBuyFragment target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields first leaves the fragment without view references, so fragment code
    // running after unbind() reads null.
    target.HaiChaMoney = null;
    target.bomP = null;
    target.money = null;
    target.text2 = null;
    target.turnHome2 = null;
    target.defaultP = null;
    target.tvOfterBuyShowCount = null;
    target.tvFilter2 = null;
    target.llFilter2 = null;
    target.payNow = null;
    target.delete = null;
    target.selectIcon = null;
    target.price2 = null;
    target.top = null;
    target.tvEmptyDesc = null;
    target.tvTip = null;
    target.con = null;
    target.llFilter = null;
    target.address = null;
    target.price = null;
    target.recyclerView = null;
    target.rvCategory = null;
    target.refreshLayout = null;
    target.turnHome = null;

    // The listeners hold target, so they are removed to let the views drop it.
    turnHome2View.setOnClickListener(null);
    turnHome2View = null;
    llFilter2View.setOnClickListener(null);
    llFilter2View = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    turnHomeView.setOnClickListener(null);
    turnHomeView = null;
    quCouDanView.setOnClickListener(null);
    quCouDanView = null;
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
    // iv_colse is detached last. A new clickable view needs its own detach here as well, or its
    // listener keeps the fragment reachable.
    ivColseView.setOnClickListener(null);
    ivColseView = null;
  }
}
