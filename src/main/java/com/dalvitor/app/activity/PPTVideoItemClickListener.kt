/*
 * Handles a tap on one tutorial row: it shows the row's desc as the title, marks only that row
 * selected in the adapter's list, asks the activity to load that row's video by vid, and redraws
 * the list.
 */
package com.dalvitor.app.activity

import android.view.View
import com.dalvitor.app.R
import com.dalvitor.common.bean.PPT_Rmjc_bean
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class PPTVideoItemClickListener(
    private val adapter: PPTVideoListAdapter, private val bean: PPT_Rmjc_bean.DataBean.SearchListsBean,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.findViewById<CommonTitleBar>(R.id.titleBar).centerTextView
            .text = bean.desc.toString()
        adapter.activity.title = bean.desc
        // 只保留当前点击项为选中状态
        for (i in 0 until adapter.mDatas.size) {
            adapter.mDatas.get(i).setSecleted(false)
        }
        adapter.mDatas.get(position).secleted = true
        adapter.activity.getDeatilsInfo(bean.vid)
        adapter.notifyDataSetChanged()
    }

}
