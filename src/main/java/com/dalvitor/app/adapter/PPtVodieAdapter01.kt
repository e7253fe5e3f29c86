/*
 * Base adapter for SearchListsBean rows of PPT_Rmjc_bean: it fixes the row layout to item_voide_01
 * and requires subclasses to bind each position's data.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder
import com.dalvitor.common.bean.PPT_Rmjc_bean

/**
 * 视频详情适配器
 */
abstract class PPtVodieAdapter01(private val context: Context) : BaseRecyclerAdapter<PPT_Rmjc_bean.DataBean.SearchListsBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_voide_01
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
