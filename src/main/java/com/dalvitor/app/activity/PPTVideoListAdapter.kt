/*
 * Binds each row of the inherited data list. The title text is the item's desc, drawn in wheat
 * when secleted is true and in text_color_3 otherwise. A tap on clItem goes to a
 * PPTVideoItemClickListener built from this adapter, the item and its position.
 */
package com.dalvitor.app.activity

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvitor.app.R
import com.dalvitor.app.adapter.PPtVodieAdapter01
import com.dalvitor.common.base.BaseRecyclerHolder

/**
 * Video list of PPTVideoActivity01: the selected row is drawn in wheat, a tap plays that row.
 */
class PPTVideoListAdapter(context: Context, val activity: PPTVideoActivity01) :
    PPtVodieAdapter01(context) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
        val bean = mDatas[position]
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text = bean.desc
        tvTitle.setTextColor(
            activity.resources.getColor(if (bean.secleted) R.color.wheat else R.color.text_color_3)
        )
        // The listener is set on every bind because recycled views still carry the listener of
        // their previous row.
        holder.getView<LinearLayout>(R.id.clItem)
            .setOnClickListener(PPTVideoItemClickListener(this, bean, position))
    }
}
