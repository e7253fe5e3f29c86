package com.dalvitor.common.base

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /**
     * Looks the view up once per holder and keeps it for the next bind.
     */
    fun <T : View> getView(id: Int): T {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        // The cast is unchecked, so asking for the wrong view type fails where the caller uses the
        // view, not here.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}
