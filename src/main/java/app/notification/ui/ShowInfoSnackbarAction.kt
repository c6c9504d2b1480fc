package app.notification.ui

import app.snackbar.SnackbarFactory
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.FragmentNotificationsBinding

/**
 * A custom factory used for injecting a [() -> Unit] for showing a snackbar with an action to
 * the user.
 *
 * @param binding Provides all the views that we will need to change the UI.
 */
class ShowInfoSnackbarAction(
    val binding: FragmentNotificationsBinding,
) : () -> Unit {

    /**
     * Shows the invalid invite message with an action, anchored on the notifications screen root.
     */
    override fun invoke() {
        binding.root.also {
            SnackbarFactory.showWithAction(
                anchorView = it,
                text = it.context.getString(R.string.error_invalid_invite),
            )
        }
    }
}
