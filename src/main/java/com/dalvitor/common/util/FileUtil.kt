/*
 * Reports and clears Glide's image cache: getCacheSize adds up file sizes under Glide's default
 * disk-cache folder in the cache directory and formats the total, and clearImageAllCache empties
 * both caches.
 */
package com.dalvitor.common.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File
import java.util.Locale

/**
 * 作用：图片缓存的大小与清理
 */
object FileUtil {

    fun getCacheSize(context: Context): String {
        return formatSize(folderSize(File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)))
    }

    /**
     * Clears Glide's memory cache here and its disk cache on a worker thread, then posts
     * "key_clear_cache_success".
     */
    fun clearImageAllCache(context: Context) {
        val appContext = context.applicationContext
        Glide.get(appContext).clearMemory()
        Thread {
            Glide.get(appContext).clearDiskCache()
            LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).postValue(true)
        }.start()
    }

    private fun folderSize(file: File): Long {
        if (file.isFile) return file.length()
        // A missing or unreadable folder gives null from listFiles and counts as 0.
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0L
    }

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        // For example, 500 bytes give "500B", 1536 give "1.50KB" and 3145728 give "3.00MB".
        return when {
            kb < 1 -> size.toString() + "B"
            // Locale.US keeps the dot as the decimal mark.
            kb < 1024 -> String.format(Locale.US, "%.2fKB", kb)
            else -> String.format(Locale.US, "%.2fMB", kb / 1024)
        }
    }
}
