/*
 * Passes a built snackbar to the selection controller and turns each button state the controller
 * reports into the SnackAction given to onAction.
 */
package selection

import com.google.android.material.snackbar.Snackbar
import snack.SnackAction
import snack.SnackController
import snackbar.SimpleTitleSnackBarState

/** Attaches a made snackbar to the selection [controller]; its buttons come back as SnackActions. */
class SelectionSnackCallback(
    private val onAction: (SnackAction) -> Unit,
    private val controller: SnackController,
) : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        controller.attach(snackbar) { state ->
            onAction(
                when (state) {
                    // The when has no else branch, so any new SimpleTitleSnackBarState must get a
                    // mapping here before the code compiles.
                    SimpleTitleSnackBarState.Download -> SnackAction.DOWNLOAD
                    SimpleTitleSnackBarState.More -> SnackAction.MORE
                    SimpleTitleSnackBarState.Move -> SnackAction.MORE
                    SimpleTitleSnackBarState.Cancel -> SnackAction.DISMISS
                }
            )
        }
    }
}
