/*
 * Registers the drawer listener for exactly as long as the coroutine lives. The coroutine suspends
 * until it is cancelled, so cancelling its scope is the only way it ends.
 */
package mainscreen

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** While it runs, each opening of the drawer refreshes what the drawer shows: the quota and the menu data. */
class ObserveDrawerCoroutine(
    private val binding: ActivityMainBinding,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listener =
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    activity.refreshQuota()
                    activity.refreshMenuData()
                }
            }
        binding.drawerLayout.addDrawerListener(listener)
        try {
            awaitCancellation()
        } finally {
            // The finally block also runs on cancellation, so the listener never outlives the
            // coroutine and cannot call into the activity afterwards.
            binding.drawerLayout.removeDrawerListener(listener)
        }
    }
}
