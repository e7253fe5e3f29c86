/*
 * Sets up process-wide services at app start. It keeps a static reference to the application,
 * initializes ARouter and ThirdLibManager, then configures HiLog with a console printer and a file
 * printer under the cache directory. Logging is enabled only in debug builds.
 */
package com.dalvitor.app

import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.dalvitor.common.manager.ThirdLibManager
import java.io.FileOutputStream
import java.io.IOException
import org.devio.hi.library.log.HiConsolePrinter
import org.devio.hi.library.log.HiFilePrinter
import org.devio.hi.library.log.HiLogConfig
import org.devio.hi.library.log.HiLogManager

class MyApplication : MultiDexApplication() {

    companion object {
        private const val TAG = "MyApplication"
        private var mApplication: MyApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Stored before ARouter.init, which receives this static reference.
        mApplication = this

        ARouter.init(mApplication)

        ThirdLibManager.init(this)

        //初始化日志
        val config: HiLogConfig = object : HiLogConfig() {
            // Read through a getter, so isEnable follows BuildConfig.DEBUG each time it is
            // checked.
            override val isEnable
                get() = BuildConfig.DEBUG
        }

        HiLogManager.init(
            config,
            HiConsolePrinter(), // 控制台打印器
            HiFilePrinter.getInstance(
                applicationContext.cacheDir.absolutePath,
                0
            )
        )
    }


    /**
     * Copies the named asset into the database path of the same name in 1 KB chunks, but only if
     * no file exists there yet.
     */
    @Throws(IOException::class)
    private fun copyDataBase(fileName: String) {
        val `is` = assets.open(fileName)
        val outputFile = this.getDatabasePath(fileName)
        if (!outputFile.exists()) {
            outputFile.parentFile.mkdirs()
            val fos = FileOutputStream(outputFile)
            val buffer = ByteArray(1024)
            var size = 0
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // size bytes actually read.
            while (`is`.read(buffer).also { size = it } > 0) {
                fos.write(buffer, 0, size)
            }
            fos.flush()
            fos.close()
            `is`.close()
        }
    }
}
