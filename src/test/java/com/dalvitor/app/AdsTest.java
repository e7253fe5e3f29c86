/*
 * Checks the app's ad paths with C.isStartAD switched on. Screens that gate content behind an ad
 * first show an AlertDialog. watchAd checks that dialog's message and accepts it, after which the
 * gated activity is expected to have been started. The remaining tests check where ad views end
 * up: the splash container, a player's banner frame and a native ad container.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.dalvitor.app.activity.BannerDetailActivity;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.activity.DownloadLIstActivity;
import com.dalvitor.app.activity.PptDetailActivity;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SplashActivity;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.activity.VideoDetailsActivity2;
import com.dalvitor.app.activity.WebViewActivity;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.DrawAdUtils2;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.lly.VipDetailActivity;
import com.dalvitor.common.param.SPKeys;
import com.dalvitor.common.util.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

public class AdsTest extends AppTestBase {

    @Before
    public void adsOn() {
        C.isStartAD = true;
    }

    /** Answers the latest "watch an ad" prompt with 看广告 and checks its question. */
    private static void watchAd(String question) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(prompt).getMessage().toString());
        // The following idle lets the work posted by the click run before the caller looks for a
        // started activity.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void splashAdShowsThenMainOpensOnce() {
        // Marks the privacy prompt as agreed before the splash is created.
        SPUtils.INSTANCE.put(RuntimeEnvironment.getApplication(),
                SPKeys.INSTANCE.getPrivacyKey(RuntimeEnvironment.getApplication()), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        nextStarted(MainActivityJava.class);
        // Feeds the no-ad callback after main has already started. nextStarted above consumed that
        // first intent, so null here means main was not started a second time.
        splash.onNoAdError(null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bannerFillsFrameAndVipTextOpensVipPage() {
        // With ads on, the single-video player puts an ATBannerView first in its frame.
        VideoDetailsActivity player = open(VideoDetailsActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/video/a.mp4").putExtra("title", "a"));
        FrameLayout frame = player.findViewById(R.id.mFrameLayout);
        assertTrue(frame.getChildAt(0) instanceof ATBannerView);

        MainActivityJava main = mainOnTab(1).get();
        // tab_1 is the tag of the fragment for bottom tab 1; its title bar's right text is visible
        // with ads on and opens the VIP page.
        TextView vip = ((CommonTitleBar) main.getSupportFragmentManager().findFragmentByTag("tab_1").getView()
                .findViewById(R.id.titleBar)).getRightTextView();
        assertEquals(View.VISIBLE, vip.getVisibility());
        vip.performClick();
        nextStarted(VipDetailActivity.class);
    }

    /**
     * With ads on, some entries open their course at once (row 0, the first featured entry).
     * Others ask to watch an ad first (row 2, the third featured entry), and row 5 opens the VIP
     * page instead.
     */
    @Test
    public void homeGatesCoursesBehindTheAd() {
        MainActivityJava main = mainOnTab(0).get();
        RecyclerView list = main.findViewById(R.id.mRecyclerView3);
        row(list, 0).findViewById(R.id.clItem).performClick();
        assertEquals("钢琴零基础系列01.json", nextStarted(VideoDetailsActivity2.class).getStringExtra("type"));
        main.findViewById(R.id.ll_shipin_01).performClick();
        assertEquals("新手入门60天.json", nextStarted(VideoDetailsActivity2.class).getStringExtra("type"));

        row(list, 2).findViewById(R.id.clItem).performClick();
        // No activity yet: the click only raised the prompt.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        watchAd("观看广告后，免费观看视频教学");
        assertEquals("钢琴零基础系列03.json", nextStarted(VideoDetailsActivity2.class).getStringExtra("type"));

        main.findViewById(R.id.ll_shipin_03).performClick();
        watchAd("观看广告后，免费观看视频教学");
        assertEquals("成人钢琴零基础入门教程.json", nextStarted(VideoDetailsActivity2.class).getStringExtra("type"));

        row(list, 5).findViewById(R.id.clItem).performClick();
        nextStarted(VipDetailActivity.class);
    }

    @Test
    public void resourceAddressShowsAfterTheAd() {
        // The download address appears in a second dialog only after the ad prompt is accepted,
        // and it points into the local server's files path.
        ResourceDetailActivity detail = open(ResourceDetailActivity.class, new Intent().putExtra("json", "PS2018.json"));
        detail.findViewById(R.id.rl_add).performClick();
        watchAd("观看广告后，获取下载资源");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("http://127.0.0.1/files/"));
    }

    @Test
    public void templateDownloadsOpenAfterTheAd() {
        MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        PptDetailActivity.launch(main, "2");
        PptDetailActivity detail = openNext(PptDetailActivity.class);
        View button = detail.findViewById(R.id.rl_add);
        // The button gets its click listener some time after the page opens, so the test waits for
        // it before tapping.
        waitUntil(button::hasOnClickListeners);
        button.performClick();
        watchAd("边看广告边下载");
        // The expected URL is what LocalServer.start returns followed by the file path.
        assertEquals(LocalServer.start() + "files/recital-programme.pptx",
                nextStarted(DownloadLIstActivity.class).getStringExtra("url"));
    }

    /**
     * PsHomeFragment.isStart decides the gate. At -1 the link opens the share page directly; at 1
     * it asks for the ad first and then opens bannerUrl.
     */
    @Test
    public void templateLinkOpensAtOnceOrAfterTheAd() {
        MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        PsHomeFragment.isStart = "-1";
        BannerDetailActivity.launch(main);
        openNext(BannerDetailActivity.class).findViewById(R.id.rl_add).performClick();
        assertEquals("分享地址", nextStarted(WebViewActivity.class).getStringExtra("title"));

        PsHomeFragment.isStart = "1";
        BannerDetailActivity.launch(main);
        openNext(BannerDetailActivity.class).findViewById(R.id.rl_add).performClick();
        watchAd("观看广告后,免费领取9999套海量模板");
        assertEquals(PsHomeFragment.bannerUrl, nextStarted(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void nativeAdRendersIntoContainerAndCloses() {
        MainActivityJava activity = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // DrawAdUtils2 renders into the container handed to it, so the test can inspect the result
        // without any screen layout.
        DrawAdUtils2 ads = new DrawAdUtils2(activity, container);
        ads.loadNativeAd();
        ads.showNativeAd();

        ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
        // The rendered view hides the source label, shows the title and gives click listeners to
        // the install button and the description.
        assertEquals(View.GONE, adView.findViewById(R.id.native_ad_from).getVisibility());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.native_ad_title).getVisibility());
        assertTrue(adView.findViewById(R.id.native_ad_install_btn).hasOnClickListeners());
        assertTrue(adView.findViewById(R.id.native_ad_desc).hasOnClickListeners());

        ArrayList<View> close = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case;
        // the first match is taken as the close control and must empty the container.
        adView.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertEquals(0, container.getChildCount());
    }
}
