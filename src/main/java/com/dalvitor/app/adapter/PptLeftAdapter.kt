/*
 * Base for adapters over LeftListBean rows: every row inflates item_ppt_left, and onBindView is
 * redeclared abstract so each concrete subclass must fill the row itself.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.bean.LeftListBean

/**
 * Binds LeftListBean category rows into item_ppt_left; subclasses supply onBindView.
 */
abstract class PptLeftAdapter(private val context: Context) : BaseRecyclerAdapter<LeftListBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_ppt_left
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
