/*
 * Binds a LoginActivity's view fields and click handling to views found in a layout, in the Butter
 * Knife binding style. The constructor looks up each required view by id under the source view,
 * casts it when the field has a specific type, and stores it on the target. Six clickable views
 * also get a debouncing listener that forwards to the target's clickEvent, and each of those views
 * is kept in its own field here. unbind reverses all of this and may run only once per binding.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These click-view fields exist so unbind can detach the listeners later; the userProtocol view
   * is held only here and never assigned to the target.
   */
  private View getCodeClickView;

  private View useAccountClickView;

  private View loginClickView;

  private View forgetPwdClickView;

  private View userProtocolNewClickView;

  private View userProtocolClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required-view lookups below fail for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id produces an error
    // saying what depended on it.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'clickEvent'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeClickView = view;
    // Each listener captures the final target parameter, so it keeps a reference to the activity
    // for as long as the listener stays attached to the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwdEdit, "field 'pwdEdit'", EditText.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack'");
    target.rootP = Utils.findRequiredView(source, R.id.rootP, "field 'rootP'");
    view = Utils.findRequiredView(source, R.id.useAccount, "field 'useAccount' and method 'clickEvent'");
    target.useAccount = Utils.castView(view, R.id.useAccount, "field 'useAccount'", TextView.class);
    useAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'clickEvent'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd' and method 'clickEvent'");
    target.forgetPwd = Utils.castView(view, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // This id comes from the library's R class rather than the app's own R, unlike every other
    // lookup here.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.selectView = Utils.findRequiredView(source, R.id.select, "field 'selectView'");
    view = Utils.findRequiredView(source, R.id.userProtocolNew, "field 'userProtocolNew' and method 'clickEvent'");
    target.userProtocolNew = Utils.castView(view, R.id.userProtocolNew, "field 'userProtocolNew'", TextView.class);
    userProtocolNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Bound for clicks only, so there is no target field to clear for it in unbind, just its
    // listener.
    view = Utils.findRequiredView(source, R.id.userProtocol, "method 'clickEvent'");
    userProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind call throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the rest of the work means any later call hits the guard
    // above.
    this.target = null;

    target.getCode = null;
    target.phoneNum = null;
    target.codeEdit = null;
    target.pwdEdit = null;
    target.back = null;
    target.pageTitle = null;
    target.iconBack = null;
    target.rootP = null;
    target.useAccount = null;
    target.login = null;
    target.forgetPwd = null;
    target.title = null;
    target.selectView = null;
    target.userProtocolNew = null;

    // Removing each listener drops the view's reference to the captured activity, so a view that
    // outlives the activity no longer keeps it reachable.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    useAccountClickView.setOnClickListener(null);
    useAccountClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    userProtocolNewClickView.setOnClickListener(null);
    userProtocolNewClickView = null;
    userProtocolClickView.setOnClickListener(null);
    userProtocolClickView = null;
  }
}
