/*
 * Base adapter for PianoJcBean.DataBean rows: it inflates item_ps_list, the same row layout as
 * PSListAdapter, and leaves the binding to subclasses.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.app.data.PianoJcBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PianoListAdapter(private val context: Context) : BaseRecyclerAdapter<PianoJcBean.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ps_list
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
