/*
 * When invoked as a no-argument function, shows the generic error message in an action snackbar
 * anchored to the notifications screen's root view.
 */
package app.notification.ui

import app.snackbar.SnackbarFactory
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.FragmentNotificationsBinding

class ShowErrorSnackbarAction(val binding: FragmentNotificationsBinding) : () -> Unit {
    override fun invoke() {
        binding.root.also {
            SnackbarFactory.showWithAction(
                anchorView = it,
                text = it.context.getString(R.string.err_generic_message),
            )
        }
    }
}
