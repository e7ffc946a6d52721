/*
 * Binds HomeFragment's views. The constructor resolves six required views by id, casts them to
 * their field types and assigns them to the fragment. Clicks on the search background are
 * debounced and sent to clickEvent. unbind clears the fields and that listener, and it may run
 * only once.
 */
package com.galnoza.roulian.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.galnoza.roulian.widget.StickyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept apart from target.searchBg because unbind nulls the fragment's field before detaching the
   * listener.
   */
  private View view7f0800d2;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the message names the field.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchBg, "field 'searchBg' and method 'clickEvent'");
    target.searchBg = view;
    view7f0800d2 = view;
    // Debounced, so a quick burst of taps reaches clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.jifen_logo = Utils.findRequiredViewAsType(source, R.id.jifen_logo, "field 'jifen_logo'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", StickyScrollView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled right after this check, so every later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.rvContent = null;
    target.searchBg = null;
    target.refreshLayout = null;
    target.jifen_logo = null;
    target.nestedScrollView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
