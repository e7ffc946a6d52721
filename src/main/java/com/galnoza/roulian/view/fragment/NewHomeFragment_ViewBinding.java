/*
 * Connects the NewHomeFragment layout to the fragment. The constructor finds sixteen views in
 * source and stores fifteen of them in the fragment's fields. It also sends clicks on searchBg,
 * outLogin and searchBg2 to the fragment's clickEvent through debounced listeners. Those three
 * views are also kept in this class, because searchBg2 has no fragment field. unbind nulls the
 * fragment fields and then detaches the three listeners, and it can run only once.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.galnoza.roulian.widget.StickyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewHomeFragment target;

  /**
   * The three ...ClickView fields are kept only so unbind can take the listeners off again.
   */
  private View searchBgClickView;

  private View outLoginClickView;

  private View searchBg2ClickView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // The field bannerView is filled from the id banner. Lookups go by id, so renaming a field
    // alone does not change which view is found.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", Banner.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ConstraintLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvRecomRecyclerView = Utils.findRequiredViewAsType(source, R.id.tvRecomRecyclerView, "field 'tvRecomRecyclerView'", RecyclerView.class);
    target.tvRecomRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.tvRecomRecyclerView2, "field 'tvRecomRecyclerView2'", RecyclerView.class);
    target.rvContent2 = Utils.findRequiredViewAsType(source, R.id.rvContent2, "field 'rvContent2'", RecyclerView.class);
    // searchBg is stored as a plain View, so no cast is needed. The same object serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.searchBg, "field 'searchBg' and method 'clickEvent'");
    target.searchBg = view;
    searchBgClickView = view;
    // Clicks repeated in quick succession are dropped by the debouncing listener. The three
    // sources share clickEvent and differ only in the view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.jifen_logo = Utils.findRequiredViewAsType(source, R.id.jifen_logo, "field 'jifen_logo'", ImageView.class);
    // nestedScrollView is checked against StickyScrollView, so a layout that uses another scroll
    // view type fails here.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", StickyScrollView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // outLogin is found once, then cast to TextView for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.outLogin, "field 'outLogin' and method 'clickEvent'");
    target.outLogin = Utils.castView(view, R.id.outLogin, "field 'outLogin'", TextView.class);
    outLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // searchBg2 gets a listener but no fragment field, so searchBg2ClickView is the only reference
    // to it here.
    view = Utils.findRequiredView(source, R.id.searchBg2, "method 'clickEvent'");
    searchBg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.address = null;
    target.address2 = null;
    target.empty_view = null;
    target.rvContent = null;
    target.tvRecomRecyclerView = null;
    target.tvRecomRecyclerView2 = null;
    target.rvContent2 = null;
    target.searchBg = null;
    target.refreshLayout = null;
    target.jifen_logo = null;
    target.nestedScrollView = null;
    target.lin2 = null;
    target.view1 = null;
    target.outLogin = null;

    // The listeners come off after the fields are nulled. Each listener captures the fragment, so
    // one left on a view would keep the fragment reachable.
    searchBgClickView.setOnClickListener(null);
    searchBgClickView = null;
    outLoginClickView.setOnClickListener(null);
    outLoginClickView = null;
    searchBg2ClickView.setOnClickListener(null);
    searchBg2ClickView = null;
  }
}
