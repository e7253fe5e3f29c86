/*
 * Alert dialog that routes its two buttons to the listener; only the button pressed decides the
 * outcome.
 */
package com.dalvitor.common.view

import android.app.AlertDialog
import android.content.Context

/**
 * 作用：首次启动时的用户协议和隐私政策弹窗。同意或不同意都交给 listener，点外部不会关闭。
 */
class PrivacyDialog(context: Context, private val listener: PrivacyListener) : AlertDialog(context) {

    interface PrivacyListener {
        fun onCancel()

        fun onAgreed()
    }

    init {
        setTitle("用户协议和隐私政策")
        setMessage(
            "欢迎使用丘比特Piano！请您仔细阅读《丘比特Piano-用户协议》和《丘比特Piano-隐私政策》，" +
                    "点击“同意”即表示您已阅读并同意上述条款。"
        )
        // The back key and outside taps are ignored, so the dialog closes only through a button.
        setCancelable(false)
        setButton(BUTTON_POSITIVE, "同意") { _, _ -> listener.onAgreed() }
        setButton(BUTTON_NEGATIVE, "不同意") { _, _ -> listener.onCancel() }
    }
}
