/*
 * Gates SelfEditActivity's customer-phone action behind the CALL_PHONE permission.
 * clickCustomerPhoneWithCheck runs the action at once if the permission is held, otherwise it asks
 * the system. The activity must pass the result to onRequestPermissionsResult, which runs the
 * action only for request code 2 with every permission granted.
 */
package com.galnoza.roulian.view;

import android.os.Build;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelfEditActivityPermissionsDispatcher {
    private static final int REQUEST_CLICKCUSTOMERPHONE = 2;
    private static final String[] PERMISSION_CLICKCUSTOMERPHONE = new String[]{"android.permission.CALL_PHONE"};

    private SelfEditActivityPermissionsDispatcher() {
    }

    static void clickCustomerPhoneWithCheck(SelfEditActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CLICKCUSTOMERPHONE)) {
            target.clickCustomerPhone();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CLICKCUSTOMERPHONE, REQUEST_CLICKCUSTOMERPHONE);
        }
    }

    static void onRequestPermissionsResult(SelfEditActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CLICKCUSTOMERPHONE:
                // For targets below API 23 the grant array is not relied on: the held permission
                // is rechecked, and the action is skipped if it is absent.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CLICKCUSTOMERPHONE)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.clickCustomerPhone();
                }
                break;
            // Other request codes belong to other requests and are ignored here.
            default:
                break;
        }
    }

}
