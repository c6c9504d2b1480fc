/*
 * Routes a view click to one of two callbacks chosen by the constructor used: the receiver
 * constructor sets kind 0 and passes its item to the callback, while the snackbar constructor sets
 * kind 1 and asks for SnackAction.DELETE only when something is selected.
 */
package app.selremex.ui

import android.view.View
import app.snackbar.MultiSelectionSnackbar
import snack.SnackAction
import com.quarolia.domain.model.locker.SharedReceiver

internal class ClickActionListener<T> private constructor(private val kind: Int, private val callback: Any, private val payload: T) : View.OnClickListener {
    constructor(moreClick: (SharedReceiver) -> Unit, item: SharedReceiver) : this(0, moreClick, item as T)
    constructor(
        callback: (SnackAction) -> Unit,
        snack: MultiSelectionSnackbar
    ) : this(1, callback, snack as T)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = payload as SharedReceiver
                (callback as (SharedReceiver) -> Unit).invoke(item)
            }
            else -> {
                val c = payload as MultiSelectionSnackbar
                // With zero selected items the click does nothing.
                if (c.selectionCount > 0) {
                    (callback as (SnackAction) -> Unit).invoke(SnackAction.DELETE)
                }
            }
        }
    }
}
