/*
 * Robolectric tests that drive the app's start-up path: the privacy dialog on both splash screens,
 * the start-up config read by SplashRequest, and the main screen's tab selection, back-key
 * handling and result forwarding. They also check the application's database, logging and
 * signing-certificate helpers. Tests share static state such as C.isStartAD,
 * MainActivityJava.IsStartBack and the shared preferences, so the tests that depend on it set it
 * before building the activity they check. Idling, start checks and tab selection come from
 * helpers of AppTestBase.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.crush.greendao.UserDataDao;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.SplashActivity;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.fragment.TemplateFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.view.AppSigning;
import com.dalvitor.common.base.SplashJavaActivity;
import com.dalvitor.common.base.SplashRequest;
import com.dalvitor.common.data.UserData;
import com.dalvitor.common.manager.ThirdLibManager;
import com.dalvitor.common.param.SPKeys;
import com.dalvitor.common.util.SPUtils;

import org.devio.hi.library.log.HiConsolePrinter;
import org.devio.hi.library.log.HiFilePrinter;
import org.devio.hi.library.log.HiLogManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StartupTest extends AppTestBase {

    /**
     * Back-key press passed to MainActivityJava.onKeyDown by the back-key tests.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Stores true under the privacy key, as if the user had agreed on an earlier launch, so a
     * splash screen built afterwards shows no privacy dialog.
     */
    private static void agreePrivacyBefore() {
        SPUtils.INSTANCE.put(RuntimeEnvironment.getApplication(),
                SPKeys.INSTANCE.getPrivacyKey(RuntimeEnvironment.getApplication()), true);
    }

    @Test
    public void vipUserTurnsAdsOffBeforeTheSplash() {
        agreePrivacyBefore();
        // Saves a logged-in user id under the user-info key; with it, setup is expected to clear
        // C.isStartAD so no splash ad is shown.
        SPUtils.INSTANCE.put(RuntimeEnvironment.getApplication(),
                SPKeys.INSTANCE.getUserInfoKey(RuntimeEnvironment.getApplication()), 13012345678L);
        // Set to true first so that the assertFalse below proves SplashActivity turned ads off
        // during setup, not that the flag began false.
        C.isStartAD = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(C.isStartAD);
        idle();
        nextStarted(MainActivityJava.class);
        // An empty ad container confirms that no splash ad view was added.
        assertEquals(0, ((android.view.ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
    }

    @Test
    public void javaSplashAgreesAndOpensMainThroughRouter() {
        SplashJavaActivity splash = Robolectric.buildActivity(SplashJavaActivity.class).setup().get();
        // Agreeing must save the agreement, open MainActivityJava and finish the splash screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(500);
        assertTrue(SPUtils.INSTANCE.getBoolean(splash, SPKeys.INSTANCE.getPrivacyKey(splash)));
        nextStarted(MainActivityJava.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void javaSplashCancelFinishesAndLaterLaunchSkipsDialog() {
        SplashJavaActivity cancelled = Robolectric.buildActivity(SplashJavaActivity.class).setup().get();
        // Cancel must finish the splash screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(cancelled.isFinishing());

        agreePrivacyBefore();
        // Reset so getLatestAlertDialog can only return a dialog shown by the second launch;
        // otherwise the first launch's dialog would still be found.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SplashJavaActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idleFor(1000);
        nextStarted(MainActivityJava.class);
    }

    @Test
    public void splashRequestAppliesConfigThenCallsBack() {
        // Built without setup(), so the activity's onCreate never runs and only SplashRequest.init
        // acts on it.
        SplashJavaActivity splash = Robolectric.buildActivity(SplashJavaActivity.class).get();
        List<String> calls = new ArrayList<>();
        // Each JSON field lands in a static as a string: isStart in PsHomeFragment.isStart,
        // bannerContent and isStartBack in MainActivityJava; the callback must then run exactly
        // once.
        SplashRequest.init(splash, "{\"isStart\":\"-1\",\"bannerContent\":\"春季课程\",\"isStartBack\":\"0\"}",
                () -> calls.add("main"));
        assertEquals("-1", PsHomeFragment.isStart);
        assertEquals("春季课程", MainActivityJava.bannerContent);
        assertEquals("0", MainActivityJava.IsStartBack);
        assertEquals(1, calls.size());
    }

    @Test
    public void splashRequestKeepsSettingsForEmptyOrBadText() {
        SplashJavaActivity splash = Robolectric.buildActivity(SplashJavaActivity.class).get();
        List<String> calls = new ArrayList<>();
        // Both the empty text and the non-JSON text must still call back, giving two calls, while
        // the settings must end at the values asserted below.
        SplashRequest.init(splash, "", () -> calls.add("empty"));
        SplashRequest.init(splash, "<html>not json", () -> calls.add("bad"));
        assertEquals("1", PsHomeFragment.isStart);
        assertEquals("丘比特Piano", MainActivityJava.bannerContent);
        assertEquals("-1", MainActivityJava.IsStartBack);
        assertEquals(2, calls.size());
    }

    @Test
    public void flagTwoSelectsThirdTab() {
        ActivityController<MainActivityJava> main = Robolectric.buildActivity(MainActivityJava.class).setup();
        // Delivers flag 2 to the already created activity; a TemplateFragment must then be the
        // visible fragment.
        main.newIntent(new Intent().putExtra("flag", 2));
        idle();
        assertTrue(main.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TemplateFragment && f.isVisible()));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        // The first press is consumed, shows the toast and leaves the activity open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // NoExit turns System.exit into a SecurityException so the test JVM keeps running; the old
        // manager is restored in finally so later tests are unaffected.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        } catch (SecurityException exit) {
            // System.exit(0) after finish()
        } finally {
            System.setSecurityManager(previous);
        }
        // finish() ran before the exit was blocked, so the activity is finishing.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceMovesTaskBackWhenExitIsOff() {
        // With IsStartBack set to "0", the second press must neither show a toast nor finish the
        // activity.
        MainActivityJava.IsStartBack = "0";
        MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // Clears the first press's toast so the null check sees only what the second press shows.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsSelectedTabAndResultsReachFragments() {
        ActivityController<MainActivityJava> main = mainOnTab(3);
        // After recreation tab 3 must be restored: fragment "tab_3" sits in fragment_container and
        // is visible, "tab_0" is hidden, and the tab bar's fourth child reads "资源".
        main.recreate();
        idle();
        TextView tab = (TextView) ((android.view.ViewGroup) main.get().findViewById(R.id.tab_bottom_layout)).getChildAt(3);
        assertSame(main.get().getSupportFragmentManager().findFragmentByTag("tab_3").getView().getParent(),
                main.get().findViewById(R.id.fragment_container));
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("tab_3").isVisible());
        assertFalse(main.get().getSupportFragmentManager().findFragmentByTag("tab_0").isVisible());
        assertEquals("资源", tab.getText().toString());

        // The activity starts the request itself; result 7 must still reach probe.resultCode,
        // which starts at -99, so the activity forwards results to its fragments.
        ResultFragment probe = new ResultFragment();
        main.get().getSupportFragmentManager().beginTransaction().add(probe, "probe").commitNow();
        Intent request = new Intent(main.get(), SplashActivity.class);
        main.get().startActivityForResult(request, 5);
        shadowOf(main.get()).receiveResult(request, 7, new Intent());
        assertEquals(7, probe.resultCode);
    }

    @Test
    public void applicationPreparesDatabaseAndLogging() {
        UserDataDao dao = ThirdLibManager.INSTANCE.getGreenDaoSession().getUserDataDao();
        // Inserting and loading by the key 13900000000 shows the greenDAO session is ready once
        // the application has started.
        dao.insert(new UserData(13900000000L, "pw", "name", "", 0, ""));
        assertEquals("name", dao.load(13900000000L).getUserName());

        HiLogManager log = HiLogManager.getInstance();
        // Logging is enabled only in debug builds and has exactly two printers, console first,
        // then file.
        assertEquals(BuildConfig.DEBUG, log.getConfig().isEnable());
        assertEquals(2, log.getPrinters().size());
        assertTrue(log.getPrinters().get(0) instanceof HiConsolePrinter);
        assertTrue(log.getPrinters().get(1) instanceof HiFilePrinter);
    }

    @Test
    public void sha1IsColonHexOfSigningCertificate() {
        // With no signing certificate registered, getSha1 must give an empty result.
        assertEquals("", AppSigning.getSha1(RuntimeEnvironment.getApplication()));

        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // getSha1 must give uppercase hex pairs joined by colons: the 20-byte SHA-1 makes 20 pairs
        // and 19 colons.
        info.signatures = new Signature[]{new Signature("abcd")};
        // SHA-1 of the two bytes 0xAB 0xCD
        assertEquals("32:82:5E:B9:8D:E8:42:EE:3E:4D:F0:05:A0:7B:7D:65:52:2A:46:A0",
                AppSigning.getSha1(RuntimeEnvironment.getApplication()));
    }

    /**
     * Records the resultCode of the last onActivityResult, with -99 meaning none arrived; public
     * and static so the fragment manager can re-create it.
     */
    public static class ResultFragment extends Fragment {
        int resultCode = -99;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Blocks only System.exit: checkExit throws, and checkPermission is overridden empty so every
     * other permission check passes.
     */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
