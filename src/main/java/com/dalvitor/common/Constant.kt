/*
 * Holds compile-time constants for the analytics SDK key and logging switch.
 */
package com.dalvitor.common

/**
 * 作用：当前model的所有static常量配置信息
 */
object Constant {

    const val UMENG_KEY = "YOUR_UMENG_APP_KEY"

    const val UMENG_LOG = true

}
