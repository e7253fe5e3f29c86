/*
 * Base for adapters over DownloadBean rows: every row inflates item_download, and onBindView stays
 * abstract so each concrete adapter decides how to fill it.
 */
package com.dalvitor.app.adapter

import android.content.Context
import com.dalvitor.app.R
import com.dalvitor.app.data.DownloadBean
import com.dalvitor.common.base.BaseRecyclerAdapter
import com.dalvitor.common.base.BaseRecyclerHolder

/**
 * Binds DownloadBean rows into item_download; subclasses supply onBindView.
 */
abstract class DownloadInfoAdapter(private val context: Context) : BaseRecyclerAdapter<DownloadBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_download
    }

    abstract override fun onBindView(holder: BaseRecyclerHolder, position: Int)

}
