/*
 * Reads and writes the "share_data" preferences file: put picks the editor method from the value's
 * runtime type, and each getter returns a fixed default when the key is absent.
 */
package com.dalvitor.common.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 作用：SharedPreferences 读写
 */
object SPUtils {

    private const val FILE_NAME = "share_data"

    private fun sp(context: Context): SharedPreferences {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Stores the value under its own type; other types are stored as text.
     */
    fun put(context: Context, key: String, value: Any) {
        val editor = sp(context).edit()
        // Any other type, such as a Double 1.5, is stored as the text "1.5" and reads back only
        // through getString.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply saves in the background without waiting for the disk.
        editor.apply()
    }

    fun getString(context: Context, key: String): String {
        return sp(context).getString(key, "") ?: ""
    }

    fun getBoolean(context: Context, key: String): Boolean {
        return sp(context).getBoolean(key, false)
    }

    fun getLong(context: Context, key: String): Long {
        // 0 is also what SPKeys uses to mean no logged-in user.
        return sp(context).getLong(key, 0L)
    }
}
