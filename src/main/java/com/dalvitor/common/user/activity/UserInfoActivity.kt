/*
 * Edits the nickname of the logged-in account: initData loads the UserData whose id is stored
 * under the user-id preference key and fills the fields, and save writes the trimmed name back
 * through the DAO and posts true on "edit_userinfo".
 */
package com.dalvitor.common.user.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.crush.greendao.UserDataDao
import com.dalvitor.common.R
import com.dalvitor.common.base.BaseActivity
import com.dalvitor.common.data.UserData
import com.dalvitor.common.manager.ThirdLibManager
import com.dalvitor.common.param.SPKeys
import com.dalvitor.common.util.ARouterUtil
import com.dalvitor.common.util.LiveDataBus
import com.dalvitor.common.util.SPUtils
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 作用：编辑资料（昵称）。未登录时提示并打开登录页。
 */
class UserInfoActivity : BaseActivity() {

    private var mDao: UserDataDao? = null
    private var mUserData: UserData? = null

    override val layoutId: Int
        get() = R.layout.activity_user_info

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
        mDao = ThirdLibManager.greenDaoSession.userDataDao
    }

    override fun initData() {
        // With nobody logged in, the stored id reads as 0, the default of SPUtils.getLong.
        mUserData = mDao?.load(SPUtils.getLong(this, SPKeys.getUserInfoKey(this)))
        val userData = mUserData
        // With no matching row, the user is sent to the login screen and this one closes; the save
        // handler returns early while mUserData is null.
        if (userData == null) {
            AppToastMgr.shortToast(this, "请先登录")
            ARouterUtil.toScrollLoginActivity()
            finish()
            return
        }
        findViewById<TextView>(R.id.tvPhone).text = userData.id.toString()
        findViewById<EditText>(R.id.edtName).setText(userData.userName)
    }

    override fun setListener() {
        findViewById<View>(R.id.btnSave).setOnClickListener {
            val userData = mUserData ?: return@setOnClickListener
            val name = findViewById<EditText>(R.id.edtName).text.toString().trim()
            if (name.isEmpty()) {
                AppToastMgr.shortToast(this, "昵称不可以为空！")
                return@setOnClickListener
            }
            userData.userName = name
            // The loaded object itself is changed and then saved, so mUserData and the table row
            // stay alike.
            mDao?.update(userData)
            AppToastMgr.shortToast(this, "保存成功")
            LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
            finish()
        }
    }
}
