/* Stand-in for org.devio.hi.library (hi-library, not served): log calls that go to the
 * HiLogManager printers, only while its config is enabled (nothing before HiLogManager.init). */
package org.devio.hi.library.log

import android.util.Log

object HiLog {

    @JvmStatic
    fun d(tag: String, vararg contents: Any?) = log(Log.DEBUG, tag, *contents)

    @JvmStatic
    fun i(tag: String, vararg contents: Any?) = log(Log.INFO, tag, *contents)

    @JvmStatic
    fun e(tag: String, vararg contents: Any?) = log(Log.ERROR, tag, *contents)

    @JvmStatic
    fun log(level: Int, tag: String, vararg contents: Any?) {
        val manager = HiLogManager.instanceOrNull() ?: return
        val config = manager.config
        if (!config.isEnable) return
        val text = contents.joinToString(separator = "; ") { it.toString() }
        for (printer in manager.printers) {
            printer.print(config, level, tag, text)
        }
    }
}
