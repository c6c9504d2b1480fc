package app.notification.ui

import app.share.notifications.ShareNotificationActions
import app.snackbar.SnackbarFactory
import com.quarolia.feature_notifications.R
import com.quarolia.feature_notifications.databinding.FragmentNotificationsBinding

/**
 * A custom factory used for injecting a [() -> Unit] for showing a snackbar with an action to
 * the user.
 *
 * This is a conditional snackbar, only shown when the action being taken here is a
 * [ShareNotificationActions.RemoveMultipleAction]. Otherwise, this factory does nothing at all.
 *
 * @param action The information about the kind of notification action being performed.
 * @param binding Provides all the views that we will need to change the UI.
 */
class ShowConditionalSnackbarAction(
    val action: ShareNotificationActions,
    val binding: FragmentNotificationsBinding,
) : () -> Unit {

    /**
     * Any action other than RemoveMultipleAction, including a single RemoveAction, shows nothing.
     */
    override fun invoke() {
        if (action is ShareNotificationActions.RemoveMultipleAction) {
            binding.root.also {
                SnackbarFactory.showWithAction(
                    anchorView = it,
                    text = it.context.getString(R.string.share_remove_multi_confirmation),
                )
            }
        } else Unit
    }
}
