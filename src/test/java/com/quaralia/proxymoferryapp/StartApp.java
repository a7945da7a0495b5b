/*
 * Runs the app as a launcher would: it finds the package's LAUNCHER activity, drives it until it
 * starts another activity, and builds that activity from the intent it sent. Once the main screen
 * has departures or its no-data title, and the popup's time has passed, the window is laid out at
 * 1080x1920. Its visible texts are printed and its picture saved to target/main-screen.png. NATIVE
 * graphics mode makes drawing into the bitmap produce real pixels. The service is stopped in
 * finally even when a step fails.
 */
package com.quaralia.proxymoferryapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.List;

import standin.FerryWebService;

/**
 * The start command (mvn -B -q test -Dtest=StartApp): the stand-in, then the launcher activity the
 * manifest names, followed to the main screen, whose texts are printed and picture saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FerryWebService service = Host.startService();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            // Takes the first activity that answers the launcher intent.
            Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
            ActivityController<?> splash = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class)).setup();
            Intent next = null;
            // Robolectric records the started activity without opening it, so the looper is run
            // and the intent queue checked every 20 ms until the launcher starts its next screen.
            while (next == null) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash.get()).getNextStartedActivity();
                Thread.sleep(20);
            }
            System.out.println("Opened " + next.getComponent().getClassName());
            // Built with the launcher's own intent so that any extras it set reach the next
            // screen.
            ActivityController<?> main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
            View root = main.get().getWindow().getDecorView();
            // && binds tighter than ||, so this waits for a recycler that has rows, or for the
            // title view to be visible.
            Host.idleUntil(() -> root.findViewById(R.id.recycler) != null
                    && ((ViewGroup) root.findViewById(R.id.recycler)).getChildCount() > 0
                    || root.findViewById(R.id.title).getVisibility() == View.VISIBLE);
            // The start page popup closes by itself after five seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            printTexts(root);
            // The bitmap matches the 1080x1920 layout, so the whole window fits in the picture.
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            service.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree, so texts inside a GONE or INVISIBLE group are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each printed text is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
