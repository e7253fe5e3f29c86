/*
 * Fixes the setup order of every screen: onCreate sets the layout from layoutId, then calls
 * initView, initData, setListener and initLiveDataBus in that order, the last two being optional.
 * showDialogLoading builds one loading tip dialog on first use and reuses it afterwards.
 */
package com.dalvitor.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * 作用：Activity 基类。setContentView(layoutId)，然后依次 initView、initData、setListener、
 * initLiveDataBus。
 */
abstract class BaseActivity : AppCompatActivity() {

    //加载弹窗
    private var loadingDialog: QMUITipDialog? = null

    abstract val layoutId: Int

    abstract fun initView()

    abstract fun initData()

    open fun setListener() {}

    open fun initLiveDataBus() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView so subclasses can find their views there.
        setContentView(layoutId)
        initView()
        initData()
        setListener()
        initLiveDataBus()
    }

    fun showDialogLoading() {
        if (loadingDialog == null) {
            loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create()
        }
        loadingDialog?.show()
    }

    fun hideDialogLoading() {
        // This has no effect before the first showDialogLoading, while the dialog is still null.
        loadingDialog?.dismiss()
    }
}
