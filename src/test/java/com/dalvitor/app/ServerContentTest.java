/*
 * Exercises the app's server-backed screens against local HTTP servers: search, course detail, the
 * course, collection and sheet-music tabs, the video list, template articles and the download
 * list. Tests change the static server addresses Constant.PS_URL and HttpFactory.articleUrl to
 * point requests elsewhere. They use answering() for throwaway servers with a fixed status and
 * body to reach error paths. Replies come on other threads, so tests wait on view state with
 * waitUntil, and settle covers replies that change nothing. The download tests share one
 * preference key holding a JSON array of DownloadBean rows, which both the screen and the tests
 * read and write.
 */
package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.activity.DownloadLIstActivity;
import com.dalvitor.app.activity.HomePptListDetailActivity;
import com.dalvitor.app.activity.PPTVideoActivity01;
import com.dalvitor.app.activity.PptDetailActivity;
import com.dalvitor.app.activity.PsVideoDetailsActivity2;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.data.DownloadBean;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.net.http.HttpFactory;
import com.dalvitor.common.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import cn.jzvd.JzvdStd;

public class ServerContentTest extends AppTestBase {

    /**
     * Returns -1 when no adapter was ever set, which keeps "never loaded" apart from a loaded but
     * empty list of 0; several tests assert -1 for failed or skipped requests.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Null means the player never got a data source, so tests can assert it was left empty;
     * otherwise the current URL object is turned into text.
     */
    private static String url(JzvdStd video) {
        return video.jzDataSource == null ? null : String.valueOf(video.jzDataSource.getCurrentUrl());
    }

    /** A server on 127.0.0.1 that gives every request the same status and body. */
    private static String answering(int status, String body) throws IOException {
        // Port 0 lets the system pick a free port, read back when the URL is built, so several
        // servers from repeated calls never clash.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, while 0 would switch to chunked
            // encoding, so an empty body is sent as -1.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Lets a reply that changes nothing on screen arrive and be handled. */
    private static void settle() {
        // Uses the wall clock rather than the scheduler because the HTTP replies run on real
        // threads in real time.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    @Test
    public void searchButtonSendsTrimmedKeywordAndRowsOpenCourse() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        ((EditText) search.findViewById(R.id.et_sousuo)).setText("  汤普森 ");
        // The typed text has spaces on both sides, yet two courses come back, so the button path
        // trims the keyword.
        search.findViewById(R.id.tv_sousuo).performClick();
        waitUntil(() -> count(list) == 2);
        assertEquals("丘比特Piano（1/2）", text(row(list, 0), R.id.tv_page));
        assertEquals("汤普森简易钢琴教程 第一册", text(row(list, 0), R.id.tv_title));

        row(list, 1).findViewById(R.id.ll_item).performClick();
        // The second row's tap passes its course id, here "106", in the "Courseid" extra.
        assertEquals("106", nextStarted(PsVideoDetailsActivity2.class).getStringExtra("Courseid"));

        ((EditText) search.findViewById(R.id.et_sousuo)).setText("");
        // An empty keyword sent by the button still makes a request, which returns all 200
        // courses, unlike the keyboard path.
        search.findViewById(R.id.tv_sousuo).performClick();
        waitUntil(() -> count(list) == 200);
    }

    @Test
    public void searchKeepsItsListWhenTheReplyHoldsNoCourses() throws IOException {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        ((EditText) search.findViewById(R.id.et_sousuo)).setText("汤普森");
        search.findViewById(R.id.tv_sousuo).performClick();
        waitUntil(() -> count(list) == 2);
        // Three replies with no course list: an empty body, JSON without courses, and an HTML
        // page; each must leave the earlier two rows in place.
        for (String body : new String[]{"", "{\"Total\":0}", "<html>服务器错误</html>"}) {
            Constant.PS_URL = answering(200, body);
            search.findViewById(R.id.tv_sousuo).performClick();
            settle();
            // The body is the assertion message, so a failure names the reply that caused it.
            assertEquals(body, 2, count(list));
        }
    }

    @Test
    public void keyboardSearchSendsTextAsTypedUnlessEmpty() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        EditText input = search.findViewById(R.id.et_sousuo);
        // With empty input the keyboard action sends nothing, so the adapter stays unset and count
        // stays -1.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(500);
        assertEquals(-1, count(list));

        input.setText("钢琴基础乐理");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 2);
        // typed text goes out as it is: a trailing space matches no course name
        input.setText("汤普森 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> count(list) == 0);
    }

    @Test
    public void courseDetailPlaysFirstEntryAndOffersCopy() {
        PsVideoDetailsActivity2 detail = open(PsVideoDetailsActivity2.class, new Intent().putExtra("Courseid", "105"));
        JzvdStd video = detail.findViewById(R.id.mJzVideoPlayer);
        // The player is loaded with the first entry of course 105 and takes its title.
        waitUntil(() -> "http://127.0.0.1/video/course-105.mp4".equals(url(video)));
        assertEquals("汤普森简易钢琴教程 第一册", video.titleTextView.getText().toString());

        RecyclerView grid = detail.findViewById(R.id.mRecyclerView);
        // The grid holds six entries, and tapping the first opens a dialog whose message carries
        // the share code.
        assertEquals(6, count(grid));
        row(grid, 0).findViewById(R.id.ll_item).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("EXAMPLE-SHARE-1"));
    }

    @Test
    public void courseDetailLeavesThePlayerEmptyWithoutALesson() throws IOException {
        String stub = LocalServer.start();
        // an error status, an unknown course, a page that is not JSON
        String[][] cases = {{stub + "missing/", "105"}, {stub, "999"}, {answering(200, "<html>服务器错误</html>"), "105"}};
        // The three cases are a path the local server does not know, an unknown course id, and a
        // page that is not JSON; none may load the player.
        for (String[] c : cases) {
            Constant.PS_URL = c[0];
            PsVideoDetailsActivity2 detail = open(PsVideoDetailsActivity2.class, new Intent().putExtra("Courseid", c[1]));
            settle();
            assertNull(url(detail.findViewById(R.id.mJzVideoPlayer)));
            // The grid still shows six entries in every case, so its content does not depend on
            // the reply.
            assertEquals(6, count(detail.findViewById(R.id.mRecyclerView)));
        }
    }

    @Test
    public void advancedTabsLoadTheirRanges() {
        // Each tab's fragment is tagged "tab_" plus its index, used below to reach its views.
        MainActivityJava main = mainOnTab(6).get();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tab_6").getView()
                .findViewById(R.id.mRecyclerView_right);
        // The first tab holds rows 1 to 100 of 264; selecting tab 1 replaces them with rows from
        // 101, and that row opens course 1101.
        waitUntil(() -> count(list) == 100);
        assertEquals("PS高级进阶（1/264）", text(row(list, 0), R.id.tv_page));
        assertEquals("丘比特Piano 第1集", text(row(list, 0), R.id.tv_title));

        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("tab_6").getView().findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        waitUntil(() -> "丘比特Piano 第101集".equals(text(row(list, 0), R.id.tv_title)));
        assertEquals("PS高级进阶（101/264）", text(row(list, 0), R.id.tv_page));
        row(list, 0).findViewById(R.id.ll_item).performClick();
        assertEquals("1101", nextStarted(PsVideoDetailsActivity2.class).getStringExtra("Courseid"));
        // paging goes through the tabs: a pull for more ends at once
        pullEnds(main.getSupportFragmentManager().findFragmentByTag("tab_6").getView().findViewById(R.id.mRefreshLayout), true);
    }

    @Test
    public void serverCourseTabsSurviveAnErrorStatusOrAPageThatIsNotJson() throws IOException {
        // Two failing sources times tabs 6 and 7 give four runs, each expecting the list's adapter
        // never to be set.
        for (String url : new String[]{LocalServer.start() + "missing/", answering(200, "<html>服务器错误</html>")}) {
            for (int tab : new int[]{6, 7}) {
                Constant.PS_URL = url;
                MainActivityJava main = mainOnTab(tab).get();
                settle();
                assertEquals(-1, count(main.getSupportFragmentManager().findFragmentByTag("tab_" + tab).getView()
                        .findViewById(R.id.mRecyclerView_right)));
            }
        }
    }

    @Test
    public void collectionTabsLoadTheirRangesAndSearch() {
        MainActivityJava main = mainOnTab(7).get();
        android.view.View root = main.getSupportFragmentManager().findFragmentByTag("tab_7").getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView_right);
        waitUntil(() -> count(list) == 100);
        // 1051 entries in pages of 100: tab 10 is the eleventh tab, covering entries 1001 to 1051,
        // so it holds 51 rows and row index 50 shows 1051.
        assertEquals("丘比特Piano第（1/1051）集", text(row(list, 0), R.id.tv_page));

        ((TabLayout) root.findViewById(R.id.tablayout)).getTabAt(10).select();
        waitUntil(() -> count(list) == 51);
        assertEquals("丘比特Piano第（1051/1051）集", text(row(list, 50), R.id.tv_page));

        // The search entry on this tab opens SearchActivity.
        root.findViewById(R.id.ll_sousuo).performClick();
        nextStarted(SearchActivity.class);
    }

    @Test
    public void sheetMusicCategoriesPageAndOpenArticles() throws IOException {
        MainActivityJava main = mainOnTab(2).get();
        android.view.View root = main.getSupportFragmentManager().findFragmentByTag("tab_2").getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView_right);
        SmartRefreshLayout refresh = root.findViewById(R.id.mRefreshLayout);
        // The first page of sheet music holds ten rows.
        waitUntil(() -> count(list) == 10);
        assertEquals("小星星", text(row(list, 0), R.id.tv_title));

        // The result is unused; only the call's effect on the list matters before more rows load.
        row(list, 9);
        refresh.autoLoadMore();
        // Ten plus a second page of two gives 12, and the refresh layout must also return to None
        // so loading has ended.
        waitUntil(() -> count(list) == 12 && refresh.getState() == RefreshState.None);
        // the next page goes below the rows in view, which stay where they were
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // Refreshing drops the later page and shows the first ten rows again.
        refresh.autoRefresh();
        waitUntil(() -> count(list) == 10);

        RecyclerView categories = root.findViewById(R.id.mRecyclerView_left);
        // Choosing category 1 loads its two rows and paints that category's background wheat.
        row(categories, 1).findViewById(R.id.tvTitle).performClick();
        waitUntil(() -> count(list) == 2);
        assertEquals(ContextCompat.getColor(main, R.color.wheat),
                ((android.graphics.drawable.ColorDrawable) row(categories, 1).findViewById(R.id.tvTitle).getBackground()).getColor());
        ((TabLayout) root.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitUntil(() -> count(list) == 3);
        // The article address is saved, pointed at a server that answers an empty data array for
        // category 3, and restored so later requests reach the local server again.
        String articles = HttpFactory.articleUrl;
        HttpFactory.articleUrl = answering(200, "{\"data\":[]}");
        row(categories, 3).findViewById(R.id.tvTitle).performClick();
        // Either outcome passes: an empty list (0) or no adapter (-1).
        waitUntil(() -> count(list) <= 0);
        HttpFactory.articleUrl = articles;
        row(categories, 2).findViewById(R.id.tvTitle).performClick();
        waitUntil(() -> count(list) == 3);

        row(list, 0).findViewById(R.id.ll_item).performClick();
        // The row tap starts the article screen; the test then opens it with that same intent, so
        // its title, filled from the reply, can be compared with the row's title.
        Intent open = nextStarted(HomePptListDetailActivity.class);
        HomePptListDetailActivity article = open(HomePptListDetailActivity.class, open);
        TextView title = article.findViewById(R.id.tv_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals(text(row(list, 0), R.id.tv_title), title.getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.tv_content)).getText().toString().contains("分类：经典民歌"));
    }

    @Test
    public void videoListPlaysFirstAndTappedRow() {
        MainActivityJava main = mainOnTab(0).get();
        ((PsHomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_0")).StartAct("2");
        PPTVideoActivity01 player = openNext(PPTVideoActivity01.class);
        RecyclerView list = player.findViewById(R.id.mRecyclerView);
        JzvdStd video = player.findViewById(R.id.mJzVideoPlayer);
        CommonTitleBar bar = player.findViewById(R.id.titleBar);
        // The first entry plays automatically, and its title appears in the title bar.
        waitUntil(() -> "http://127.0.0.1/video/rm-2-1.mp4".equals(url(video)));
        assertEquals(3, count(list));
        String first = text(row(list, 0), R.id.tvTitle);
        assertEquals(first, bar.getCenterTextView().getText().toString());

        // Tapping the third row switches the video URL, the bar title and the player title, and
        // marks that row wheat while the first row keeps another color.
        row(list, 2).findViewById(R.id.clItem).performClick();
        waitUntil(() -> "http://127.0.0.1/video/rm-2-3.mp4".equals(url(video)));
        String third = text(row(list, 2), R.id.tvTitle);
        assertEquals(third, bar.getCenterTextView().getText().toString());
        assertEquals(third, video.titleTextView.getText().toString());
        int wheat = ContextCompat.getColor(player, R.color.wheat);
        assertEquals(wheat, ((TextView) row(list, 2).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertTrue(wheat != ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getCurrentTextColor());
    }

    @Test
    public void templateArticleShowsContentAndOpensDownloads() {
        // The main screen is built directly, only as the context for launch.
        MainActivityJava main = Robolectric.buildActivity(MainActivityJava.class).setup().get();
        PptDetailActivity.launch(main, "1");
        PptDetailActivity detail = openNext(PptDetailActivity.class);
        LinearLayout content = detail.findViewById(R.id.ll_add);
        // The article body is built as three child views, the first holding the heading text.
        waitUntil(() -> content.getChildCount() == 3);
        assertEquals("一堂钢琴课的完整教案结构", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("http://127.0.0.1/video/tpl-1.mp4", url(detail.findViewById(R.id.mJzVideoPlayer)));

        detail.findViewById(R.id.rl_add).performClick();
        Intent downloads = nextStarted(DownloadLIstActivity.class);
        // LocalServer.start() reuses the server it already started and returns the same URL, so
        // the expected address matches the one the app was given.
        assertEquals(LocalServer.start() + "files/piano-lesson-plan.pptx", downloads.getStringExtra("url"));
        assertEquals("钢琴课教案模板", downloads.getStringExtra("title"));
    }

    @Test
    public void downloadSavesFileShowsProgressAndOpensIt() {
        String file = LocalServer.start() + "files/piano-lesson-plan.pptx";
        DownloadLIstActivity list = open(DownloadLIstActivity.class, new Intent()
                .putExtra("url", file).putExtra("title", "钢琴课教案模板").putExtra("headUrl", ""));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        android.view.View row = row(rows, 0);
        TextView start = row.findViewById(R.id.tv_start);
        TextView open = row.findViewById(R.id.tv_open);
        assertEquals("未下载", open.getText().toString());
        // Before any download, the open label and the toast both show the not-downloaded text.
        open.performClick();
        assertEquals("未下载", ShadowToast.getTextOfLatestToast());

        start.performClick();
        waitUntil(() -> "下载成功".equals(start.getText().toString()));
        // A finished download leaves progress at 100 and a file of 98304 bytes in the external
        // "ppt" folder, and its name is written to the stored list.
        assertEquals(100, ((ProgressBar) row.findViewById(R.id.download_progress)).getProgress());
        File saved = new File(list.getExternalFilesDir("ppt"), "piano-lesson-plan.pptx");
        assertEquals(98304, saved.length());
        assertTrue(SPUtils.INSTANCE.getString(list, "DownloadLIstActivity").contains("piano-lesson-plan.pptx"));

        open.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The file is opened through a content URI with read permission granted, not a file path.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void downloadFailureSaysSoAndStoredRowsReloadFromMine() {
        String missing = LocalServer.start() + "files/none.pptx";
        DownloadLIstActivity list = open(DownloadLIstActivity.class, new Intent()
                .putExtra("url", missing).putExtra("title", "无").putExtra("headUrl", ""));
        TextView start = row(list.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tv_start);
        start.performClick();
        // A path the server does not have turns the start label into the failure-and-retry text.
        waitUntil(() -> "下载失败，重新下载".equals(start.getText().toString()));

        String served = LocalServer.start() + "files/music-theory-slides.pptx";
        // The stored row points at a file the server has, marked selected, with an old saved name.
        SPUtils.INSTANCE.put(list, "DownloadLIstActivity",
                "[{\"url\":\"" + served + "\",\"title\":\"旧文件\",\"headUrl\":\"\",\"isSelced\":true,\"sdURL\":\"old.pptx\"}]");
        // Tab 8's entry opens the download list with no URL extra, so only the stored row is
        // shown.
        MainActivityJava main = mainOnTab(8).get();
        main.findViewById(R.id.clFeedback2).performClick();
        DownloadLIstActivity stored = openNext(DownloadLIstActivity.class);
        RecyclerView rows = stored.findViewById(R.id.mRecyclerView);
        assertEquals(1, count(rows));
        assertEquals("旧文件", text(row(rows, 0), R.id.tv_title));
        assertEquals("打开", text(row(rows, 0), R.id.tv_open));

        // a stored row downloads its own file again
        TextView again = row(rows, 0).findViewById(R.id.tv_start);
        assertEquals("重新下载", again.getText().toString());
        again.performClick();
        // Downloading a stored row asks for confirmation first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "下载成功".equals(again.getText().toString()));
        assertEquals(65536, new File(stored.getExternalFilesDir("ppt"), "music-theory-slides.pptx").length());
        // After the 65536-byte download, the stored name changes from old.pptx to the served
        // file's name.
        assertTrue(SPUtils.INSTANCE.getString(stored, "DownloadLIstActivity").contains("\"sdURL\":\"music-theory-slides.pptx\""));

        // clearing a list opened from 我的 leaves no rows; one opened with a url keeps that url's row
        clearDownloads(stored);
        // Clearing the list opened from tab 8 leaves the stored value as an empty string.
        assertEquals("", SPUtils.INSTANCE.getString(stored, "DownloadLIstActivity"));
        assertEquals(0, count(rows));
        clearDownloads(list);
        RecyclerView kept = list.findViewById(R.id.mRecyclerView);
        assertEquals(1, count(kept));
        assertEquals("无", text(row(kept, 0), R.id.tv_title));
    }

    @Test
    public void eachRowRecordsItsOwnDownloadAndTheUrlsRowShowsOnce() {
        String plan = LocalServer.start() + "files/piano-lesson-plan.pptx";
        String slides = LocalServer.start() + "files/music-theory-slides.pptx";
        // One stored row plus the intent's URL give two rows: the URL's row first, the stored one
        // second.
        SPUtils.INSTANCE.put(RuntimeEnvironment.getApplication(), "DownloadLIstActivity",
                "[{\"url\":\"" + slides + "\",\"title\":\"乐理课件\",\"headUrl\":\"\",\"isSelced\":false,\"sdURL\":\"\"}]");
        Intent intent = new Intent().putExtra("url", plan).putExtra("title", "钢琴课教案模板").putExtra("headUrl", "");
        DownloadLIstActivity list = open(DownloadLIstActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        TextView second = row(rows, 1).findViewById(R.id.tv_start);
        second.performClick();
        waitUntil(() -> "下载成功".equals(second.getText().toString()));
        DownloadBean[] saved = new Gson().fromJson(SPUtils.INSTANCE.getString(list, "DownloadLIstActivity"), DownloadBean[].class);
        // Downloading the second row writes its saved name into the second stored entry and leaves
        // the first unselected.
        assertFalse(saved[0].isSelced);
        assertEquals("music-theory-slides.pptx", saved[1].getSdURL());

        TextView first = row(rows, 0).findViewById(R.id.tv_start);
        first.performClick();
        waitUntil(() -> "下载成功".equals(first.getText().toString()));
        RecyclerView reopened = open(DownloadLIstActivity.class, intent).findViewById(R.id.mRecyclerView);
        // Reopening with the same URL, now also stored, still shows two rows, so the URL's row is
        // not added twice.
        assertEquals(2, count(reopened));
        assertEquals("打开", text(row(reopened, 0), R.id.tv_open));
        assertEquals("乐理课件", text(row(reopened, 1), R.id.tv_title));
    }

    private static void clearDownloads(DownloadLIstActivity activity) {
        CommonTitleBar bar = activity.findViewById(R.id.titleBar);
        // The title bar text is matched with its two trailing spaces, then the confirm dialog is
        // accepted and idle() lets the clearing run.
        clickText(bar, "清空下载  ");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void clickText(android.view.ViewGroup group, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so
        // exactly one match is required to keep the click from landing on the wrong view.
        group.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }
}
