/*
 * Routes permission-gated calls on LoginActivity. Each ...WithCheck method calls the target method
 * at once when the permission is held; otherwise it stores a pending request in a static field and
 * asks the system under its own request code. onRequestPermissionsResult, called from the
 * activity's callback, matches that code, runs the pending request's grant() when all results are
 * granted or, for storage, calls storageDenied(), and then clears the pending field. Pending
 * requests hold the activity only weakly, so a destroyed activity is skipped.
 */
package com.galnoza.roulian.view;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.galnoza.roulian.bean.UpdateBean;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    /**
     * One slot per request kind; a second request made before the first is answered overwrites it.
     */
    private static GrantableRequest PENDING_INSTALLAPKO;
    private static GrantableRequest PENDING_SHOWUPDATEDIALOG;
    /**
     * Codes 4 and 5 are distinct from the activity's own 100, which lets the activity route every
     * result here first.
     */
    private static final int REQUEST_INSTALLAPKO = 5;
    private static final int REQUEST_SHOWUPDATEDIALOG = 4;
    private static final String[] PERMISSION_SHOWUPDATEDIALOG = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_INSTALLAPKO = {"android.permission.REQUEST_INSTALL_PACKAGES"};

    private LoginActivityPermissionsDispatcher() {
    }

    static void showUpdateDialogWithCheck(LoginActivity activity, UpdateBean bean) {
        String[] permissions = PERMISSION_SHOWUPDATEDIALOG;
        // Returns true only when every listed permission is granted.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.showUpdateDialog(bean);
        } else {
            PENDING_SHOWUPDATEDIALOG = new ShowUpdateDialogPermissionRequest(activity, bean);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_SHOWUPDATEDIALOG);
        }
    }

    static void installApkOWithCheck(LoginActivity activity, Context context, String downloadApkPath) {
        String[] permissions = PERMISSION_INSTALLAPKO;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.installApkO(context, downloadApkPath);
        } else {
            PENDING_INSTALLAPKO = new InstallApkOPermissionRequest(activity, context, downloadApkPath);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_INSTALLAPKO);
        }
    }

    static void onRequestPermissionsResult(LoginActivity activity, int requestCode, int[] grantResults) {
        // A code that is neither 4 nor 5 is ignored here.
        if (requestCode != REQUEST_SHOWUPDATEDIALOG) {
            if (requestCode == REQUEST_INSTALLAPKO) {
                // Below target SDK 23 permissions are fixed at install, so if the permission is
                // missing the method returns without granting or clearing the pending request.
                if (PermissionUtils.getTargetSdkVersion(activity) < 23
                        && !PermissionUtils.hasSelfPermissions(activity, PERMISSION_INSTALLAPKO)) {
                    return;
                }
                // The pending install runs only when every result is granted; the slot is cleared
                // either way.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = PENDING_INSTALLAPKO;
                    if (request != null) {
                        request.grant();
                    }
                }
                PENDING_INSTALLAPKO = null;
            }
        } else {
            // On the legacy path a missing storage permission counts as a denial and closes the
            // explanation popup.
            if (PermissionUtils.getTargetSdkVersion(activity) < 23
                    && !PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWUPDATEDIALOG)) {
                activity.storageDenied();
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                GrantableRequest request = PENDING_SHOWUPDATEDIALOG;
                if (request != null) {
                    request.grant();
                }
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_SHOWUPDATEDIALOG)) {
                activity.storageDenied();
            } else {
                activity.storageDenied();
            }
            PENDING_SHOWUPDATEDIALOG = null;
        }
    }

    /**
     * Captures the context and file path so installApkO can run later with the same arguments.
     */
    private static final class InstallApkOPermissionRequest implements GrantableRequest {
        private final WeakReference<LoginActivity> weakTarget;
        private final Context context;
        private final String downloadApkPath;

        private InstallApkOPermissionRequest(LoginActivity activity, Context context, String downloadApkPath) {
            weakTarget = new WeakReference<>(activity);
            this.context = context;
            this.downloadApkPath = downloadApkPath;
        }

        @Override
        public void proceed() {
            LoginActivity activity = weakTarget.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PERMISSION_INSTALLAPKO, REQUEST_INSTALLAPKO);
        }

        @Override
        public void grant() {
            LoginActivity activity = weakTarget.get();
            if (activity == null) {
                return;
            }
            activity.installApkO(context, downloadApkPath);
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Carries the update info so showUpdateDialog can run later with the same bean.
     */
    private static final class ShowUpdateDialogPermissionRequest implements GrantableRequest {
        private final WeakReference<LoginActivity> weakTarget;
        private final UpdateBean bean;

        private ShowUpdateDialogPermissionRequest(LoginActivity activity, UpdateBean bean) {
            weakTarget = new WeakReference<>(activity);
            this.bean = bean;
        }

        @Override
        public void proceed() {
            LoginActivity activity = weakTarget.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, PERMISSION_SHOWUPDATEDIALOG, REQUEST_SHOWUPDATEDIALOG);
        }

        @Override
        public void cancel() {
            LoginActivity activity = weakTarget.get();
            if (activity == null) {
                return;
            }
            activity.storageDenied();
        }

        @Override
        public void grant() {
            LoginActivity activity = weakTarget.get();
            if (activity == null) {
                return;
            }
            activity.showUpdateDialog(bean);
        }
    }
}
