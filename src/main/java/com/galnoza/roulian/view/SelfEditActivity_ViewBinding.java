/*
 * Connects SelfEditActivity's annotated fields to views in its layout and sends taps on eight
 * views to clickEvent. Those eight views are kept so unbind can detach their listeners. Each
 * lookup throws if the id is missing from the source tree or the view has the wrong type, so the
 * layout must contain all of them. unbind clears the fields and listeners and may run only once.
 */
package com.galnoza.roulian.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoza.roulian.R;

public class SelfEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null makes any later unbind throw.
   */
  private SelfEditActivity target;

  /**
   * Each view that has a click listener is held here, so unbind can remove the listener without
   * searching the layout again.
   */
  private View logoutViewClick;
  private View userLogoPClick;
  private View modifyPwdPClick;
  private View backClick;
  private View serviceTypePClick;
  private View saveModifyClick;
  private View logoutClick;
  private View customerPClick;

  public SelfEditActivity_ViewBinding(SelfEditActivity target) {
    // Searches from the window's decor view, so the Activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelfEditActivity_ViewBinding(final SelfEditActivity target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.userLogo, "field 'userLogo'", ImageView.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'usernameEdit'", EditText.class);
    target.contractWayEdit = Utils.findRequiredViewAsType(source, R.id.contractWayEdit, "field 'contractWayEdit'", EditText.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.serviceType, "field 'serviceType'", TextView.class);
    // logout_view is both a field and a click target. It is found once and the same view is used
    // for both roles.
    view = Utils.findRequiredView(source, R.id.logout_view, "field 'logoutView' and method 'clickEvent'");
    // castView checks that the view is a FrameLayout and throws with the given description if it
    // is not.
    target.logoutView = Utils.castView(view, R.id.logout_view, "field 'logoutView'", FrameLayout.class);
    logoutViewClick = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so clickEvent runs once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The switch is only bound as a field. Its change listener is set by the Activity in init.
    target.switchTog = Utils.findRequiredViewAsType(source, R.id.switch_tog, "field 'switchTog'", SwitchCompat.class);
    // The ids from here on are click-only. None of these views is stored on the Activity, only in
    // this binding's fields.
    view = Utils.findRequiredView(source, R.id.userLogoP, "method 'clickEvent'");
    userLogoPClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPwdP, "method 'clickEvent'");
    modifyPwdPClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvent'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceTypeP, "method 'clickEvent'");
    serviceTypePClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveModify, "method 'clickEvent'");
    saveModifyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'clickEvent'");
    logoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerP, "method 'clickEvent'");
    customerPClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfEditActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the Activity from holding its views after unbind.
    target.pageTitle = null;
    target.userLogo = null;
    target.usernameEdit = null;
    target.contractWayEdit = null;
    target.serviceType = null;
    target.logoutView = null;
    target.switchTog = null;

    // Removing each listener drops its captured reference to the target, so stale taps cannot
    // reach a finished Activity.
    logoutViewClick.setOnClickListener(null);
    logoutViewClick = null;
    userLogoPClick.setOnClickListener(null);
    userLogoPClick = null;
    modifyPwdPClick.setOnClickListener(null);
    modifyPwdPClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    serviceTypePClick.setOnClickListener(null);
    serviceTypePClick = null;
    saveModifyClick.setOnClickListener(null);
    saveModifyClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
    customerPClick.setOnClickListener(null);
    customerPClick = null;
  }
}
