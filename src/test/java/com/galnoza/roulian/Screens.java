package com.galnoza.roulian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoza.roulian.server.MallServer;

import android.content.Intent;
import android.widget.EditText;

import com.galnoza.framework.common.SPUtil;
import com.galnoza.roulian.view.LoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in server for the whole test run, waiting for replies, reading the screen. */
public final class Screens {

    private static MallServer server;

    private Screens() {
    }

    /** Starts the stand-in server once and points the app's settings at it. */
    public static synchronized MallServer server() {
        if (server == null) {
            // The app runs on Android's VM: Retrofit then delivers its callbacks on the main looper.
            System.setProperty("java.vm.name", "Dalvik");
            server = MallServer.start(0);
            System.setProperty("roulian.baseUrl", server.baseUrl());
            System.setProperty("roulian.uploadUrl", server.baseUrl() + "upload");
        }
        return server;
    }

    /** Restarts the stand-in server on the same port with its seed state (call it first in a test that changes state). */
    public static synchronized MallServer fresh() {
        if (server != null) {
            int port = server.port();
            server.stop();
            server = MallServer.start(port);
        }
        return server();
    }

    /** Opens the launcher screen with the privacy consent already given. */
    public static LoginActivity launch() {
        server();
        SPUtil.setSPData(RuntimeEnvironment.getApplication(), "xieyi", "xieyi");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /** Logs a seeded user in by password (123456) from the launcher and opens the screen the app starts next. */
    public static Activity loginAs(String phone) {
        LoginActivity login = launch();
        tap(login, R.id.useAccount);
        type(login, R.id.phoneNum, phone);
        type(login, R.id.pwdEdit, "123456");
        tap(login, R.id.select);
        tap(login, R.id.login);
        return next(login);
    }

    /** Clicks a view and lets the main looper run (ButterKnife's click debounce re-arms there). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start another screen of the app and returns its intent. */
    public static Intent started(Activity from) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the activity to start another screen of the app, and opens it as the system would. */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A request to the stand-in server made outside the app, as another client would; the answer must say code 0. */
    public static String call(String method, String path, String token, String contentType, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("auth-token", token);
            if (contentType != null) {
                c.setRequestProperty("Content-Type", contentType);
            }
            if (!"GET".equals(method)) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    if (body != null) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            try (InputStream in = c.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!answer.contains("\"code\":0")) {
                    throw new AssertionError(answer);
                }
                return answer;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for a while so that pending requests settle. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls a list down to refresh it, or up to load its next page, and lets the gesture end. */
    public static void pull(View refreshLayout, boolean up) {
        SmartRefreshLayout layout = (SmartRefreshLayout) refreshLayout;
        if (up) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The texts of the visible TextViews below the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add(hint.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast (the app's toasts carry a custom TextView), or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() instanceof TextView) {
            return ((TextView) t.getView()).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The activity's own texts, then those of a dialog over it. */
    public static List<String> screenTexts(Activity activity) {
        List<String> out = texts(activity.getWindow().getDecorView());
        Dialog d = dialog();
        if (d != null) {
            out.addAll(texts(d.getWindow().getDecorView()));
        }
        return out;
    }

    /** Clicks the visible view showing this text, in the dialog on top if there is one. */
    public static void click(Activity activity, String text) {
        Dialog d = dialog();
        View v = d != null ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = find(activity.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + screenTexts(activity));
        }
        tap(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
