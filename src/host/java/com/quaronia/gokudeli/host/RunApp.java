/*
 * Runs the app from the command line through JUnit: main runs Launch under HostRunner and turns
 * its result into the exit status. Launch starts the launcher activity, lets the main looper run,
 * saves the screen, then builds the first app activity that screen started, for at most five
 * screens. save renders the decor view to a PNG, and texts writes the visible texts depth-first.
 */
package com.quaronia.gokudeli.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app on its host, Robolectric, the way a user does: the launcher activity of the
 * manifest, then each screen it opens. Leaves target/screen-N.png and target/screen-N.txt (the
 * visible texts) for each screen.
 */
public class RunApp {

    public static void main(String[] args) {
        // JUnitCore catches the test's failures itself, so they show only through the traces
        // printed here.
        Result result = new JUnitCore().run(Request.aClass(Launch.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println("RunApp " + (result.wasSuccessful() ? "OK" : "FAILED"));
        // Exit status is 0 on success and 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics make decor.draw paint real pixels into the bitmap.
     */
    @RunWith(HostRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            // setup() takes the activity through create, start, resume and its first layout, so
            // its views have sizes before save.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            for (int screen = 1; activity != null && screen <= 5; screen++) {
                // a few seconds for the screen's requests to the API server to come back
                for (int i = 0; i < 40; i++) {
                    // 40 rounds of 100 ms is about 4 s; each round runs what background threads
                    // posted to the main looper meanwhile.
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(100);
                }
                save(activity, "target/screen-" + screen);
                // getNextStartedActivity removes the intent it returns, so the loop walks the
                // queue in order; an intent without a component names no class to build and is
                // passed over.
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                while (next != null && next.getComponent() == null) {
                    // the system's own screens, e.g. the permission request, are not the app's
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                }
                // When no app activity was started, the run ends here, even before five screens.
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        }

        private static void save(Activity activity, String name) throws Exception {
            View decor = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a zero width or height, so a decor view that was never
            // laid out gives a 1×1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (PrintWriter out = new PrintWriter(new File(name + ".txt"), "UTF-8")) {
                out.println(activity.getClass().getName());
                texts(decor, out);
            }
            System.out.println("screen " + activity.getClass().getSimpleName() + " -> " + name + ".png");
        }

        private static void texts(View view, PrintWriter out) {
            // A hidden or gone view leaves out its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Buttons and edit fields are TextViews too; an empty text adds no line.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }
}
