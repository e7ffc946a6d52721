/*
 * Connects each annotated field of SelectAreaNewActivity to its view in the layout and sends
 * clicks on back, next, cityBtn and areaBtn to clickEvent. The constructor fills every field in
 * one pass and keeps the four clickable views so that unbind can remove their listeners. unbind
 * clears the fields and listeners and may run only once.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class SelectAreaNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether it has already run.
   */
  private SelectAreaNewActivity target;

  /**
   * The four clickable views are kept here because the activity's own fields are nulled before the
   * listeners are removed.
   */
  private View backView;

  private View nextView;

  private View cityBtnView;

  private View areaBtnView;

  public SelectAreaNewActivity_ViewBinding(SelectAreaNewActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAreaNewActivity_ViewBinding(SelectAreaNewActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, using the quoted text to
    // name the field in the message.
    target.rootP = Utils.findRequiredView(source, R.id.rootP, "field 'rootP'");
    target.iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack'");
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'clickEvent'");
    target.back = view;
    backView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view to
    // clickEvent, which switches on its id.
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
    // The found view is also cast to TextView and fails if the layout uses another type for this
    // id.
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityBtn, "field 'cityBtn' and method 'clickEvent'");
    target.cityBtn = view;
    cityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaBtn, "field 'areaBtn' and method 'clickEvent'");
    target.areaBtn = view;
    areaBtnView = view;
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
    target.llAddShip = Utils.findRequiredViewAsType(source, R.id.ll_add_ship, "field 'llAddShip'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    SelectAreaNewActivity target = this.target;
    // A second call throws instead of clearing nulls again.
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
    target.llAddShip = null;

    // Listeners are removed so the views no longer hold a reference to the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cityBtnView.setOnClickListener(null);
    cityBtnView = null;
    areaBtnView.setOnClickListener(null);
    areaBtnView = null;
  }
}
