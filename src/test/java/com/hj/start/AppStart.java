/*
 * Runs the app's start in both real and simulated time and writes a numbered PNG of each screen.
 * settle alternates draining the main looper with short real sleeps, so work done on other threads
 * can post back and run. The wait for the next activity instead advances the looper's clock in
 * one-second steps, so that delayed starts fire. save draws the activity window with any showing
 * dialog on top, since a dialog lives in its own window.
 */
package com.hj.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.hj.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start, as Android runs it: the manifest's application (the test host's stand-in of it), then
 * the launcher activity; it taps through the privacy dialog and grants the permissions as a user
 * would, lets time pass until the app opens MainActivity, and saves each screen under target/start.
 * Run with `mvn -B test -Dtest=AppStart` (left out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final File out = new File("target/start");
    /**
     * Counts saves and is incremented before use, so the first file is 01-splash-privacy.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = splash.get();
        settle(2000);
        save(activity, "splash-privacy");

        click(ShadowDialog.getLatestDialog(), "tv_cancel");
        settle(500);
        // the app explains each permission in a dialog; tapping it brings up the system prompt
        for (Dialog d = ShadowDialog.getLatestDialog(); d.isShowing(); d = ShadowDialog.getLatestDialog()) {
            save(activity, "permission");
            click(d, "img");
            TestHost.answerPermissions(activity, true);
            settle(500);
        }
        save(activity, "splash");

        Intent next = null;
        // Waits at most 60 simulated seconds and stops at the first started intent.
        for (int s = 0; s < 60 && next == null; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash opened no activity");
        // Pausing first and stopping only after the new activity is set up follows the order
        // Android uses when one activity replaces another.
        splash.pause();
        ActivityController<? extends Activity> main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        splash.stop().destroy();
        settle(3000);
        save(main.get(), "main");
    }

    private void click(Dialog dialog, String idName) {
        View root = dialog.getWindow().getDecorView();
        // Resolves the view id from its resource name in the app's package at run time.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        root.findViewById(id).performClick();
    }

    /**
     * Runs one round for each started 50 ms, then a last idle; 500 ms gives 10 rounds.
     */
    private void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dims behind the dialog as the window manager would: a dimAmount of 0.5 gives
                // alpha (int) 127.5 = 127.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog: at w360dp xhdpi the screen is 720 px wide, so a 600 px dialog
            // starts at 60.
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        out.mkdirs();
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("AppStart: " + file);
    }
}
