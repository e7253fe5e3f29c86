package com.dalvitor.common.base

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smooth scroll runs slowly, so a list scrolled to a far position drifts
 * on its own.
 */
class ScrollLinearLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel, 120 times slower than the library's 25f per dpi. At 480
                // dpi this is 6.25 ms, so 1000 px take about 6 seconds.
                return 3000f / displayMetrics.densityDpi
            }
        }
        // The scroller needs a target position before it can start.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
