/*
 * Base adapter for PptListResourceBean.DataBean rows: it inflates item_ppt_list_resource for each
 * row and requires a subclass to bind each position through onBindView.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.app.data.PptListResourceBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PptResourceListAdapter(private val context: Context) : BaseRecyclerAdapter<PptListResourceBean.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_list_resource
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
