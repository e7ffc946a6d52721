/*
 * Device, app and system helpers. Several take the application context from
 * QQApplication.getInstance, so they need the application to exist before they are called.
 * getDeviceSerial falls back to getUniqueId, which in turn falls back from ANDROID_ID to an id
 * generated once and stored through SharedPreferencesUtil, so repeated calls on one install return
 * the same value. The rest wrap single platform calls: package info, network interfaces, intents
 * for installing and dialling, the clipboard, the soft keyboard, and dp conversion.
 */
package com.galnoza.roulian.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.galnoza.roulian.QQApplication;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

public class AppUtil {

    /**
     * Preference key for the generated id; renaming it makes getUniqueId lose the stored id and
     * make a new one.
     */
    private static final String KEY_UNIQUE_ID = "unique_id";

    private AppUtil() {
    }

    /**
     * The versionName of this app, or "" when it has none.
     */
    public static String getAppVersion() {
        Context context = QQApplication.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none; mapping it to "" means callers
            // never get null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The hardware serial when the system still exposes it, otherwise getUniqueId.
     */
    public static String getDeviceSerial() {
        // Recent Android versions report Build.UNKNOWN here instead of a real serial, which the
        // check below routes to the fallback.
        String serial = Build.SERIAL;
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            return getUniqueId(QQApplication.getInstance());
        }
        return serial;
    }

    /**
     * A stable id of this device: ANDROID_ID, or else a random id made once and kept in
     * preferences.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // Reached only when ANDROID_ID is null or empty.
        id = SharedPreferencesUtil.getString(context, KEY_UNIQUE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // A UUID with its dashes removed is 32 hex characters; it is saved at once so the next
            // call reads the same id.
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtil.setString(context, KEY_UNIQUE_ID, id);
        }
        return id;
    }

    /**
     * The first IPv4 address of an active non-loopback interface, or "" when there is none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Interfaces and their addresses are scanned in the order the system lists them and
            // the first match wins, so with Wi-Fi and mobile data both up, either may be returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, even when the interface has no IPv4 address.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the system installer for the APK at path, shared through the app's FileProvider
     * ("<package>.fileprovider").
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        // The authority must match a provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException; a content URI is used because file URIs cannot be handed to
        // another app on newer Android versions.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; GRANT_READ lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhonePanel(Context context, String phoneNumber) {
        // ACTION_DIAL only fills in the number, so unlike ACTION_CALL it needs no CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; "text" is the clip's label, not its content.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void showKeyBoard(EditText editText) {
        // Make the field focusable first, since requestFocus does nothing on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may ignore, and it has effect only while the field
        // holds focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int dp2px(Context context, float dp) {
        // Same rounding as DensityUtil.dip2px, which CommonUtils.dp2px also uses.
        return DensityUtil.dip2px(context, dp);
    }
}
