package app.selremex.ui

import android.view.View
import app.snackbar.MultiSelectionSnackbar
import app.snackbar.SnackbarAction
import com.quarolia.domain.model.locker.SharedReceiver

/**
 * The private constructor pairs kind with payload type; the public constructors are the only way
 * to build it and keep the casts in onClick valid.
 */
internal class ClickActionListener<T> private constructor(private val kind: Int, private val callback: Any, private val payload: T) : View.OnClickListener {
    constructor(moreClick: (SharedReceiver) -> Unit, item: SharedReceiver) : this(0, moreClick, item)
    constructor(
        callback: (SnackbarAction) -> Unit,
        snack: MultiSelectionSnackbar
    ) : this(1, callback, snack)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = payload as SharedReceiver
                (callback as (SharedReceiver) -> Unit).invoke(item)
            }
            else -> {
                val c = payload as MultiSelectionSnackbar
                // Delete fires only when at least one item is selected; with zero, the click does
                // nothing.
                if (c.selectedCount > 0) {
                    (callback as (SnackbarAction) -> Unit).invoke(SnackbarAction.DELETE)
                }
            }
        }
    }
}
