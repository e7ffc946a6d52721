/*
 * Connects ModifyPwdActivity's annotated fields and its click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and fails
 * if one is missing. It attaches a debouncing listener to back, sendCodeBtn and saveModify, each
 * forwarding to clickEvent. unbind nulls the fields and removes the listeners so the activity can
 * be released.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View backView;
  private View sendCodeBtnView;
  private View saveModifyView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.sendCode, "field 'sendCode'", TextView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwdEdit, "field 'pwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.newPwdEdit, "field 'newPwdEdit'", EditText.class);
    target.checkPhoneNum = Utils.findRequiredViewAsType(source, R.id.checkPhoneNum, "field 'checkPhoneNum'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    target.phoneP = Utils.findRequiredView(source, R.id.phoneP, "field 'phoneP'");
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    // The debouncing listener filters rapid repeat clicks, so one tap runs clickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCodeBtn, "method 'clickEvent'");
    sendCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveModify, "method 'clickEvent'");
    saveModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.sendCode = null;
    target.pwdEdit = null;
    target.newPwdEdit = null;
    target.checkPhoneNum = null;
    target.codeEdit = null;
    target.phoneP = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    saveModifyView.setOnClickListener(null);
    saveModifyView = null;
  }
}
