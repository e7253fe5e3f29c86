/* Stand-in for org.devio.hi.library (hi-library, not served): a log output (console, file, ...). */
package org.devio.hi.library.log

interface HiLogPrinter {
    /** level is an android.util.Log priority (Log.DEBUG, Log.INFO, Log.ERROR, ...). */
    fun print(config: HiLogConfig, level: Int, tag: String, printString: String)
}
