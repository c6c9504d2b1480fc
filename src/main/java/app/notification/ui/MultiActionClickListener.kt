/*
 * Dispatches a click by kind. Kind 0 asks to go to the notification's target locker, kind 1 sends
 * the recovery key input as bytes for master password validation, and any other kind passes a
 * LockerMenuAction to its handler. The untyped arguments are cast only at click time, so a kind
 * that does not match them throws ClassCastException then.
 */
package app.notification.ui

import android.view.View
import app.actionmenu.LockerMenuAction
import app.masterpassword.MasterPasswordAction
import app.share.notifications.ShareNotificationActions
import com.quarolia.domain.model.Notification
import com.quarolia.feature_recovery.databinding.FragmentResetRecoveryKeyBinding
import com.quarolia.feature_recovery.ui.recoverykey.ResetRecoveryKeyFragment
import notifications3.NotificationAction

internal class MultiActionClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The same notification supplies the targetId for GoToLockerAction and is also
                // passed as the second argument.
                with(first as (NotificationAction, Notification) -> Unit) {
                    this(
                        ShareNotificationActions.GoToLockerAction(
                            (second as Notification).targetId
                        ),
                        second as Notification
                    )
                }
            }
            1 -> {
                (first as ResetRecoveryKeyFragment).viewModel.process(MasterPasswordAction.ValidateMasterPassword((second as FragmentResetRecoveryKeyBinding).recoveryKeyInput.getTextAsBytes()))
            }
            else -> {
                with(first as (LockerMenuAction) -> Unit) { this(second as LockerMenuAction) }
            }
        }
    }
}
