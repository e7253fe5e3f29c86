/*
 * Drives the account screens through Robolectric: login, registration, the profile editor,
 * feedback, the mine tab of the main screen and the VIP page. Each test opens an activity with the
 * AppTestBase helpers, types into its fields and clicks. It then moves the main looper forward and
 * checks toasts, started intents, the user id kept by SPUtils under the user-info key, and rows in
 * the greenDAO UserData table. logIn writes that id and storedUserId reads it back; the tests
 * treat 0L as nobody logged in. Login, logout and the update check are given 1500 ms of looper
 * time before their outcome is checked.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.crush.greendao.UserDataDao;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.lly.ScrollLoginActivity;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.common.base.BaseWebActivity;
import com.dalvitor.common.data.UserData;
import com.dalvitor.common.manager.ThirdLibManager;
import com.dalvitor.common.param.SPKeys;
import com.dalvitor.common.user.activity.FeedbackActivity;
import com.dalvitor.common.user.activity.RegisterActivity;
import com.dalvitor.common.user.activity.UserInfoActivity;
import com.dalvitor.common.util.LiveDataBus;
import com.dalvitor.common.util.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AccountTest extends AppTestBase {

    /**
     * The id of the account the login tests expect to be in the database already, with password
     * 123456. It equals the phone typed as 13012345678, and registering 13800002222 is later
     * loaded as row 13800002222L, so the phone number is the key of a UserData row.
     */
    private static final long VIP = 13012345678L;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the id saved under the per-app user-info key; failed logins and logout are both
     * expected to leave 0L here.
     */
    private static long storedUserId() {
        return SPUtils.INSTANCE.getLong(app(), SPKeys.INSTANCE.getUserInfoKey(app()));
    }

    /**
     * The UserData DAO of the greenDAO session held by ThirdLibManager; tests use it to seed rows
     * and to read back saved passwords and names.
     */
    private static UserDataDao dao() {
        return ThirdLibManager.INSTANCE.getGreenDaoSession().getUserDataDao();
    }

    /**
     * Marks a user as logged in without going through the login screen. Screens that show the
     * user's name also need a row for the id, which callers insert separately.
     */
    private static void logIn(long id) {
        SPUtils.INSTANCE.put(app(), SPKeys.INSTANCE.getUserInfoKey(app()), id);
    }

    /** Events posted on the bus under the key while the test runs. */
    private static List<Object> events(String key) {
        // LiveData only delivers to owners that are at least STARTED, so this owner is moved to
        // RESUMED at creation and stays active for the whole test.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                // Runs in the instance initializer after the registry field is set, so the owner
                // is already resumed when observe is called below.
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        List<Object> seen = new ArrayList<>();
        // Every value posted under the key after this call is appended to seen; tests compare its
        // size, so a single post gives 1.
        LiveDataBus.Companion.get().with(key, Object.class).observe(owner, seen::add);
        return seen;
    }

    /**
     * Sets all three fields on every call, because the form keeps whatever the previous call
     * typed, then taps login.
     */
    private static void fill(ScrollLoginActivity login, String phone, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.edtPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.isCheckBox)).setChecked(agreed);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Concatenates the text of every TextView in the dialog's window, separated by spaces, so a
     * test can look for a message without knowing which view holds it.
     */
    private static String dialogText(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return String.join(" ", texts);
    }

    /**
     * Depth-first: a view's own text is added before its children are visited, and children are
     * visited in index order.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The input checks fire in a fixed order: agreement box, then phone length, then empty
     * password. The account lookup runs only once all of them pass. Each fill fixes exactly the
     * field that failed the time before, which pins down that order.
     */
    @Test
    public void loginChecksRunInOrderBeforeTheLookup() {
        ScrollLoginActivity login = open(ScrollLoginActivity.class, new Intent());
        // Valid phone and password but the box is unchecked: the agreement toast comes first.
        fill(login, "13012345678", "123456", false);
        assertEquals("请同意《丘比特Piano-用户协议》和《丘比特Piano-隐私政策》！", ShadowToast.getTextOfLatestToast());
        // Ten digits and an empty password together give the phone message, so the phone is
        // checked before the password.
        fill(login, "1301234567", "", true);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        fill(login, "13012345678", "", true);
        assertEquals("密码不可以为空！", ShadowToast.getTextOfLatestToast());

        // From here every input check passes. The lookup answer is read after 1500 ms of looper
        // time: an unknown phone and a wrong password for the seeded phone each give their own
        // toast.
        fill(login, "13900001111", "123456", true);
        idleFor(1500);
        assertEquals("该手机号未注册！", ShadowToast.getTextOfLatestToast());
        fill(login, "13012345678", "654321", true);
        idleFor(1500);
        assertEquals("密码错误，请重试！", ShadowToast.getTextOfLatestToast());
        // Failed attempts keep the screen open and store no id.
        assertFalse(login.isFinishing());
        assertEquals(0L, storedUserId());
    }

    /**
     * A successful login stores the id, turns C.isStartAD off, posts once on login_success and
     * finishes the login screen.
     */
    @Test
    public void seededAccountLogsInStoresIdAndTurnsAdsOff() {
        // AppTestBase resets this to false, so it is set to true first; otherwise the assertFalse
        // below would pass without the login doing anything.
        C.isStartAD = true;
        // The observer is registered before the login so that the post is caught.
        List<Object> loggedIn = events("login_success");
        ScrollLoginActivity login = open(ScrollLoginActivity.class, new Intent());
        // The seeded row exists before anything is registered.
        assertEquals("123456", dao().load(VIP).getPassword());
        fill(login, "13012345678", "123456", true);
        idleFor(1500);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(VIP, storedUserId());
        assertFalse(C.isStartAD);
        assertEquals(1, loggedIn.size());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginLinksOpenMainRegisterAndPolicies() {
        // The login screen's links each start their own activity; the entrance link goes to the
        // main screen and also finishes login.
        ScrollLoginActivity login = open(ScrollLoginActivity.class, new Intent());
        login.findViewById(R.id.tvPolicy1).performClick();
        // The first policy page is actually built so that the asset its WebView loaded can be
        // checked; the second is checked only through its url extra.
        BaseWebActivity agreement = openNext(BaseWebActivity.class);
        assertEquals("file:///android_asset/user_agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        login.findViewById(R.id.tvPolicy2).performClick();
        assertEquals("file:///android_asset/privacy_policy.html", nextStarted(BaseWebActivity.class).getStringExtra("url"));

        login.findViewById(R.id.tvRegister).performClick();
        nextStarted(RegisterActivity.class);
        login.findViewById(R.id.tvEntrance).performClick();
        nextStarted(MainActivityJava.class);
        assertTrue(login.isFinishing());
    }

    /**
     * Registration checks the phone, then the password, then whether the phone is already known. A
     * known phone leaves the stored password unchanged and the screen open.
     */
    @Test
    public void registerRefusesBadInputAndKnownPhone() {
        open(ScrollLoginActivity.class, new Intent());
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.edtPhone)).setText("12345");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.edtPhone)).setText("13012345678");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("密码不可以为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.edtPassword)).setText("abc");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("该手机号已注册！", ShadowToast.getTextOfLatestToast());
        // The typed password abc did not overwrite the seeded row.
        assertEquals("123456", dao().load(VIP).getPassword());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registeredPhoneIsStoredAndFilledIntoLogin() {
        // The login screen is built before registering, so it exists to receive the new phone when
        // registration succeeds.
        ScrollLoginActivity login = open(ScrollLoginActivity.class, new Intent());
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.edtPhone)).setText("13800002222");
        ((EditText) register.findViewById(R.id.edtPassword)).setText("pw2222");
        register.findViewById(R.id.btnRegister).performClick();
        // Lets the work posted by the click run before the row, the finish and the login field are
        // checked.
        idle();
        assertEquals("pw2222", dao().load(13800002222L).getPassword());
        assertTrue(register.isFinishing());
        assertEquals("13800002222", ((EditText) login.findViewById(R.id.edtPhone)).getText().toString());
    }

    @Test
    public void profileRenamesTheLoggedInUserAndMineShowsIt() {
        // A logged-in user with a known name; the third constructor argument is the name the mine
        // tab is expected to show.
        logIn(VIP);
        dao().insertOrReplace(new UserData(VIP, "123456", "vip", "", 0, ""));
        // Bottom tab 8 is the mine tab in these tests.
        MainActivityJava main = mainOnTab(8).get();
        assertEquals("vip", ((TextView) main.findViewById(R.id.tvName)).getText().toString());

        // In this layout the clEncourage row is what opens the profile editor.
        main.findViewById(R.id.clEncourage).performClick();
        UserInfoActivity profile = openNext(UserInfoActivity.class);
        ((EditText) profile.findViewById(R.id.edtName)).setText("小明");
        profile.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("小明", dao().load(VIP).getUserName());
        assertTrue(profile.isFinishing());
        // The same main activity, not rebuilt, now shows the new name.
        assertEquals("小明", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void profileWithNobodyLoggedInOpensLogin() {
        // With no stored id, the profile screen toasts a request to log in, starts login and
        // finishes itself.
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        nextStarted(ScrollLoginActivity.class);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenCloses() {
        // An empty submission toasts and keeps the screen open; with text it toasts success and
        // finishes.
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edtContent)).setText("希望增加更多曲谱");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void mineLoggedOutOffersLoginAndItsEntries() {
        // Logged out, the mine tab shows the login/register label and a not-logged-in name, and
        // hides tv_dengji. The button, the feedback row and the avatar each start their own
        // screen.
        MainActivityJava main = mainOnTab(8).get();
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_dengji).getVisibility());
        main.findViewById(R.id.btnLogin).performClick();
        nextStarted(ScrollLoginActivity.class);
        main.findViewById(R.id.clFeedback).performClick();
        nextStarted(FeedbackActivity.class);
        main.findViewById(R.id.ivAvatar).performClick();
        nextStarted(UserInfoActivity.class);
    }

    @Test
    public void mineClearsImageCacheAndChecksUpdate() throws Exception {
        // image_manager_disk_cache is Glide's default disk cache folder name. The 2048-byte file
        // makes 2 KB there, so the mine tab's size label ends in KB.
        File cache = new File(app().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.0"))) {
            out.write(new byte[2048]);
        }
        MainActivityJava main = mainOnTab(8).get();
        TextView size = main.findViewById(R.id.tvCache);
        String before = size.getText().toString();
        assertTrue(before.endsWith("KB"));

        main.findViewById(R.id.clClear).performClick();
        // Clearing is awaited with waitUntil, which also gives other threads real time, until the
        // latest dialog contains the success text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog()).contains("清理成功"));
        assertFalse(new File(cache, "cached.0").exists());
        assertTrue(!before.equals(size.getText().toString()));

        // The update check answers after 1500 ms with a dialog saying the version is already the
        // latest.
        main.findViewById(R.id.clUpdate).performClick();
        idleFor(1500);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("已是最新版本"));
    }

    @Test
    public void mineLogsOutAfterTheDelay() {
        // Logout takes effect after a delay. After 1500 ms the id is 0, both labels are back to
        // logged out, login is started and login_out_success is posted once. The second half of
        // the test destroys the main screen before the delay runs out, and passes as long as the
        // pending step does not throw.
        logIn(VIP);
        // a stored user with no portrait
        dao().insertOrReplace(new UserData(VIP, "123456", "vip", null, 0, ""));
        List<Object> loggedOut = events("login_out_success");
        MainActivityJava main = mainOnTab(8).get();
        TextView button = main.findViewById(R.id.btnLogin);
        assertEquals("退出登录", button.getText().toString());
        // Logged in, tv_dengji is visible, unlike in the logged-out case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_dengji).getVisibility());

        button.performClick();
        idleFor(1500);
        assertEquals(0L, storedUserId());
        assertEquals("登录/注册", button.getText().toString());
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        nextStarted(ScrollLoginActivity.class);
        assertEquals(1, loggedOut.size());

        // a logout, then the main screen closes within the delay
        logIn(VIP);
        ActivityController<MainActivityJava> left = mainOnTab(8);
        left.get().findViewById(R.id.btnLogin).performClick();
        // The screen is destroyed while the logout is still pending; idleFor then runs that step
        // against the destroyed activity.
        left.pause().stop().destroy();
        idleFor(1500);
    }

    @Test
    public void vipPageCopiesContactAndCloses() {
        // The add row copies a fixed contact string to the clipboard and toasts it after a
        // copied-successfully prefix. The title bar's left button closes the page.
        VipDetailActivity vip = open(VipDetailActivity.class, new Intent());
        vip.findViewById(R.id.rl_add).performClick();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("vip_contact_01", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功:vip_contact_01", ShadowToast.getTextOfLatestToast());
        ((CommonTitleBar) vip.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(vip.isFinishing());
    }
}
