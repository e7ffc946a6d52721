/*
 * Guards two fragment actions, showing the download view and installing an APK, behind Android
 * runtime permissions. Each WithCheck method runs its action at once if the permission is already
 * held. Otherwise it saves the action and its arguments in a static pending request and asks the
 * fragment to request the permission under that action's request code. The fragment must forward
 * its onRequestPermissionsResult here. That method matches the code, grants the saved request if
 * every result was granted, and then clears it.
 */
package com.galnoza.roulian.view.fragment;

import android.content.Context;

import com.galnoza.roulian.bean.UpdateBean;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NewHomeFragmentPermissionsDispatcher {
  /**
   * The request codes tell the two pending actions apart when the permission result comes back, so
   * 2 and 3 must stay distinct.
   */
  private static final int REQUEST_SHOWDOWNLOADVIEW = 2;

  private static final String[] PERMISSION_SHOWDOWNLOADVIEW = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_INSTALLAPKO = 3;

  private static final String[] PERMISSION_INSTALLAPKO = new String[] {"android.permission.REQUEST_INSTALL_PACKAGES"};

  private NewHomeFragmentPermissionsDispatcher() {
  }

  static void showDownLoadViewWithCheck(NewHomeFragment target, UpdateBean bean) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWDOWNLOADVIEW)) {
      target.showDownLoadView(bean);
    } else {
      // Each action keeps only one pending request, in a static field. A second call before the
      // result arrives replaces the first request and its bean.
      PENDING_SHOWDOWNLOADVIEW = new ShowDownLoadViewPermissionRequest(target, bean);
      target.requestPermissions(PERMISSION_SHOWDOWNLOADVIEW, REQUEST_SHOWDOWNLOADVIEW);
    }
  }

  private static GrantableRequest PENDING_SHOWDOWNLOADVIEW;

  static void installApkOWithCheck(NewHomeFragment target, final Context context, final String downloadApkPath) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INSTALLAPKO)) {
      target.installApkO(context, downloadApkPath);
    } else {
      PENDING_INSTALLAPKO = new InstallApkOPermissionRequest(target, context, downloadApkPath);
      target.requestPermissions(PERMISSION_INSTALLAPKO, REQUEST_INSTALLAPKO);
    }
  }

  private static GrantableRequest PENDING_INSTALLAPKO;

  static void onRequestPermissionsResult(NewHomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWDOWNLOADVIEW:
      // If the target SDK is below 23 and the permission is still not held, the method returns
      // before granting or clearing the pending request.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWDOWNLOADVIEW)) {
        return;
      }
      // verifyPermissions requires every entry in grantResults to be granted. On any denial the
      // saved action is dropped without running.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHOWDOWNLOADVIEW != null) {
          PENDING_SHOWDOWNLOADVIEW.grant();
        }
      }      PENDING_SHOWDOWNLOADVIEW = null;
            break;
      case REQUEST_INSTALLAPKO:
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INSTALLAPKO)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INSTALLAPKO != null) {
          PENDING_INSTALLAPKO.grant();
        }
      }      PENDING_INSTALLAPKO = null;
            break;
      // Request codes other than these two are ignored.
      default:
    }
  }

  private static final class ShowDownLoadViewPermissionRequest implements GrantableRequest {
    /**
     * The fragment is held weakly, so the static pending request does not keep it reachable. If it
     * has been collected, grant and proceed do nothing.
     */
    private final WeakReference<NewHomeFragment> weakTarget;

    private final UpdateBean bean;

    private ShowDownLoadViewPermissionRequest(NewHomeFragment target, UpdateBean bean) {
      this.weakTarget = new WeakReference<NewHomeFragment>(target);
      this.bean = bean;
    }

    /**
     * Repeats the same permission request with the same code, so the result is routed back to this
     * pending action.
     */
    @Override
    public void proceed() {
      NewHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWDOWNLOADVIEW, REQUEST_SHOWDOWNLOADVIEW);
    }

    @Override
    public void grant() {
      NewHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.showDownLoadView(bean);
    }

    @Override
    public void cancel() {
    }
  }

  private static final class InstallApkOPermissionRequest implements GrantableRequest {
    private final WeakReference<NewHomeFragment> weakTarget;

    /**
     * The context is kept as a strong reference, unlike the fragment, and is handed to installApkO
     * on grant.
     */
    private final Context context;

    private final String downloadApkPath;

    private InstallApkOPermissionRequest(NewHomeFragment target, Context context,
        String downloadApkPath) {
      this.weakTarget = new WeakReference<NewHomeFragment>(target);
      this.context = context;
      this.downloadApkPath = downloadApkPath;
    }

    @Override
    public void proceed() {
      NewHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INSTALLAPKO, REQUEST_INSTALLAPKO);
    }

    /**
     * Runs the install with the context and path captured when the permission was first requested.
     */
    @Override
    public void grant() {
      NewHomeFragment target = weakTarget.get();
      if (target == null) return;
      target.installApkO(context, downloadApkPath);
    }

    @Override
    public void cancel() {
    }
  }
}
