/*
 * Stand-in for the org.devio.hi.ui bottom tab library (not served): a row of text tabs, one per
 * TabBottomInfo; selecting one (by tap or defaultSelected) tells the listeners.
 */
package org.devio.hi.ui.tab.bottom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabBottomLayout extends LinearLayout {
    private static final int COLOR_DEFAULT = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#3F51B5");

    public interface OnTabSelectedListener {
        void onTabSelectedChange(int index, TabBottomInfo prevInfo, TabBottomInfo nextInfo);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private List<TabBottomInfo> infoList = new ArrayList<>();
    private TabBottomInfo selectedInfo;

    public TabBottomLayout(Context context) {
        this(context, null);
    }

    public TabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void inflateInfo(List<TabBottomInfo> infoList) {
        this.infoList = infoList;
        removeAllViews();
        selectedInfo = null;
        for (TabBottomInfo info : infoList) {
            TextView tab = new TextView(getContext());
            tab.setText(info.name);
            tab.setTextSize(12);
            tab.setTextColor(COLOR_DEFAULT);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(info));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void addTabSelectedChangeListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void defaultSelected(TabBottomInfo info) {
        select(info);
    }

    private void select(TabBottomInfo nextInfo) {
        int index = infoList.indexOf(nextInfo);
        if (index < 0 || nextInfo == selectedInfo) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? COLOR_SELECTED : COLOR_DEFAULT);
        }
        TabBottomInfo prevInfo = selectedInfo;
        selectedInfo = nextInfo;
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelectedChange(index, prevInfo, nextInfo);
        }
    }
}
