/* Stand-in for org.devio.hi.library (hi-library, not served): holds the log configuration and
 * the printers HiLog writes to. */
package org.devio.hi.library.log

import java.util.concurrent.CopyOnWriteArrayList

class HiLogManager private constructor(val config: HiLogConfig, printers: Array<out HiLogPrinter>) {

    private val printerList = CopyOnWriteArrayList(printers.toList())

    /** The printers given to init. */
    val printers: List<HiLogPrinter>
        get() = printerList

    companion object {
        @Volatile
        private var instance: HiLogManager? = null

        /** Replaces any earlier setup. */
        @JvmStatic
        fun init(config: HiLogConfig, vararg printers: HiLogPrinter) {
            instance = HiLogManager(config, printers)
        }

        /** The manager set up by init; throws IllegalStateException before init. */
        @JvmStatic
        fun getInstance(): HiLogManager =
            instance ?: throw IllegalStateException("HiLogManager.init has not been called")
    }
}
