/*
 * Extension properties give any Fragment typed access to the views of the mine screen's layout by
 * id. Each getter calls requireView() and findViewById on every read, so nothing is cached.
 * Reading one before the fragment has a view, or after its view is destroyed, throws
 * IllegalStateException.
 */
package kotlinx.android.synthetic.main.fragment_mine

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalvitor.common.R

/**
 * Views of fragment_mine by id, written by hand in place of the kotlin-android-extensions
 * accessors.
 */
val Fragment.btnLogin: Button
    get() = requireView().findViewById(R.id.btnLogin)

val Fragment.ivAvatar: ImageView
    get() = requireView().findViewById(R.id.ivAvatar)

val Fragment.tvName: TextView
    get() = requireView().findViewById(R.id.tvName)

val Fragment.tv_dengji: TextView
    get() = requireView().findViewById(R.id.tv_dengji)

val Fragment.tvCache: TextView
    get() = requireView().findViewById(R.id.tvCache)

val Fragment.clFeedback2: View
    get() = requireView().findViewById(R.id.clFeedback2)

val Fragment.clFeedback: View
    get() = requireView().findViewById(R.id.clFeedback)

val Fragment.clClear: View
    get() = requireView().findViewById(R.id.clClear)

val Fragment.clUpdate: View
    get() = requireView().findViewById(R.id.clUpdate)

val Fragment.clEncourage: View
    get() = requireView().findViewById(R.id.clEncourage)
