package checks

import androidx.fragment.app.Fragment
import com.quarolia.domain.interfaces.ActivityHelper

/** Runs [block] once the activity's permission check passes (at once where there is no such activity). */
fun Fragment.runWithChecks(block: () -> Unit) {
    (activity as? ActivityHelper)?.checkPermission(block) ?: block()
}
