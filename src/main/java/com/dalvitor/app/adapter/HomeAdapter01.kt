/*
 * Base adapter for lists of HomeItem01 rows: it fixes the row layout to item_home_01 and leaves
 * onBindView abstract, so each screen writes its own binding.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.app.data.HomeItem01
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

abstract class HomeAdapter01(private val context: Context) : BaseRecyclerAdapter<HomeItem01>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_home_01
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
