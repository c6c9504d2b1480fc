package app.notification.ui

import app.snackbar.SnackbarFactory
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.FragmentNotificationsBinding

/**
 * A custom factory used for injecting a [() -> Unit] for showing a snackbar with an icon to
 * the user.
 *
 * @param binding Provides all the views that we will need to change the UI.
 */
class ShowSnackbarAction(
    val binding: FragmentNotificationsBinding,
) : () -> Unit {

    /**
     * Anchored on the root view of the notifications screen, so the snackbar appears there
     * whatever triggered it.
     */
    override fun invoke() {
        binding.root.also {
            SnackbarFactory.showWithIcon(
                anchorView = it,
                text = it.context.getString(R.string.snackbar_referred_share_sharing),
            )
        }
    }
}
