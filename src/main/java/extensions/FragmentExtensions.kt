package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quarolia.domain.interfaces.ActivityHelper

/** Closes the soft keyboard over this screen (before a request runs). */
fun Fragment.hideKeyboard() {
    val view = view ?: return
    ContextCompat.getSystemService(view.context, InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Closes the soft keyboard opened for [view] (a dialog's input). */
fun hideKeyboard(context: Context, view: View) {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Sets a top-level screen up in its activity: the activity keeps observing the notifications. */
fun Fragment.setup() {
    (activity as? ActivityHelper)?.observeNotifications()
}
