package ui

import com.quarolia.domain.interfaces.ActivityHelper

/** UI work that the activity posts to the main thread, chosen by [kind]: 4 (network lost) lifts the blocker. */
class ActivityRunnable(private val activity: ActivityHelper, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> activity.unblockScreen()
        }
    }
}
