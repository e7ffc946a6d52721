/*
 * Binds AccountBookActivity's annotated views. The constructor fills the title, list, refresh
 * layout and placeholder fields from the given root, and attaches debounced listeners on back and
 * turnHome that forward to clickEvent. unbind clears those fields, detaches both listeners and
 * nulls the target. A second unbind throws, because the target is already null.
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

public class AccountBookActivity_ViewBinding implements Unbinder {
  private AccountBookActivity target;

  private View backView;

  private View turnHomeView;

  @UiThread
  public AccountBookActivity_ViewBinding(AccountBookActivity target) {
    // The root is the window's decor view, which holds views only after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBookActivity_ViewBinding(final AccountBookActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The placeholder is bound as a plain View, since only its visibility is changed.
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    // Both click targets share clickEvent, which tells them apart by view id.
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
    AccountBookActivity target = this.target;
    // Guards against a double unbind: the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.defaultP = null;

    // Detaching the listeners releases the activity reference captured by each anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    turnHomeView.setOnClickListener(null);
    turnHomeView = null;
  }
}
