/*
 * Connects CarFragment to its inflated layout through ButterKnife. The constructor looks up each
 * view by id in source, stores it in the fragment's field, and sends clicks on seven views to
 * target.clickEvent. unbind reverses this, nulling the fields and removing the listeners so this
 * binding no longer links views and fragment. The constructor runs first and unbind may be called
 * at most once.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it is null after unbind, which marks the binding as
   * cleared.
   */
  private CarFragment target;

  /**
   * Views that got click listeners are kept so that unbind can remove those listeners again.
   */
  private View payNowView;

  private View selectAllBtnView;

  private View turnHomeView;

  private View turnHome2View;

  private View llFilter2View;

  private View quCouDanView;

  private View clickView;

  public CarFragment_ViewBinding(CarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent, and the
    // typed lookups also fail when the view has another class, so the layout must contain every id
    // here with a matching type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    target.defaultP2 = Utils.findRequiredViewAsType(source, R.id.defaultP2, "field 'defaultP2'", LinearLayout.class);
    target.selectIcon = Utils.findRequiredView(source, R.id.selectIcon, "field 'selectIcon'");
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    // payNow is both a field and a click source, so the view is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.payNow, "field 'payNow' and method 'clickEvent'");
    target.payNow = Utils.castView(view, R.id.payNow, "field 'payNow'", TextView.class);
    payNowView = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until its reset, posted
    // to the main thread, has run, so a quick double tap on pay calls clickEvent once. clickEvent
    // receives the tapped view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.bomP = Utils.findRequiredView(source, R.id.bomP, "field 'bomP'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topTip = Utils.findRequiredView(source, R.id.topTip, "field 'topTip'");
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvTotalTip = Utils.findRequiredViewAsType(source, R.id.tv_total_tip, "field 'tvTotalTip'", TextView.class);
    target.tvOfterBuyShowCount = Utils.findRequiredViewAsType(source, R.id.tv_often_buy_show_count, "field 'tvOfterBuyShowCount'", TextView.class);
    target.tv_filter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter2, "field 'tv_filter2'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.HaiChaMoney = Utils.findRequiredViewAsType(source, R.id.HaiChaMoney, "field 'HaiChaMoney'", ConstraintLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // These views serve only as click sources, not fields, and all share the same handler.
    view = Utils.findRequiredView(source, R.id.selectAllBtn, "method 'clickEvent'");
    selectAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnHome, "method 'clickEvent'");
    turnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnHome2, "method 'clickEvent'");
    turnHome2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter2, "method 'clickEvent'");
    llFilter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quCouDan, "method 'clickEvent'");
    quCouDanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click, "method 'clickEvent'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarFragment target = this.target;
    // A second unbind fails at once instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no references to views of a layout that is gone.
    target.recyclerView = null;
    target.defaultP = null;
    target.defaultP2 = null;
    target.selectIcon = null;
    target.selectAll = null;
    target.price = null;
    target.price2 = null;
    target.payNow = null;
    target.bomP = null;
    target.refreshLayout = null;
    target.topTip = null;
    target.llCarInfo = null;
    target.tvCarInfo = null;
    target.tvTotalTip = null;
    target.tvOfterBuyShowCount = null;
    target.tv_filter2 = null;
    target.address = null;
    target.HaiChaMoney = null;
    target.money = null;
    target.text2 = null;

    // Removing the listeners drops the views' references to the debounced listeners and, through
    // them, to the fragment.
    payNowView.setOnClickListener(null);
    payNowView = null;
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
    turnHomeView.setOnClickListener(null);
    turnHomeView = null;
    turnHome2View.setOnClickListener(null);
    turnHome2View = null;
    llFilter2View.setOnClickListener(null);
    llFilter2View = null;
    quCouDanView.setOnClickListener(null);
    quCouDanView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
