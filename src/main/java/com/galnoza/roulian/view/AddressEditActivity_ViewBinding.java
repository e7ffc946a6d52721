/*
 * Connects AddressEditActivity's annotated fields and its clickEvent method to the views of its
 * layout. The constructor looks up each view by id and fails with a described error if one is
 * missing. It assigns the fields and sends clicks on confirm, deleteAddress, setDefaultP, back and
 * selectCityP to clickEvent. The views stored in the *Click fields let unbind detach those
 * listeners after it clears the activity's fields.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  private View confirmClick;
  private View deleteAddressClick;
  private View setDefaultPClick;
  private View backClick;
  private View selectCityPClick;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.cityTV = Utils.findRequiredViewAsType(source, R.id.cityTV, "field 'cityTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'clickEvent'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmClick = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before forwarding to
    // clickEvent, and the activity adds its own one-second check for confirm on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteAddress, "field 'deleteAddress' and method 'clickEvent'");
    target.deleteAddress = view;
    deleteAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setDefaultP, "field 'setDefaultP' and method 'clickEvent'");
    target.setDefaultP = view;
    setDefaultPClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.setDefault = Utils.findRequiredView(source, R.id.setDefault, "field 'setDefault'");
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.addressDetailEdit = Utils.findRequiredViewAsType(source, R.id.addressDetailEdit, "field 'addressDetailEdit'", EditText.class);
    // back and selectCityP have no fields in the activity, so only their click handlers are kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCityP, "method 'clickEvent'");
    selectCityPClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.cityTV = null;
    target.confirm = null;
    target.deleteAddress = null;
    target.setDefaultP = null;
    target.setDefault = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.addressDetailEdit = null;

    // Detaching the listeners means the views no longer hold the activity through the anonymous
    // listeners once unbinding is done.
    confirmClick.setOnClickListener(null);
    confirmClick = null;
    deleteAddressClick.setOnClickListener(null);
    deleteAddressClick = null;
    setDefaultPClick.setOnClickListener(null);
    setDefaultPClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    selectCityPClick.setOnClickListener(null);
    selectCityPClick = null;
  }
}
