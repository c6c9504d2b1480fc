package base.navigation

import androidx.fragment.app.Fragment
import com.quarolia.domain.interfaces.ActivityHelper

/**
 * Ends the session through the host activity, when it is the app's [ActivityHelper].
 */
fun Fragment.logout() {
    (activity as? ActivityHelper)?.logout()
}
