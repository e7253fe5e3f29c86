package com.dalvitor.common.param

import android.content.Context

/**
 * 作用：SharedPreferences 的 key
 */
object SPKeys {

    //是否同意隐私政策
    fun getPrivacyKey(context: Context): String {
        // The package-name prefix keeps the keys distinct between builds with different package
        // names.
        return context.packageName + "_privacy_agreed"
    }

    //登录用户的 id（手机号），0 表示未登录
    fun getUserInfoKey(context: Context): String {
        return context.packageName + "_user_id"
    }
}
