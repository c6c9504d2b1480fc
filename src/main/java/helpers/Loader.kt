package helpers

import androidx.fragment.app.Fragment
import com.quarolia.domain.interfaces.ActivityHelper

/** Takes the activity's blocking loader (shown while a logout runs) off the screen. */
fun Fragment.dismissLoader() {
    (activity as? ActivityHelper)?.unblockScreen()
}
