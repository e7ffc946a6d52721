/*
 * Runs PostActivity's photo actions only with the needed permissions. Each WithCheck method calls
 * the action at once when the permissions are held, and otherwise asks for them under its own
 * request code. The activity must pass its permission result to onRequestPermissionsResult, which
 * matches the code and then runs either the action or the matching denied callback.
 */
package com.galnoza.roulian.view;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PostActivityPermissionsDispatcher {
    /**
     * The request codes tell the two prompts apart when the result comes back, so they must stay
     * distinct.
     */
    private static final int REQUEST_TOTAKEPHOTO = 0;
    private static final int REQUEST_TOSELECTPHOTO = 1;
    /**
     * Taking a photo needs both camera and storage write, while selecting needs only storage
     * write; every listed permission must be granted.
     */
    private static final String[] PERMISSION_TOTAKEPHOTO = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_TOSELECTPHOTO = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private PostActivityPermissionsDispatcher() {
    }

    static void toTakePhotoWithCheck(PostActivity activity) {
        String[] permissions = PERMISSION_TOTAKEPHOTO;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.toTakePhoto();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_TOTAKEPHOTO);
        }
    }

    static void toSelectPhotoWithCheck(PostActivity activity) {
        String[] permissions = PERMISSION_TOSELECTPHOTO;
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.toSelectPhoto();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_TOSELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(PostActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_TOTAKEPHOTO) {
            // Below target SDK 23 the current permission state is checked, instead of trusting
            // grantResults alone.
            if (PermissionUtils.getTargetSdkVersion(activity) < 23
                    && !PermissionUtils.hasSelfPermissions(activity, PERMISSION_TOTAKEPHOTO)) {
                activity.cameraDenied();
                return;
            }
            // verifyPermissions is true only when grantResults is non-empty and every entry is
            // granted, so one refusal or a cancelled prompt leads to the denied callback.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.toTakePhoto();
            } else {
                activity.cameraDenied();
            }
        } else if (requestCode == REQUEST_TOSELECTPHOTO) {
            if (PermissionUtils.getTargetSdkVersion(activity) < 23
                    && !PermissionUtils.hasSelfPermissions(activity, PERMISSION_TOSELECTPHOTO)) {
                activity.storageDenied();
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.toSelectPhoto();
            } else {
                activity.storageDenied();
            }
        }
    }
}
