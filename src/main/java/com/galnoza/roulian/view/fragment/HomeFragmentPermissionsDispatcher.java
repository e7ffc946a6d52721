/*
 * Gates two HomeFragment actions behind runtime permissions: showing the download view needs
 * external storage write, and installing an APK needs package-install permission. Each
 * ...WithCheck method runs the action at once when the permission is already held. Otherwise it
 * stores a pending request in a static slot and asks the fragment to request the permission with
 * code 0 or 1. onRequestPermissionsResult later uses that code to pick the slot, grants the
 * request if the permission was allowed, and clears the slot. Pending requests hold the fragment
 * weakly, so a grant that arrives after the fragment is gone does nothing.
 */
package com.galnoza.roulian.view.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.galnoza.roulian.bean.UpdateBean;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_SHOWDOWNLOADVIEW = 0;

  private static final String[] PERMISSION_SHOWDOWNLOADVIEW = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * There is one static slot per action, shared by all HomeFragment instances, so a new check made
   * before the result arrives replaces the earlier pending request.
   */
  private static GrantableRequest PENDING_SHOWDOWNLOADVIEW;

  private static final int REQUEST_INSTALLAPKO = 1;

  private static final String[] PERMISSION_INSTALLAPKO = new String[] {"android.permission.REQUEST_INSTALL_PACKAGES"};

  private static GrantableRequest PENDING_INSTALLAPKO;

  private HomeFragmentPermissionsDispatcher() {
  }

  static void showDownLoadViewWithCheck(HomeFragment target, UpdateBean bean) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWDOWNLOADVIEW)) {
      target.showDownLoadView(bean);
    } else {
      // The bean is captured so the granted path shows the same update as the direct path would.
      PENDING_SHOWDOWNLOADVIEW = new ShowDownLoadViewPermissionRequest(target, bean);
      target.requestPermissions(PERMISSION_SHOWDOWNLOADVIEW, REQUEST_SHOWDOWNLOADVIEW);
    }
  }

  static void installApkOWithCheck(HomeFragment target, Context context,
      String downloadApkPath) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INSTALLAPKO)) {
      target.installApkO(context, downloadApkPath);
    } else {
      PENDING_INSTALLAPKO = new InstallApkOPermissionRequest(target, context, downloadApkPath);
      target.requestPermissions(PERMISSION_INSTALLAPKO, REQUEST_INSTALLAPKO);
    }
  }

  /**
   * requestCode must match the code the fragment passed to requestPermissions; any other code
   * falls through the switch with no effect.
   */
  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWDOWNLOADVIEW:
      // Below target SDK 23, if the permission is still missing, the result is ignored and the
      // pending slot keeps its value.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWDOWNLOADVIEW)) {
        break;
      }
        // A denial skips grant, but the slot is still cleared below, so the denied action is
        // dropped rather than retried.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SHOWDOWNLOADVIEW != null) {
            PENDING_SHOWDOWNLOADVIEW.grant();
          }
        }
        PENDING_SHOWDOWNLOADVIEW = null;
        break;
      case REQUEST_INSTALLAPKO:
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INSTALLAPKO)) {
        break;
      }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INSTALLAPKO != null) {
            PENDING_INSTALLAPKO.grant();
          }
        }
        PENDING_INSTALLAPKO = null;
        break;
    }
  }

  private static final class ShowDownLoadViewPermissionRequest implements GrantableRequest {
    private final WeakReference<HomeFragment> weakTarget;

    private final UpdateBean bean;

    private ShowDownLoadViewPermissionRequest(HomeFragment target, UpdateBean bean) {
      this.weakTarget = new WeakReference<HomeFragment>(target);
      this.bean = bean;
    }

    @Override
    public void proceed() {
      // proceed re-issues the same request with the same code, so its result comes back through
      // the same case.
      HomeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWDOWNLOADVIEW, REQUEST_SHOWDOWNLOADVIEW);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      // The reference is null once the fragment has been collected, and the action is then
      // skipped.
      HomeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDownLoadView(bean);
    }
  }

  private static final class InstallApkOPermissionRequest implements GrantableRequest {
    private final WeakReference<HomeFragment> weakTarget;

    private final Context context;

    private final String downloadApkPath;

    /**
     * The context and path are captured so installApkO receives the same arguments after the grant
     * as it would have on the direct path.
     */
    private InstallApkOPermissionRequest(HomeFragment target, Context context,
        String downloadApkPath) {
      this.weakTarget = new WeakReference<HomeFragment>(target);
      this.context = context;
      this.downloadApkPath = downloadApkPath;
    }

    @Override
    public void proceed() {
      HomeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INSTALLAPKO, REQUEST_INSTALLAPKO);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      HomeFragment target = weakTarget.get();
      if (target == null) return;
      target.installApkO(context, downloadApkPath);
    }
  }
}
