/*
 * Runs one start of the app and reports it on standard output instead of asserting. It resolves
 * the launcher activity from the package manager, builds it, reads and accepts the privacy
 * AlertDialog, and allows three seconds of looper time. It then builds whichever activity was
 * started next, lets images settle, and prints the visible texts. Finally it draws the decor view
 * into a bitmap saved as a PNG. The run fails only if a step throws, for instance when no dialog
 * appears or no activity is started.
 */
package com.dalvitor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app in Robolectric from the launcher intent as a new user would, agrees to
 * the privacy dialog, prints the texts the main screen shows and saves it as target/main-screen.png.
 * Run with: mvn -q test -Dtest=AppStart -Dredirect.output=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starts the local server and prints its address before the app makes any request.
        System.out.println("stand-in server: " + LocalServer.start());
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        // Going through Class.forName on the launcher's component name means the run follows
        // whichever activity the manifest marks as the launcher.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();

        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("privacy dialog: " + shadowOf(privacy).getTitle() + " / " + shadowOf(privacy).getMessage());
        System.out.println("version label: " + texts(splash.getWindow().getDecorView()));
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        System.out.println("tapped: " + privacy.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // Three seconds of main-looper time for the splash to move on after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // 30 rounds of 100 ms of real sleep plus 100 ms of looper time, so about 3 s of each.
        for (int i = 0; i < 30; i++) {
            // images load on Glide's own threads in real time
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("screen: " + main.getClass().getSimpleName());
        System.out.println("texts: " + texts(main.getWindow().getDecorView()));

        View root = main.getWindow().getDecorView();
        // The qualifiers give a 400 by 760 dp screen at xhdpi, twice mdpi. A window filling that
        // screen is 800 by 1520 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /**
     * Texts are joined with " | ", with no separator before the first one.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not VISIBLE, so a hidden subtree is
        // cut off at its root.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so they add no blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
