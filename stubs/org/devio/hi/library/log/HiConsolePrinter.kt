/* Stand-in for org.devio.hi.library (hi-library, not served): prints log lines with
 * android.util.Log, split into chunks Logcat will not truncate. */
package org.devio.hi.library.log

import android.util.Log

class HiConsolePrinter : HiLogPrinter {

    override fun print(config: HiLogConfig, level: Int, tag: String, printString: String) {
        if (printString.length <= MAX_LEN) {
            Log.println(level, tag, printString)
            return
        }
        var start = 0
        while (start < printString.length) {
            val end = minOf(start + MAX_LEN, printString.length)
            Log.println(level, tag, printString.substring(start, end))
            start = end
        }
    }

    private companion object {
        const val MAX_LEN = 4000
    }
}
