/*
 * Builds the launcher activity under Robolectric and prints what is visible on the screen. When no
 * API base is set as a system property, it first starts a local BackendServer on a free port and
 * points both the API and postcode bases at it. It then lets the main looper settle, prints every
 * non-empty visible text in tree order, and draws the decor view into an ARGB bitmap written as a
 * PNG.
 */
package com.example.mycbt_exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendServer;

/**
 * README's start command (not part of the test run): starts the backend replacement, opens the manifest's launcher
 * activity under Robolectric, prints the screen's visible texts and writes a screenshot PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only runs when no base has been set from outside. Port 0 lets the OS pick a free port,
        // and server.port() reports the one actually bound.
        if (System.getProperty("mycbt.api.base") == null) {
            BackendServer server = BackendServer.start(0, false);
            System.setProperty("mycbt.api.base", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("mycbt.postcode.base", "http://127.0.0.1:" + server.port() + "/");
        }
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent and loads its component class by name, so the
        // activity opened is whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Gives background work about 2 s of real time, in 100 idle rounds with 20 ms sleeps, to
        // post its results to the main thread before the screen is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getSimpleName() + " ==");
        printTexts(root);

        // A decor view that was never laid out reports 0. In that case it is measured and laid out
        // at exactly 1080×1920 before drawing.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path comes from the "screenshot" system property, defaulting to
        // target/screenshot.png. mkdirs creates any missing parent folders.
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
    }

    /**
     * Stops at views that are not shown, which skips their whole subtrees. Buttons and EditTexts
     * are TextViews too, so their text is printed as well.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
