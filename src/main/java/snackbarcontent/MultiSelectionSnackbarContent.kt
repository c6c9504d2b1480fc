package snackbarcontent

import app.snackbar.MultiSelectionSnackbar
import app.snackbar.SnackbarAction
import com.google.android.material.snackbar.Snackbar
import com.quarolia.ui.R

/**
 * Sets a made snackbar up as the trash's multi-selection snackbar: [snackbar] keeps it and counts
 * the selection, and its button deletes the selected items for good.
 */
class MultiSelectionSnackbarContent(
    private val onAction: (SnackbarAction) -> Unit,
    private val snackbar: MultiSelectionSnackbar,
) : (Snackbar) -> Unit {
    override fun invoke(made: Snackbar) {
        snackbar.attach(made) { onAction(SnackbarAction.CLEAR_TRASH) }
        made.setAction(R.string.action_delete) { onAction(SnackbarAction.CLEAR_TRASH) }
    }
}
