/*
 * Assigns CheckingActivity's eleven annotated view fields from a root view and clears them again
 * in unbind. No listeners are attached here, since the activity sets its own in init. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class CheckingActivity_ViewBinding implements Unbinder {
  private CheckingActivity target;

  @UiThread
  public CheckingActivity_ViewBinding(CheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckingActivity_ViewBinding(CheckingActivity target, View source) {
    this.target = target;

    // Untyped lookups serve fields declared as plain View. Every lookup throws
    // IllegalStateException naming the field if its id is missing, and typed ones also throw if
    // the view's class does not match.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack'");
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    target.iconRight = Utils.findRequiredView(source, R.id.icon_right, "field 'iconRight'");
    target.llAddressDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_detail_info, "field 'llAddressDetailInfo'", LinearLayout.class);
    target.tvBtnPost = Utils.findRequiredViewAsType(source, R.id.tv_btn_post, "field 'tvBtnPost'", TextView.class);
    target.llChecking = Utils.findRequiredViewAsType(source, R.id.ll_checking, "field 'llChecking'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckingActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree once unbound.
    target.back = null;
    target.iconBack = null;
    target.pageTitle = null;
    target.etName = null;
    target.etAddress = null;
    target.llImages = null;
    target.iconRight = null;
    target.llAddressDetailInfo = null;
    target.tvBtnPost = null;
    target.llChecking = null;
    target.tvAddress = null;
  }
}
