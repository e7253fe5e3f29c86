/*
 * Keeps the Application and one greenDAO session for the whole app; init must run first, because
 * reading either lateinit field before it throws.
 */
package com.dalvitor.common.manager

import android.app.Application
import com.crush.greendao.DaoMaster
import com.crush.greendao.DaoSession

/**
 * 作用：第三方库初始化（greenDAO）
 */
object ThirdLibManager {

    lateinit var application: Application

    lateinit var greenDaoSession: DaoSession

    fun init(application: Application) {
        this.application = application
        val helper = DaoMaster.DevOpenHelper(application, "dalvitor.db")
        greenDaoSession = DaoMaster(helper.writableDb).newSession()
    }
}
