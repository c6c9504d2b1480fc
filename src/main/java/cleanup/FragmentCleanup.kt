package cleanup

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Once [fragment] is destroyed, hides the soft keyboard its input may have left open. */
fun onFragmentDestroyed(fragment: Fragment) {
    val activity = fragment.activity ?: return
    val focused = activity.currentFocus ?: return
    activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(focused.windowToken, 0)
}
