/*
 * Binds AccountActivity's annotated views. The constructor looks up each view in the given root,
 * assigns it to the activity's field, and attaches debounced click listeners that forward to
 * clickEvent for the confirmRecharge, back and editClearBtn views. Those three views are also kept
 * in private fields so that unbind can detach their listeners. unbind then nulls every activity
 * field and can succeed only once. Binding must happen before the activity's init reads the
 * fields.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View confirmRechargeView;

  private View backView;

  private View editClearBtnView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.rechargeAmount = Utils.findRequiredViewAsType(source, R.id.rechargeAmount, "field 'rechargeAmount'", EditText.class);
    target.editClear = Utils.findRequiredView(source, R.id.editClear, "field 'editClear'");
    // confirmRecharge is both a field and a click target, so one lookup fills the field and the
    // listener holder.
    view = Utils.findRequiredView(source, R.id.confirmRecharge, "field 'confirmRecharge' and method 'clickEvent'");
    target.confirmRecharge = view;
    confirmRechargeView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on confirm does
    // not send two recharge requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_balance_info, "field 'tvBalanceInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editClearBtn, "method 'clickEvent'");
    editClearBtnView = view;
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
    AccountActivity target = this.target;
    // target is nulled on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.account = null;
    target.rechargeAmount = null;
    target.editClear = null;
    target.confirmRecharge = null;
    target.tvBalanceInfo = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    confirmRechargeView.setOnClickListener(null);
    confirmRechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
    editClearBtnView.setOnClickListener(null);
    editClearBtnView = null;
  }
}
