/*
 * Base adapter for HomeItem02 rows: it inflates item_home_01, the same row layout as
 * HomeAdapter01, and leaves the binding to subclasses through onBindView.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.app.data.HomeItem02
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class HomeAdapter02 (private val context: Context) : BaseRecyclerAdapter<HomeItem02>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_home_01
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
