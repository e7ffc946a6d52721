/*
 * Binds the views of an AfterSaleActivity layout into the activity's fields and sends taps on the
 * back and turnHome views to its clickEvent method; unbind undoes all of it. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one searches any
 * root view it is given.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  private View backView;

  private View turnHomeView;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent, and the typed
    // form also throws if the view has another class, so the layout must contain all six ids bound
    // here.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    // The clickable views are kept in this binding's own fields so unbind can detach their
    // listeners, because the activity holds no reference to them.
    backView = view;
    // DebouncingOnClickListener ignores repeat taps until the main thread re-enables clicks, so a
    // fast double tap calls clickEvent once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.defaultP = null;

    backView.setOnClickListener(null);
    backView = null;
    turnHomeView.setOnClickListener(null);
    turnHomeView = null;
  }
}
