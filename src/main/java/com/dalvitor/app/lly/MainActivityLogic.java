/*
 * Drives the main screen's bottom tabs. The constructor reads the saved tab index, builds the nine
 * tab entries, hands them to the TabBottomLayout and selects the saved tab. Every selection the
 * layout reports calls showFragment, which reuses the fragment tagged for that index or creates
 * it, and hides the other tab fragments. The activity must forward onSaveInstanceState so that the
 * index survives recreation.
 */
package com.dalvitor.app.lly;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvitor.app.R;
import com.dalvitor.app.fragment.CourseFragment;
import com.dalvitor.app.fragment.CourseFragment_02;
import com.dalvitor.app.fragment.CourseFragment_03;
import com.dalvitor.app.fragment.ExcelMbFragment;
import com.dalvitor.app.fragment.FragmentHome01;
import com.dalvitor.app.fragment.PsHomeFragment;
import com.dalvitor.app.fragment.ResourceFragment;
import com.dalvitor.app.fragment.TemplateFragment;
import com.dalvitor.common.fragment.MineFragment;

import org.devio.hi.ui.tab.bottom.TabBottomInfo;
import org.devio.hi.ui.tab.bottom.TabBottomLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tabs of the main screen. A tab's fragment is created the first time the tab is selected
 * and is then shown or hidden; the selected tab is kept in the saved state.
 */
public class MainActivityLogic {
    private static final String SAVED_CURRENT_ID = "SAVED_CURRENT_ID";
    /**
     * Tab fragments are tagged tab_ plus their index, for example tab_3 for the fourth entry. The
     * FragmentManager restores tagged fragments after recreation, so showFragment finds them by
     * tag instead of adding duplicates.
     */
    private static final String TAG_PREFIX = "tab_";

    private final ActivityProvider activityProvider;
    private TabBottomLayout hiTabBottomLayout;
    private final List<TabBottomInfo> infoList = new ArrayList<>();
    private int currentItemIndex;

    public MainActivityLogic(ActivityProvider activityProvider, Bundle savedInstanceState) {
        this.activityProvider = activityProvider;
        if (savedInstanceState != null) {
            // getInt returns 0, the first tab, when the key is absent.
            currentItemIndex = savedInstanceState.getInt(SAVED_CURRENT_ID);
        }
        // This looks up the tab view, so the activity's content view must already be set when the
        // constructor runs.
        initTabBottom();
    }

    public TabBottomLayout getHiTabBottomLayout() {
        return hiTabBottomLayout;
    }

    public List<TabBottomInfo> getInfoList() {
        return infoList;
    }

    private void initTabBottom() {
        hiTabBottomLayout = activityProvider.findViewById(R.id.tab_bottom_layout);
        // List position is the tab index used for tags and for the saved state, so reordering
        // entries changes which fragment a saved index restores.
        infoList.add(new TabBottomInfo("首页", PsHomeFragment.class));
        infoList.add(new TabBottomInfo("课程", CourseFragment.class));
        infoList.add(new TabBottomInfo("曲谱", TemplateFragment.class));
        infoList.add(new TabBottomInfo("资源", ResourceFragment.class));
        infoList.add(new TabBottomInfo("福利", FragmentHome01.class));
        infoList.add(new TabBottomInfo("模板", ExcelMbFragment.class));
        infoList.add(new TabBottomInfo("进阶", CourseFragment_02.class));
        infoList.add(new TabBottomInfo("合集", CourseFragment_03.class));
        infoList.add(new TabBottomInfo("我的", MineFragment.class));
        hiTabBottomLayout.inflateInfo(infoList);
        // showFragment has no other caller, so even the first fragment appears only when the
        // layout reports the default selection made below.
        hiTabBottomLayout.addTabSelectedChangeListener((index, prevInfo, nextInfo) -> {
            showFragment(index);
            currentItemIndex = index;
        });
        // The saved index must be between 0 and 8; any other value throws here.
        hiTabBottomLayout.defaultSelected(infoList.get(currentItemIndex));
    }

    private void showFragment(int index) {
        FragmentManager manager = activityProvider.getSupportFragmentManager();
        Fragment target = manager.findFragmentByTag(TAG_PREFIX + index);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            String tag = fragment.getTag();
            // Only other tab fragments are hidden; fragments without the prefix are left as they
            // are.
            if (fragment != target && tag != null && tag.startsWith(TAG_PREFIX)) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            Class<? extends Fragment> fragmentClass = infoList.get(index).fragment;
            // The factory instantiates the class by name, by default through its no-argument
            // constructor.
            transaction.add(R.id.fragment_container,
                    manager.getFragmentFactory().instantiate(fragmentClass.getClassLoader(), fragmentClass.getName()),
                    TAG_PREFIX + index);
        } else {
            transaction.show(target);
        }
        // commit runs the transaction later on the main thread, and it throws
        // IllegalStateException if the activity has already saved its state.
        transaction.commit();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVED_CURRENT_ID, currentItemIndex);
    }

    public interface ActivityProvider {
        <T extends View> T findViewById(@IdRes int id);

        FragmentManager getSupportFragmentManager();
    }
}
