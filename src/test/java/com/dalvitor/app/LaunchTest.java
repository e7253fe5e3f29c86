/*
 * Drives the splash screen through its three launch paths under Robolectric: agreeing to the
 * privacy dialog, cancelling it, and starting with agreement already stored. privacyAgreed reads
 * the stored agreement flag so each test can check what the dialog's buttons wrote. The hand-off
 * to the main screen is delayed, so the tests advance the scheduler with idle and idleFor before
 * checking what was started.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvitor.app.activity.SplashActivity;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.common.param.SPKeys;
import com.dalvitor.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    /**
     * Reads the boolean stored under the app's privacy key; the cancel test expects false, so
     * nothing may be written unless the user agrees.
     */
    private static boolean privacyAgreed() {
        return SPUtils.INSTANCE.getBoolean(RuntimeEnvironment.getApplication(),
                SPKeys.INSTANCE.getPrivacyKey(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void firstLaunchAgreedOpensMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        assertEquals("丘比特Piano 1.0.0", ((TextView) splash.findViewById(R.id.tvVersionName)).getText().toString());

        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the flag is stored before it is read.
        idle();
        assertTrue(privacyAgreed());
        // The move to the main screen waits for a delay; the second-launch test shows nothing is
        // started after idle() alone.
        idleFor(2000);
        assertTrue(splash.isFinishing());
        MainActivityJava main = openNext(MainActivityJava.class);
        // The bottom tab bar is expected to hold nine children.
        assertEquals(9, ((ViewGroup) main.findViewById(R.id.tab_bottom_layout)).getChildCount());
    }

    @Test
    public void cancellingPrivacyFinishesSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(3000);
        assertTrue(splash.isFinishing());
        assertFalse(privacyAgreed());
        // Cancelling only finishes the splash and starts no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void secondLaunchGoesToMainAfterDelayWithoutDialog() {
        // Storing agreement first makes the splash skip the dialog.
        SPUtils.INSTANCE.put(RuntimeEnvironment.getApplication(),
                SPKeys.INSTANCE.getPrivacyKey(RuntimeEnvironment.getApplication()), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("丘比特Piano 1.0.0", ((TextView) splash.findViewById(R.id.tvVersionName)).getText().toString());
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idleFor(2000);
        nextStarted(MainActivityJava.class);
        assertTrue(splash.isFinishing());
    }
}
