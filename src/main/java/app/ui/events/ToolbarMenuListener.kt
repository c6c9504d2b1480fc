/*
 * Routes toolbar menu clicks and generic click events to two listeners held as Any. The actions
 * listener is cast to a ClickListener for events and to a no-argument function for the actions
 * menu item, so it must satisfy both types or the path taken throws ClassCastException.
 */
package app.ui.events

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class ToolbarMenuListener(
        private val searchClickListener: Any,
        private val actionClickListener: Any
) : Toolbar.OnMenuItemClickListener, ClickEvents.ClickListener {
    override fun accept(event: ClickEvent?) {
        (searchClickListener as ClickEvents.ClickListener).accept(event)
        (actionClickListener as ClickEvents.ClickListener).accept(event)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.select_all -> {
                // Consumed without further action
                true
            }
            R.id.actions -> {
                @Suppress("UNCHECKED_CAST")
                (actionClickListener as () -> Unit).invoke()
                true
            }
            else -> false
        }
    }
}
