/* Stand-in for org.devio.hi.library (hi-library, not served): appends log lines to one file per
 * day ("hilog-yyyy-MM-dd.log") under logPath; with retentionTime > 0 (ms) such files last
 * modified longer ago than that are deleted. Writes synchronously. */
package org.devio.hi.library.log

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HiFilePrinter private constructor(val logPath: String, val retentionTime: Long) : HiLogPrinter {

    private var currentDay: String? = null

    init {
        File(logPath).mkdirs()
        cleanExpired()
    }

    /**
     * Each call formats and appends its line on the calling thread while holding this printer's
     * lock. The hi-library printer instead queues lines and writes them from a background worker
     * thread.
     */
    @Synchronized
    override fun print(config: HiLogConfig, level: Int, tag: String, printString: String) {
        val now = Date()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
        if (day != currentDay) {
            currentDay = day
            cleanExpired()
        }
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
        val line = "$time ${levelName(level)}/$tag: $printString\n"
        try {
            FileWriter(fileFor(day), true).use { it.write(line) }
        } catch (e: IOException) {
            Log.w("HiFilePrinter", "cannot write log file", e)
        }
    }

    private fun fileFor(day: String): File = File(logPath, "$PREFIX$day$SUFFIX")

    private fun cleanExpired() {
        if (retentionTime <= 0) return
        val limit = System.currentTimeMillis() - retentionTime
        File(logPath).listFiles()?.forEach { file ->
            if (file.isFile && file.name.startsWith(PREFIX) && file.name.endsWith(SUFFIX) &&
                file.lastModified() < limit
            ) {
                file.delete()
            }
        }
    }

    private fun levelName(level: Int): String = when (level) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "A"
        else -> level.toString()
    }

    companion object {
        private const val PREFIX = "hilog-"
        private const val SUFFIX = ".log"

        @Volatile
        private var instance: HiFilePrinter? = null

        /** One printer per process; later calls return the first one created. */
        @JvmStatic
        fun getInstance(logPath: String, retentionTime: Long): HiFilePrinter =
            instance ?: synchronized(this) {
                instance ?: HiFilePrinter(logPath, retentionTime).also { instance = it }
            }
    }
}
