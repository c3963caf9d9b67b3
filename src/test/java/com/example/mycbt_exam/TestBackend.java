package com.example.mycbt_exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.BackendServer;

/** Runs the backend replacement (stubs/backend) once per test JVM and points the app's base URLs at it. */
final class TestBackend {
    private TestBackend() {
    }

    static synchronized String base() {
        String base = System.getProperty("mycbt.api.base");
        if (base == null) {
            BackendServer server = BackendServer.start(0, true);
            base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("mycbt.api.base", base);
            System.setProperty("mycbt.postcode.base", base);
        }
        return base;
    }

    /** Calls a test-only hook ("/_test/...") and returns the body. */
    static String hook(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base() + pathAndQuery.replaceFirst("^/", "")).openConnection();
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A trial code that the test's own call paid for, bought through the app's purchase calls. */
    static String paidCode(String name, String email, String referral) throws IOException {
        BuyResponse buy = ApiClient.getApi().initPurchase(
                new BuyRequest(name, email, "08030000001", 1, referral, "trial")).execute().body();
        hook("/_test/pay?reference=" + buy.reference);
        return ApiClient.getApi().verifyPurchase(buy.reference).execute().body().codes.get(0);
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    /** The next started screen, skipping requests that name no screen (a permission request); null when none. */
    static Intent nextScreen(Activity a) {
        Intent i;
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    /** The first view under v, depth first, that p accepts. */
    static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    /** Runs the main looper, where the app's network callbacks land, until cond holds; fails after 10 s. */
    static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
