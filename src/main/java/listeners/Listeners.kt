package listeners

import android.view.View
import android.widget.TextView
import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.SharedLockersFragment

/**
 * A click handed on by [kind]: 1 runs [target] (a function), 2 pastes the items being moved into
 * the open folder of [target] (the shared-lockers screen).
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as () -> Unit)()
            2 -> (target as SharedLockersFragment).lockerViewModel.onEvent(LockerAction.MoveItems)
        }
    }
}

/** A click that runs [action]. */
class FunctionClickListener(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

/** The notice of lockers that could not be loaded: a tap dismisses it. */
class HistoryClickListener(private val text: TextView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        text.visibility = View.GONE
    }
}
