/*
 * Hosts the main screen. onCreate sets the layout, hands tab setup and saved state to
 * MainActivityLogic and colours the status bar, and later lifecycle calls reuse that logic object.
 * Back presses follow a two-press rule, a "flag" extra of 2 on a new intent switches the bottom
 * tab, and activity results are passed on to the fragments. Trace sections mark onCreate, onResume
 * and focus changes for profiling.
 */
package com.dalvitor.app.lly;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.os.TraceCompat;
import androidx.fragment.app.Fragment;

import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.dalvitor.app.R;
import com.dalvitor.app.view.AppSigning;

import org.devio.hi.library.aspectj.MethodTrace;
import org.devio.hi.library.util.HiStatusBar;
import org.devio.hi.ui.tab.bottom.TabBottomInfo;

public class MainActivityJava extends BaseActivity implements MainActivityLogic.ActivityProvider {
    private MainActivityLogic activityLogic;
    private int mFlag = 0;
    /**
     * Holds the time of the last back press that showed the toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private Long exitTime = 0L;
    /**
     * With "-1", a confirmed back press finishes the activity and ends the process. Any other
     * value only sends the task to the background.
     */
    public static String IsStartBack = "-1";
    public static String bannerContent="丘比特Piano";

    @MethodTrace
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TraceCompat.beginSection("MainActivity_onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_java);

        activityLogic = new MainActivityLogic(this, savedInstanceState);
        HiStatusBar.INSTANCE.setStatusBar(this, true, R.color.base_color, true);

        preLoadRN();

        TraceCompat.endSection();

        //app获取sigin的sha1
        Log.e("SHA1:", AppSigning.getSha1(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mFlag = intent.getIntExtra("flag", 0);
            if (mFlag == 2) {
                // Only flag 2 changes the tab. Intents without the extra default to 0 and leave
                // the tab as it is.
                activityLogic.getHiTabBottomLayout().defaultSelected((TabBottomInfo) activityLogic.getInfoList().get(2));
            }
        }
    }

    @MethodTrace
    private void preLoadRN() {
        Bundle bundle=new Bundle();
        bundle.putString("routeTo","/browsing");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (IsStartBack.equals("-1")) {
                // Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so the toast
                // shows and exitTime becomes 10000. A second press at 11500 gives 1500, so the app
                // exits. A press more than two seconds later starts the cycle again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    AppToastMgr.shortToast(this, "再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    AppToastMgr.shortToast(this, "再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    moveTaskToBack(true);
                }
            }
            // Every back key-down is consumed here, so the default back handling never runs. Other
            // keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityLogic.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Results go to each fragment listed by the support fragment manager; fragments nested
        // inside those fragments are not visited.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, resultIntent);
        }
    }

    @MethodTrace
    @Override
    protected void onResume() {
        TraceCompat.beginSection("MainActivity_onResume");
        super.onResume();
        TraceCompat.endSection();
    }

    @MethodTrace
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        TraceCompat.beginSection("MainActivity_onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        TraceCompat.endSection();
    }
}
