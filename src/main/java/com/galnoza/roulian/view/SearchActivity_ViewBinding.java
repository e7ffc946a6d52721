/*
 * Connects SearchActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id and stores it in the target's field, and three
 * views route their clicks to clickEvent. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

import org.apmem.tools.layouts.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the three clickable views apart from the target's fields; cancelBtn has no field, yet
   * unbind must still detach its listener.
   */
  private View view7f080082;

  private View view7f0800e6;

  private View view7f0800b3;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and this text names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'clickEvent'");
    target.back = view;
    view7f080082 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearSearchHistory, "field 'clearSearchHistory' and method 'clickEvent'");
    target.clearSearchHistory = view;
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.searchHotKey = Utils.findRequiredViewAsType(source, R.id.searchHotKey, "field 'searchHotKey'", FlowLayout.class);
    target.searchHistoryKey = Utils.findRequiredViewAsType(source, R.id.searchHistoryKey, "field 'searchHistoryKey'", FlowLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.searchHistoryP = Utils.findRequiredView(source, R.id.searchHistoryP, "field 'searchHistoryP'");
    target.searchHotP = Utils.findRequiredView(source, R.id.searchHotP, "field 'searchHotP'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clickEvent'");
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of running again; target is cleared right after the check so
    // that the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.clearSearchHistory = null;
    target.searchHotKey = null;
    target.searchHistoryKey = null;
    target.searchET = null;
    target.searchHistoryP = null;
    target.searchHotP = null;
    target.recyclerView = null;

    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
