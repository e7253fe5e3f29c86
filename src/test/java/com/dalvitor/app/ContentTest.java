/*
 * Walks the content screens with ads off: the home catalogue and featured entries, the course tab
 * with its three sub-tabs, the players, resources, offers, the excel tab, templates and the web
 * page. Most tests tap a row or an entry and read an extra of the started intent (type, url, json,
 * title) through nextStarted. Others open a screen with an intent and inspect its views. Players
 * are checked through the JzvdStd data source url and the title bar, and the current row through
 * its title colour. The pull tests check that refresh and load-more end, and that a pull still
 * running when its list or screen goes away does not throw.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.BannerDetailActivity;
import com.dalvitor.app.activity.PsVideoDetailsActivity;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.VideoDetailsActivity;
import com.dalvitor.app.activity.VideoDetailsActivity2;
import com.dalvitor.app.activity.WebViewActivity;
import com.dalvitor.app.fragment.CourseFragment_01;
import com.dalvitor.app.fragment.CourseFragment_04;
import com.dalvitor.app.fragment.CourseFragment_05;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;

public class ContentTest extends AppTestBase {

    private static String typeOfNext(Class<?> expected) {
        // asSubclass throws ClassCastException if the class passed in is not an Activity.
        return nextStarted(expected.asSubclass(android.app.Activity.class)).getStringExtra("type");
    }

    private static int color(Context context, int id) {
        // Resolves the colour resource through the screen's context so that it compares directly
        // with getCurrentTextColor.
        return ContextCompat.getColor(context, id);
    }

    @Test
    public void homeCatalogueRowsOpenTheirCourseFiles() {
        // 25 catalogue rows. row() scrolls and lays the list out, so positions far off screen such
        // as 24 still have a holder.
        MainActivityJava main = mainOnTab(0).get();
        RecyclerView list = main.findViewById(R.id.mRecyclerView3);
        assertEquals(25, list.getAdapter().getItemCount());
        // a row titled "ad" holds an ad slot: with ads off it shows no card
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.mCardView).getVisibility());

        row(list, 0).findViewById(R.id.clItem).performClick();
        // With ads off, row 2 opens at once, unlike AdsTest, where it asks for an ad first.
        assertEquals("钢琴零基础系列01.json", typeOfNext(VideoDetailsActivity2.class));
        row(list, 2).findViewById(R.id.clItem).performClick();
        assertEquals("钢琴零基础系列03.json", typeOfNext(VideoDetailsActivity2.class));
        row(list, 24).findViewById(R.id.clItem).performClick();
        assertEquals("成人钢琴入门练习曲-2.json", typeOfNext(VideoDetailsActivity2.class));
    }

    @Test
    public void homeFeaturedEntriesOpenTheirCourses() {
        // Featured entries 1 to 4 map in order to their course files. With ads off none is gated,
        // while with ads on the third one asks for an ad.
        MainActivityJava main = mainOnTab(0).get();
        int[] ids = {R.id.ll_shipin_01, R.id.ll_shipin_02, R.id.ll_shipin_03, R.id.ll_shipin_04};
        String[] files = {"新手入门60天.json", "幼儿钢琴启蒙.json", "成人钢琴零基础入门教程.json", "钢琴零基础精品课程.json"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(files[i], typeOfNext(VideoDetailsActivity2.class));
        }
    }

    @Test
    public void courseFilePlayerHighlightsAndPlaysTheTappedSlice() {
        // launch needs only a plain Activity to start from; openNext then builds the player from
        // the intent it started.
        VideoDetailsActivity2.launch(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "新手入门60天.json");
        VideoDetailsActivity2 player = openNext(VideoDetailsActivity2.class);
        RecyclerView list = player.findViewById(R.id.mRecyclerView);
        JzvdStd video = player.findViewById(R.id.mJzVideoPlayer);
        // This course file gives three lessons, and the player opens on the first one, with its
        // title in wheat.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("http://127.0.0.1/video/xsrm60_01.mp4", video.jzDataSource.getCurrentUrl());
        TextView first = row(list, 0).findViewById(R.id.tvTitle);
        assertEquals(color(player, R.color.wheat), first.getCurrentTextColor());

        // Tapping row 2 moves the url, the title-bar text and the wheat highlight to that lesson,
        // and row 0 goes back to text_color_3.
        row(list, 2).findViewById(R.id.clItem).performClick();
        assertEquals("新手入门60天 第3课 中央C与五指位置",
                ((CommonTitleBar) player.findViewById(R.id.titleBar)).getCenterTextView().getText().toString());
        assertEquals("http://127.0.0.1/video/xsrm60_03.mp4", video.jzDataSource.getCurrentUrl());
        assertEquals(color(player, R.color.wheat), ((TextView) row(list, 2).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals(color(player, R.color.text_color_3), ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getCurrentTextColor());
    }

    @Test
    public void courseTabsSwapListsThatOpenThePlayer() {
        MainActivityJava main = mainOnTab(1).get();
        idle();
        // Bottom tab 1 opens on CourseFragment_01 inside the course container.
        assertTrue(shown(main) instanceof CourseFragment_01);
        RecyclerView list = shown(main).getView().findViewById(R.id.mRecyclerView_right);
        assertEquals("钢琴零基础入门（1/4）",
                ((TextView) row(list, 0).findViewById(R.id.tv_page)).getText().toString());
        // Row 1 of the right-hand list plays its video in the single-video player, passing url and
        // title as extras.
        row(list, 1).findViewById(R.id.ll_item).performClick();
        Intent play = nextStarted(VideoDetailsActivity.class);
        assertEquals("http://127.0.0.1/video/ljcjx_02.mp4", play.getStringExtra("url"));
        assertEquals("正确的坐姿与手型", play.getStringExtra("title"));

        // Sub-tabs 0, 1 and 2 show CourseFragment_01, CourseFragment_04 and CourseFragment_05 in
        // that order.
        TabLayout tabs = main.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        idle();
        assertTrue(shown(main) instanceof CourseFragment_04);
        tabs.getTabAt(2).select();
        idle();
        assertTrue(shown(main) instanceof CourseFragment_05);

        main.findViewById(R.id.ll_sousuo).performClick();
        nextStarted(SearchActivity.class);
    }

    private static Fragment shown(MainActivityJava main) {
        // Looks the fragment up by container id, so it returns whichever course fragment last
        // replaced the container.
        return main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout_course);
    }

    /**
     * Detaching and reattaching the course fragment destroys and rebuilds its view. The rebuilt
     * view must still hold exactly three tabs, so setting them up a second time would fail the
     * count, and it must again show the first course list.
     */
    @Test
    public void courseTabKeepsThreeTabsThroughANewView() {
        ActivityController<MainActivityJava> main = mainOnTab(1);
        Fragment course = main.get().getSupportFragmentManager().findFragmentByTag("tab_1");
        // commitNow applies each transaction at once, so the reattach works on a view that has
        // already been torn down.
        main.get().getSupportFragmentManager().beginTransaction().detach(course).commitNow();
        main.get().getSupportFragmentManager().beginTransaction().attach(course).commitNow();
        idle();
        assertEquals(3, ((TabLayout) course.getView().findViewById(R.id.tablayout)).getTabCount());
        assertTrue(shown(main.get()) instanceof CourseFragment_01);
    }

    @Test
    public void courseListsEndTheirPullsAndAPullLeftBehindDoesNothing() {
        MainActivityJava main = mainOnTab(1).get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Load-more ends within 1500 ms on course lists 0 and 2.
        for (int i : new int[]{0, 2}) {
            tabs.getTabAt(i).select();
            idle();
            pullEnds(shown(main).getView().findViewById(R.id.mRefreshLayout), true);
        }
        // a pull, then another course list within the half second
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            idle();
            pullDown(shown(main).getView().findViewById(R.id.mRefreshLayout));
            // (i + 1) % 3 goes 0 to 1, 1 to 2 and 2 to 0, so each list is left while its refresh
            // is still running. The 600 ms that follow let any pending end of the pull run, and
            // the test passes if nothing throws.
            tabs.getTabAt((i + 1) % 3).select();
            idleFor(600);
        }
    }

    @Test
    public void mainTabsEndTheirPullsAndAPullLeftBehindDoesNothing() {
        // tab_3 is the fragment of bottom tab 3; its refresh and load-more, and tab 4's refresh,
        // each end within 1500 ms.
        SmartRefreshLayout resource = mainOnTab(3).get().getSupportFragmentManager().findFragmentByTag("tab_3")
                .getView().findViewById(R.id.mRefreshLayout);
        pullEnds(resource, false);
        pullEnds(resource, true);
        pullEnds(mainOnTab(4).get().getSupportFragmentManager().findFragmentByTag("tab_4")
                .getView().findViewById(R.id.mRefreshLayout), false);
        // a pull, then the main screen closes within the half second
        for (int tab : new int[]{0, 2, 3}) {
            // Tabs 0, 2 and 3 each get a refresh, and then the whole screen is destroyed, with 600
            // ms of looper time for whatever was still pending.
            ActivityController<MainActivityJava> main = mainOnTab(tab);
            pullDown(main.get().getSupportFragmentManager().findFragmentByTag("tab_" + tab)
                    .getView().findViewById(R.id.mRefreshLayout));
            main.pause().stop().destroy();
            idleFor(600);
        }
    }

    @Test
    public void singleVideoPlayerPlaysItsExtras() {
        // The player shows exactly the url and title it was given as extras.
        VideoDetailsActivity player = open(VideoDetailsActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/video/a.mp4").putExtra("title", "认识钢琴键盘"));
        JzvdStd video = player.findViewById(R.id.mJzVideoPlayer);
        assertEquals("http://127.0.0.1/video/a.mp4", video.jzDataSource.getCurrentUrl());
        assertEquals("认识钢琴键盘", video.titleTextView.getText().toString());
    }

    @Test
    public void resourceRowsOpenTheirDetailFiles() {
        // Seven resource rows. Each passes its json file name to the detail screen, and row 0
        // shows its download count.
        MainActivityJava main = mainOnTab(3).get();
        RecyclerView list = main.findViewById(R.id.mRecyclerView_right);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("下载量：1268", ((TextView) row(list, 0).findViewById(R.id.clicknum)).getText().toString());
        String[] files = {"PSCC2019安装包.json", "APP所有课程.json", "PS2018.json", "8500款.json",
                "1300款.json", "100款.json", "Office全套软件下载.json"};
        for (int i = 0; i < files.length; i++) {
            row(list, i).findViewById(R.id.clItem).performClick();
            assertEquals(files[i], nextStarted(ResourceDetailActivity.class).getStringExtra("json"));
        }
    }

    @Test
    public void resourceDetailShowsItsFileAndCopiesTheAddress() {
        // The json extra picks the file that fills the page's title, count and content.
        ResourceDetailActivity detail = open(ResourceDetailActivity.class,
                new Intent().putExtra("json", "PSCC2019安装包.json"));
        assertEquals("PS CC2019 安装包 Photoshop CC2019 安装包及安装说明",
                ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("共：1268次下载", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        // Compared after trim, so whitespace around the view's text does not matter.
        assertEquals("Photoshop CC2019 安装包，附安装步骤说明。",
                ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());

        // The add row shows the address in a dialog; accepting it copies the address and toasts it
        // after a copied-successfully prefix.
        detail.findViewById(R.id.rl_add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("http://127.0.0.1/files/pscc2019.zip", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://127.0.0.1/files/pscc2019.zip", clipboard());
        assertEquals("复制成功http://127.0.0.1/files/pscc2019.zip", ShadowToast.getTextOfLatestToast());
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing has been copied, because the primary clip is then missing.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sessionPlayerListsEveryItemAndPlaysTheTappedOne() {
        // This session file gives five rows, and the player starts on the first one's url.
        PsVideoDetailsActivity player = open(PsVideoDetailsActivity.class,
                new Intent().putExtra("type", "APP所有课程.json"));
        RecyclerView list = player.findViewById(R.id.mRecyclerView);
        JzvdStd video = player.findViewById(R.id.mJzVideoPlayer);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("http://127.0.0.1/video/app_all_1_1.mp4", video.jzDataSource.getCurrentUrl());

        // Tapping row 3 plays item 2-1 and moves the title and the wheat highlight to that row.
        row(list, 3).findViewById(R.id.clItem).performClick();
        assertEquals("http://127.0.0.1/video/app_all_2_1.mp4", video.jzDataSource.getCurrentUrl());
        assertEquals("APP所有课程 2-1 五线谱",
                ((CommonTitleBar) player.findViewById(R.id.titleBar)).getCenterTextView().getText().toString());
        assertEquals(color(player, R.color.wheat), ((TextView) row(list, 3).findViewById(R.id.tvTitle)).getCurrentTextColor());
    }

    @Test
    public void offersCardShowsItsTextAndCopiesIt() {
        // Bottom tab 4 shows a grid of 16 cards. Card 5 opens a dialog whose whole message, a
        // label line followed by an address, is copied unchanged when accepted.
        MainActivityJava main = mainOnTab(4).get();
        RecyclerView grid = main.findViewById(R.id.mRecyclerView);
        assertEquals(16, grid.getAdapter().getItemCount());
        row(grid, 5).findViewById(R.id.ll_item).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = "复制下载网址地址\nhttp://www.m1page.com/s/9756ya#block";
        assertEquals(text, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(text, clipboard());
    }

    @Test
    public void excelTabShowsItsTitleBar() {
        MainActivityJava main = mainOnTab(5).get();
        // tab_5 is the fragment of bottom tab 5; its title bar must be visible.
        View titleBar = main.getSupportFragmentManager().findFragmentByTag("tab_5").getView().findViewById(R.id.titleBar);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    @Test
    public void templateTextsShowInOrderAndLinkOpensSharePage() {
        // Five text views are added to ll_add in order, each starting with its template name.
        BannerDetailActivity.launch(Robolectric.buildActivity(MainActivityJava.class).setup().get());
        BannerDetailActivity banner = openNext(BannerDetailActivity.class);
        LinearLayout texts = banner.findViewById(R.id.ll_add);
        String[] names = {"PPT商业计划书模板", "PPT扁平化模板", "PPT文艺模板", "PPT求职简历模板", "PPT动画模板"};
        assertEquals(names.length, texts.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertTrue(((TextView) texts.getChildAt(i)).getText().toString().startsWith(names[i]));
        }

        // isStart keeps the value 1 set by AppTestBase and ads are off, so the link opens
        // bannerUrl at once. With ads on, AdsTest shows that the same value asks for an ad first.
        banner.findViewById(R.id.rl_add).performClick();
        Intent web = nextStarted(WebViewActivity.class);
        assertEquals(PsHomeFragment.bannerUrl, web.getStringExtra("url"));
        assertEquals("分享地址", web.getStringExtra("title"));
    }

    @Test
    public void webPageShowsItsUrlAndTitle() {
        WebViewActivity page = open(WebViewActivity.class, new Intent()
                .putExtra("url", "file:///android_asset/user_agreement.html").putExtra("title", "分享地址"));
        // The page loads the url passed as an extra, and its title bar shows the title extra.
        WebView web = page.findViewById(R.id.mWebView);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        // once loaded, the page's last header and nav are removed
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/user_agreement.html");
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. The client's
        // reaction is a javascript: URL, which getLastLoadedUrl then reports.
        assertEquals("javascript:hideOther();", shadowOf(web).getLastLoadedUrl());
        assertEquals("分享地址",
                ((CommonTitleBar) page.findViewById(R.id.titleBar)).getCenterTextView().getText().toString());
    }
}
