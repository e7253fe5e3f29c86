/*
 * Base adapter for PSlistBean.CourseListBean rows: it inflates item_ps_list for each row and
 * leaves the per-position binding to a subclass through the abstract onBindView.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.app.data.PSlistBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class PSListAdapter(private val context: Context) : BaseRecyclerAdapter<PSlistBean.CourseListBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ps_list
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
