/*
 * Stand-in for the org.devio.hi.ui bottom tab library (not served): one tab's name and the
 * fragment class it shows.
 */
package org.devio.hi.ui.tab.bottom;

import androidx.fragment.app.Fragment;

public class TabBottomInfo {
    public final String name;
    public final Class<? extends Fragment> fragment;

    public TabBottomInfo(String name, Class<? extends Fragment> fragment) {
        this.name = name;
        this.fragment = fragment;
    }
}
