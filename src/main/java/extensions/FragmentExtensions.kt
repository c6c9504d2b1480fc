package extensions

import android.content.Context
import android.view.MenuItem
import androidx.annotation.DrawableRes
import com.google.android.material.appbar.MaterialToolbar
import fragmentext.setupToolbar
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

/** Tells the activity that this screen's content is drawn. */
fun Fragment.notifyReady() = requireActivity().reportFullyDrawn()

/** Builds this screen's view again (after an operation changed what it shows). */
fun Fragment.refreshFragment() {
    parentFragmentManager.beginTransaction().detach(this).commitNow()
    parentFragmentManager.beginTransaction().attach(this).commitNow()
}

/**
 * Gives the screen's own toolbar its [title] and an icon that goes back, and hands the taps on its
 * menu items to [onMenuItemClick].
 */
fun Fragment.setupToolbar(
    toolbar: MaterialToolbar,
    title: String,
    @DrawableRes navigationIcon: Int,
    onMenuItemClick: (MenuItem) -> Boolean,
) {
    setupToolbar(toolbar, title, navigationIcon)
    toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
}
