/*
 * Base adapter for PianoKcBean rows: it fixes the row layout to item_piano_list and leaves filling
 * each row to a subclass's onBindView.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.app.data.PianoKcBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PianoKcListAdapter(private val context: Context) : BaseRecyclerAdapter<PianoKcBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_piano_list
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
