/*
 * Looks up the search detail screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on etClear, cancelBtn, gouWuChe and returnHome to the activity's single
 * clickEvent(View) handler. The constructor does every lookup at once, so it can only run after
 * the activity's content view exists. unbind() reverses the work once: it clears every stored
 * field and detaches the four listeners. Those listeners are kept in their own fields because
 * unbind() still needs them after the activity fields are gone.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  private SearchDetailActivity target;

  private View etClearClickView;

  private View cancelBtnClickView;

  private View gouWuCheClickView;

  private View returnHomeClickView;

  /**
   * The window's decor view is the search root, so the layout must already be set on the activity
   * or the required lookups fail.
   */
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDetailActivity_ViewBinding(final SearchDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent. The AsType form also fails when the view is not of the given class, so a layout
    // change shows up here at bind time rather than as a later null.
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'searchContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etClear, "field 'etClear' and method 'clickEvent'");
    target.etClear = view;
    etClearClickView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap reaches clickEvent
    // once. All four click views share that handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.etClearP = Utils.findRequiredView(source, R.id.etClearP, "field 'etClearP'");
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'clickEvent'");
    // The uncast view is kept for listener removal, while the field gets the TextView cast, which
    // fails if the layout's cancelBtn is another type.
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.searchBtnP = Utils.findRequiredViewAsType(source, R.id.searchBtnP, "field 'searchBtnP'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootP = Utils.findRequiredView(source, R.id.rootP, "field 'rootP'");
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    target.tvOfterBuyShowCount = Utils.findRequiredViewAsType(source, R.id.tv_often_buy_show_count, "field 'tvOfterBuyShowCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.gouWuChe, "field 'gouWuChe' and method 'clickEvent'");
    target.gouWuChe = Utils.castView(view, R.id.gouWuChe, "field 'gouWuChe'", ImageView.class);
    gouWuCheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.carNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'carNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnHome, "field 'returnHome' and method 'clickEvent'");
    target.returnHome = Utils.castView(view, R.id.returnHome, "field 'returnHome'", TextView.class);
    returnHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDetailActivity target = this.target;
    // Nulling target before the clears makes a second unbind() throw instead of touching the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchET = null;
    target.searchContent = null;
    target.etClear = null;
    target.etClearP = null;
    target.cancelBtn = null;
    target.searchBtnP = null;
    target.recyclerView = null;
    target.rootP = null;
    target.defaultP = null;
    target.tvOfterBuyShowCount = null;
    target.refreshLayout = null;
    target.gouWuChe = null;
    target.carNum = null;
    target.returnHome = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    etClearClickView.setOnClickListener(null);
    etClearClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
    gouWuCheClickView.setOnClickListener(null);
    gouWuCheClickView = null;
    returnHomeClickView.setOnClickListener(null);
    returnHomeClickView = null;
  }
}
