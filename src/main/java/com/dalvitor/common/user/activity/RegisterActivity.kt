/*
 * Registration into the local greenDAO table: register validates phone and password, refuses a
 * number already stored, inserts a UserData keyed by the number, posts it on "register_success"
 * and closes.
 */
package com.dalvitor.common.user.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.crush.greendao.UserDataDao
import com.dalvitor.common.R
import com.dalvitor.common.base.BaseActivity
import com.dalvitor.common.data.UserData
import com.dalvitor.common.manager.ThirdLibManager
import com.dalvitor.common.util.LiveDataBus
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.jingewenku.abrahamcaijin.commonutil.AppValidationMgr
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 作用：注册。账号存在本地 UserData 表中，id 为手机号。
 */
class RegisterActivity : BaseActivity() {

    private var mDao: UserDataDao? = null

    override val layoutId: Int
        get() = R.layout.activity_register

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
        // Taken from ThirdLibManager, so ThirdLibManager.init must have run before this screen
        // opens.
        mDao = ThirdLibManager.greenDaoSession.userDataDao
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<View>(R.id.btnRegister).setOnClickListener { register() }
    }

    private fun register() {
        val phone = findViewById<EditText>(R.id.edtPhone).text.toString()
        val password = findViewById<EditText>(R.id.edtPassword).text.toString()
        // This check comes before any toLong, so the text is parsed only after it passes.
        if (!AppValidationMgr.isPhone(phone)) {
            AppToastMgr.shortToast(this, "请输入正确的手机号！")
            return
        }
        if (TextUtils.isEmpty(password)) {
            AppToastMgr.shortToast(this, "密码不可以为空！")
            return
        }
        // Looking the id up first keeps a second account with the same number out of the table.
        if (mDao?.load(phone.toLong()) != null) {
            AppToastMgr.shortToast(this, "该手机号已注册！")
            return
        }
        // The phone number doubles as the display name; level starts at 0, and portrait and
        // signature are empty.
        val userData = UserData(phone.toLong(), password, phone, "", 0, "")
        mDao?.insert(userData)
        AppToastMgr.shortToast(this, "注册成功")
        LiveDataBus.get().with("register_success", UserData::class.java).postValue(userData)
        finish()
    }
}
