/* Stand-in for org.devio.hi.library (hi-library, not served): status bar styling for an
 * Activity (colour, dark or light icons, content drawn behind the bar). */
package org.devio.hi.library.util

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

object HiStatusBar {

    /**
     * @param darkContent dark status bar icons (for a light bar colour)
     * @param statusBarColor a colour resource id (R.color.xxx)
     * @param translucent let the content lay out behind the status bar
     */
    @Suppress("DEPRECATION")
    fun setStatusBar(activity: Activity, darkContent: Boolean, statusBarColor: Int, translucent: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, statusBarColor)

        val decorView = window.decorView
        var flags = decorView.systemUiVisibility
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = if (translucent) flags or layoutFlags else flags and layoutFlags.inv()
        flags = if (darkContent) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }
}
