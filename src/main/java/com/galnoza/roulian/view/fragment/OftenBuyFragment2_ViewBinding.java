/*
 * Binds the OftenBuyFragment2 layout to its fragment. The constructor looks up twenty-one views in
 * source and stores twenty of them in fragment fields. It attaches a debounced click listener to
 * seven of them, and each listener forwards the clicked view to the fragment's single clickEvent.
 * Those seven views are also kept in this class so unbind can detach them after nulling the
 * fragment fields. Because every lookup is required, the layout must contain all of these ids.
 * unbind throws if it is called a second time.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OftenBuyFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private OftenBuyFragment2 target;

  /**
   * Each ...ClickView field holds one of the seven views that got a listener, so unbind can remove
   * it. selectAllBtn is reachable only through its field here.
   */
  private View llFilterClickView;

  private View llFilter2ClickView;

  private View payNowClickView;

  private View deleteClickView;

  private View turnHomeClickView;

  private View turnHome2ClickView;

  private View selectAllBtnClickView;

  public OftenBuyFragment2_ViewBinding(final OftenBuyFragment2 target, View source) {
    this.target = target;

    View view;
    // The field rvCategory is filled from the id rv_sku_category. Field names and ids differ in
    // several lookups here, and only the id decides which view is found.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_sku_category, "field 'rvCategory'", RecyclerView.class);
    // If the id is absent, findRequiredView fails with an exception whose message includes this
    // description, which names both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'clickEvent'");
    // castView checks that the found view is a LinearLayout before the view is both stored and
    // given the listener.
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter2, "field 'llFilter2' and method 'clickEvent'");
    target.llFilter2 = Utils.castView(view, R.id.ll_filter2, "field 'llFilter2'", LinearLayout.class);
    llFilter2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // con is typed as LinearLayout, so the view with id con must be one, or this lookup fails.
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", LinearLayout.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter2, "field 'tvFilter2'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // recyclerView must be a SwipeRecyclerView, not just any RecyclerView, or the type check
    // fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    // defaultP, bomP, selectIcon and top are stored as plain View, so no type check applies to
    // them.
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'tvEmptyDesc'", TextView.class);
    target.bomP = Utils.findRequiredView(source, R.id.bomP, "field 'bomP'");
    target.selectIcon = Utils.findRequiredView(source, R.id.selectIcon, "field 'selectIcon'");
    // payNow and delete each get both a TextView field and a click listener from a single lookup.
    view = Utils.findRequiredView(source, R.id.payNow, "field 'payNow' and method 'clickEvent'");
    target.payNow = Utils.castView(view, R.id.payNow, "field 'payNow'", TextView.class);
    payNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickEvent'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The field tvOfterBuyShowCount is bound to the id tv_often_buy_show_count. Renaming the
    // layout id means changing this lookup as well.
    target.tvOfterBuyShowCount = Utils.findRequiredViewAsType(source, R.id.tv_often_buy_show_count, "field 'tvOfterBuyShowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.turnHome, "field 'turnHome' and method 'clickEvent'");
    target.turnHome = Utils.castView(view, R.id.turnHome, "field 'turnHome'", TextView.class);
    turnHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnHome2, "field 'turnHome2' and method 'clickEvent'");
    target.turnHome2 = Utils.castView(view, R.id.turnHome2, "field 'turnHome2'", TextView.class);
    turnHome2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // address is looked up after the turnHome views. The order of lookups does not matter, but the
    // first missing id stops the constructor.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // selectAllBtn gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.selectAllBtn, "method 'clickEvent'");
    selectAllBtnClickView = view;
    // Debounced: clicks repeated in quick succession are dropped before reaching clickEvent. All
    // seven sources share that one handler and differ only in p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OftenBuyFragment2 target = this.target;
    // A second call finds target null and throws rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled so the fragment no longer references views of the released
    // layout.
    target.rvCategory = null;
    target.llFilter = null;
    target.llFilter2 = null;
    target.con = null;
    target.tvFilter2 = null;
    target.tvTip = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.defaultP = null;
    target.tvEmptyDesc = null;
    target.bomP = null;
    target.selectIcon = null;
    target.payNow = null;
    target.delete = null;
    target.top = null;
    target.price = null;
    target.tvOfterBuyShowCount = null;
    target.turnHome = null;
    target.turnHome2 = null;
    target.address = null;

    // Each listener captures the fragment, so one left attached would keep the fragment reachable
    // from its view. The field is nulled right after the listener is removed.
    llFilterClickView.setOnClickListener(null);
    llFilterClickView = null;
    llFilter2ClickView.setOnClickListener(null);
    llFilter2ClickView = null;
    payNowClickView.setOnClickListener(null);
    payNowClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    turnHomeClickView.setOnClickListener(null);
    turnHomeClickView = null;
    turnHome2ClickView.setOnClickListener(null);
    turnHome2ClickView = null;
    selectAllBtnClickView.setOnClickListener(null);
    selectAllBtnClickView = null;
  }
}
