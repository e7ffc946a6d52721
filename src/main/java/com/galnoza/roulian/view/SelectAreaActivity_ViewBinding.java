/*
 * Binds SelectAreaActivity's annotated fields to views found under a root view. Clicks on back,
 * next, cityBtn and areaBtn go to the activity's clickEvent(View), which switches on the view id.
 * All lookups happen in the constructor, which needs the activity's layout already in place.
 * unbind() reverses the binding once, clearing every field and detaching the four listeners, which
 * are kept in their own fields for that purpose.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  private View backClickView;

  private View nextClickView;

  private View cityBtnClickView;

  private View areaBtnClickView;

  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAreaActivity_ViewBinding(final SelectAreaActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the quoted field. The AsType lookups also
    // fail on a wrong view class, so layout mismatches show up when the screen opens.
    target.rootP = Utils.findRequiredView(source, R.id.rootP, "field 'rootP'");
    target.iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack'");
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'clickEvent'");
    target.back = view;
    backClickView = view;
    // Debounced so that a rapid double tap reaches clickEvent once. This matters for next, since
    // each of its clicks shows loading and calls the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.serviceTypeState = Utils.findRequiredViewAsType(source, R.id.serviceTypeState, "field 'serviceTypeState'", TextView.class);
    target.areaP = Utils.findRequiredView(source, R.id.areaP, "field 'areaP'");
    target.nameP = Utils.findRequiredView(source, R.id.nameP, "field 'nameP'");
    target.serviceTypeRV = Utils.findRequiredViewAsType(source, R.id.serviceTypeRV, "field 'serviceTypeRV'", RecyclerView.class);
    target.cityRV = Utils.findRequiredViewAsType(source, R.id.cityRV, "field 'cityRV'", RecyclerView.class);
    target.areaRV = Utils.findRequiredViewAsType(source, R.id.areaRV, "field 'areaRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'clickEvent'");
    // next is cast to TextView because the activity sets its text and enabled state; the uncast
    // view is what unbind later detaches.
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityBtn, "field 'cityBtn' and method 'clickEvent'");
    target.cityBtn = view;
    cityBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaBtn, "field 'areaBtn' and method 'clickEvent'");
    target.areaBtn = view;
    areaBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.cityShape = Utils.findRequiredView(source, R.id.cityShape, "field 'cityShape'");
    target.areaShape = Utils.findRequiredView(source, R.id.areaShape, "field 'areaShape'");
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAreaActivity target = this.target;
    // Clearing target first makes any second unbind() throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootP = null;
    target.iconBack = null;
    target.back = null;
    target.pageTitle = null;
    target.title = null;
    target.serviceTypeState = null;
    target.areaP = null;
    target.nameP = null;
    target.serviceTypeRV = null;
    target.cityRV = null;
    target.areaRV = null;
    target.next = null;
    target.cityBtn = null;
    target.areaBtn = null;
    target.city = null;
    target.area = null;
    target.cityShape = null;
    target.areaShape = null;
    target.nameEdit = null;
    target.defaultText = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which capture the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    cityBtnClickView.setOnClickListener(null);
    cityBtnClickView = null;
    areaBtnClickView.setOnClickListener(null);
    areaBtnClickView = null;
  }
}
