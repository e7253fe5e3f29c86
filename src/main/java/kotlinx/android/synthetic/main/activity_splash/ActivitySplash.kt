package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.TextView
import com.dalvitor.app.R
import com.qmuiteam.qmui.widget.QMUIEmptyView

/**
 * Views of activity_splash by id, written by hand in place of the kotlin-android-extensions
 * accessors.
 */
val Activity.mQMUIEmptyView: QMUIEmptyView
    get() = findViewById(R.id.mQMUIEmptyView)

/**
 * Each read calls findViewById again and nothing is cached, so keep the result in a local when it
 * is used repeatedly.
 */
val Activity.tvVersionName: TextView
    get() = findViewById(R.id.tvVersionName)
