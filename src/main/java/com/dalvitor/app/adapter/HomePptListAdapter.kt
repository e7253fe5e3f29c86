/*
 * Base adapter for PptHomeListBean.DataBean rows: it inflates item_ppt_home_list for each row and
 * leaves filling the views to a subclass's onBindView.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.data.PptHomeListBean

abstract class HomePptListAdapter(private val context: Context) : BaseRecyclerAdapter<PptHomeListBean.DataBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_home_list
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
