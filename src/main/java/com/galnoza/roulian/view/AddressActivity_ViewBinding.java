/*
 * Binds AddressActivity's annotated views. The constructor assigns the title, add-address text,
 * list and placeholder fields, and attaches debounced listeners on addAddress, back and
 * addAddressBtn that forward to clickEvent. The three listener views are kept so that unbind can
 * detach them. unbind also nulls the activity's fields and throws if it is called a second time.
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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View addAddressView;

  private View backView;

  private View addAddressBtnView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addAddress, "field 'addAddress' and method 'clickEvent'");
    // addAddress is both a field and a click target: one lookup serves both, and castView checks
    // the view is a TextView.
    target.addAddress = Utils.castView(view, R.id.addAddress, "field 'addAddress'", TextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound without a type check, since only its visibility is toggled.
    target.defaultP = Utils.findRequiredView(source, R.id.defaultP, "field 'defaultP'");
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddressBtn, "method 'clickEvent'");
    addAddressBtnView = view;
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
    AddressActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.addAddress = null;
    target.recyclerView = null;
    target.defaultP = null;

    // Removing the listeners drops the activity reference each anonymous listener holds; the held
    // views are then nulled.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
    addAddressBtnView.setOnClickListener(null);
    addAddressBtnView = null;
  }
}
