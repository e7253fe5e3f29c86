/*
 * Opens app screens by explicit Intent; most go through start, which uses the Application from
 * ThirdLibManager, so they need no Activity at hand.
 */
package com.dalvitor.common.util

import android.content.Context
import android.content.Intent
import com.dalvitor.app.activity.DownloadLIstActivity
import com.dalvitor.app.lly.MainActivityJava
import com.dalvitor.app.lly.ScrollLoginActivity
import com.dalvitor.common.manager.ThirdLibManager
import com.dalvitor.common.user.activity.RegisterActivity
import com.dalvitor.common.user.activity.UserInfoActivity

/**
 * 作用：页面跳转。用显式 Intent 打开各页面。
 */
object ARouterUtil {

    private fun start(cls: Class<*>) {
        val context = ThirdLibManager.application
        // An Application context has no task of its own, so the new-task flag is needed to start
        // an Activity from it.
        context.startActivity(Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    //主页
    fun toMainActivity() {
        start(MainActivityJava::class.java)
    }

    //启动页之后的主页
    fun toMineProjectActivity2() {
        // Opens the same screen as toMainActivity.
        start(MainActivityJava::class.java)
    }

    //登录
    fun toScrollLoginActivity() {
        start(ScrollLoginActivity::class.java)
    }

    //注册
    fun toRegisterActivity() {
        start(RegisterActivity::class.java)
    }

    //下载列表
    fun toDownloadLIstActivity() {
        start(DownloadLIstActivity::class.java)
    }

    //编辑资料
    fun toUserInfoActivity(context: Context) {
        // Started from the caller's context, without the new-task flag.
        context.startActivity(Intent(context, UserInfoActivity::class.java))
    }
}
