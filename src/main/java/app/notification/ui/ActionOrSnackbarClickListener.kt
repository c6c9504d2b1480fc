package app.notification.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar action click listener: runs the action and dismisses the snackbar
 */
internal class ActionOrSnackbarClickListener(
    private val action: () -> Unit,
    private val bar: Snackbar,
) : View.OnClickListener {
    /**
     * The action runs before dismiss, so it executes even if dismissing the snackbar triggers
     * further callbacks.
     */
    override fun onClick(view: View) {
        action()
        bar.dismiss()
    }
}
