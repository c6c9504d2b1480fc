/*
 * Each kind casts the four untyped arguments to the types it needs. For the invite, it reports
 * acceptance, turns the pressed button into its loader and disables the holder's other button. For
 * the dialog, it hides the keyboard, delivers the text and only then dismisses the object passed
 * as fourth.
 */
package app.notification.ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.b_2
import com.quarolia.domain.model.Notification
import com.quarolia.feature_notifications.databinding.NotificationShareInviteBinding
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.databinding.DialogInputBinding
import app.share.notifications.ShareNotificationActions
import extensions.hideKeyboard
import notifications3.NotificationAction

/**
 * View click listener for the invite holder accept button (kind 0)
 * and for the confirm button of the input dialog (any other kind)
 */
internal class InviteDialogClickListener(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val onActionSelected = first as (NotificationAction, Notification) -> Unit
                val notification = second as Notification
                val button = third as ProgressButton
                val binding = fourth as NotificationShareInviteBinding
                onActionSelected(ShareNotificationActions.AcceptAction, notification)
                button.showLoader()
                // actionButton is the decline button in ShareInviteViewHolder, so disabling it
                // blocks a decline after an accept.
                binding.actionButton.isEnabled = false
            }
            else -> {
                val context = first as Context
                val binding = second as DialogInputBinding
                val onInput = third as (String) -> Unit
                hideKeyboard(context, binding.root)
                // The input is trimmed before it is delivered, so "  abc " arrives as "abc" and
                // input made only of whitespace arrives as an empty string.
                onInput(binding.inputField.text.toString().trim())
                (fourth as b_2).dismiss()
            }
        }
    }
}
