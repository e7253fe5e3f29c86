package com.dalvitor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvitor.app.activity.C;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.lly.MainActivityJava;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test in a fresh app with the server settings on the local stand-in server and the
 * app's static switches at their start values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetApp() {
        // Glide keeps the first test's application (and its cache folder) otherwise
        Glide.tearDown();
        // The statics below keep their values across tests in one JVM, so each one is put back
        // here.
        LocalServer.start();
        C.isStartAD = false;
        PsHomeFragment.isStart = "1";
        MainActivityJava.IsStartBack = "-1";
        MainActivityJava.bannerContent = "丘比特Piano";
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock going on by 20 ms a round, until the condition holds; network
     * and image threads get real time meanwhile.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The limit is 10 s of wall time, not looper time. Each round advances the looper 20 ms
        // and sleeps 20 ms, so there are about 250 rounds at most.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idleFor(20);
            // The check runs after idling, so a condition met by work already queued passes
            // without sleeping.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** The next activity the app started (from any context), checked against the expected class. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        // Comes from the application's shadow, so starts from any activity or context share one
        // queue. Each call consumes one intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity the app started last, as the system would. */
    protected static <T extends Activity> T openNext(Class<T> expected) {
        // Built from the started intent so its extras reach the activity.
        return open(expected, nextStarted(expected));
    }

    /** The main screen with the given bottom tab tapped. */
    protected static ActivityController<MainActivityJava> mainOnTab(int index) {
        ActivityController<MainActivityJava> main = Robolectric.buildActivity(MainActivityJava.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.tab_bottom_layout);
        // The index counts children of tab_bottom_layout. idle lets the fragment switch finish.
        tabs.getChildAt(index).performClick();
        idle();
        return main;
    }

    /** Pulls the layout down and runs the main looper a task at a time until the app has the pull. */
    protected static void pullDown(SmartRefreshLayout refresh) {
        assertTrue(refresh.autoRefresh());
        // Stops at the first task that reaches Refreshing, so the state is seen before the refresh
        // can end. The loop is capped at 1000 tasks.
        for (int i = 0; i < 1000 && refresh.getState() != RefreshState.Refreshing; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(RefreshState.Refreshing, refresh.getState());
    }

    /** Pulls the layout and checks that the pull has ended a moment later. */
    protected static void pullEnds(SmartRefreshLayout refresh, boolean more) {
        assertTrue(more ? refresh.autoLoadMore() : refresh.autoRefresh());
        // The refresh or load is expected to have ended within 1500 ms of looper time.
        idleFor(1500);
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** The row view of a list at a position, scrolled into place and laid out. */
    protected static View row(RecyclerView list, int position) {
        // Scroll, then measure and lay out at the current size, so the holder exists without a
        // frame being drawn.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    protected static View view(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }
}
