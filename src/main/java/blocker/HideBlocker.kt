package blocker

import com.quarolia.domain.interfaces.ActivityHelper

/** Lifts the screen blocker of the app's activity. */
fun ActivityHelper.hideBlocker() = unblockScreen()
