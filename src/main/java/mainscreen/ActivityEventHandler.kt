package mainscreen

import androidx.lifecycle.Lifecycle
import com.quarolia.android.encrypt.cloud.activity.MainActivity

/** Writes each lifecycle event of the main screen to the app's log. */
class ActivityEventHandler(private val activity: MainActivity) : (Lifecycle.Event) -> Unit {
    override fun invoke(event: Lifecycle.Event) {
        activity.logHelper.i("[Activity] ${event.name}")
    }
}
