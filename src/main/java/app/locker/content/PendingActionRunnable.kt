/*
 * Runs a deferred action chosen by kind: kind 0 calls target as a no-argument function, while any
 * other kind treats target as a HoverView, clears its pending flag and dispatches its stored
 * hover-exit event.
 */
package app.locker.content

import android.view.MotionEvent
import ui.HoverView

class PendingActionRunnable(private val target: Any, private val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
           0 -> (target as () -> Unit)()
            else -> {
                // For any kind other than 0, a target that is not a HoverView makes this cast
                // throw ClassCastException.
                val view = target as HoverView
                view.isHoverPending = false

                // The stored event must be the pending hover-exit event; dispatch it.
                val lastHoverEvent = view.lastHoverEvent!!

                if (lastHoverEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }

                view.handleHoverEvent(lastHoverEvent)
            }
        }
    }



}
