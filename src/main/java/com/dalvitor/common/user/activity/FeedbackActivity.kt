/*
 * Feedback screen: the back button closes it, and submit checks that the trimmed text is not
 * blank, then shows a thank-you toast and closes.
 */
package com.dalvitor.common.user.activity

import android.view.View
import android.widget.EditText
import com.dalvitor.common.R
import com.dalvitor.common.base.BaseActivity
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 作用：意见反馈
 */
class FeedbackActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.activity_feedback

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // Trimming makes input of only spaces count as empty.
            val content = findViewById<EditText>(R.id.edtContent).text.toString().trim()
            if (content.isEmpty()) {
                AppToastMgr.shortToast(this, "请输入反馈内容！")
                // Keeps the screen open so the user can type something.
                return@setOnClickListener
            }
            AppToastMgr.shortToast(this, "提交成功，感谢您的反馈")
            finish()
        }
    }
}
