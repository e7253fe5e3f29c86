/*
 * Base adapter for PPtTemplateBean list entries: it fixes the row layout to item_ppt_right and
 * leaves filling each row's views to a subclass's onBindView.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.bean.PPtTemplateBean

abstract class PptRightAdapter(private val context: Context) : BaseRecyclerAdapter<PPtTemplateBean.DataBean.ListBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_right
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
