/*
 * Dispatches a view click by kind, with target and payload cast unchecked to the types each branch
 * expects. Kind 0 asks the notification handler to remove the payload notification. Kind 1 submits
 * the rating sheet's feedback, then either starts in-app review or closes the sheet. Any other
 * kind dismisses the target and then runs the payload callback.
 */
package app.notification.ui

import android.view.View
import app.share.notifications.ShareNotificationActions
import com.quarolia.actionsheets.AppRateActionSheet
import com.quarolia.actionsheets.databinding.FragmentAppRateActionSheetBinding
import com.quarolia.domain.interfaces.NLReviewManager
import com.quarolia.domain.model.Notification
import feedback.FeedbackEvent
import feedback.FeedbackViewModel
import notifications3.NotificationAction

class MultiClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val action = target as (NotificationAction, Notification) -> Unit
                action.invoke(ShareNotificationActions.RemoveAction, payload as Notification)
            }
            1 -> {
                val sheet = target as AppRateActionSheet
                val binding = payload as FragmentAppRateActionSheetBinding
                val rating = binding.ratingBar
                val feedbackModel = sheet.viewModel
                val comment = binding.inputText.text.toString()
                // toInt truncates, so 4.5 stars is sent as 4, while the threshold below compares
                // the unrounded float.
                val stars = rating.rating.toInt()
                (feedbackModel as FeedbackViewModel).onEvent(FeedbackEvent.SendFeedback(comment, stars))
                // Good ratings are forwarded to the in-app review flow
                if (rating.rating >= 4.0f) {
                    val reviewManager = sheet.reviewManager
                    val activity = sheet.requireActivity()
                    (reviewManager as NLReviewManager).startInAppReviewFlow(activity, com.quarolia.actionsheets.DismissAction(sheet))
                } else {
                    sheet.close()
                }
            }
            else -> {
                // The target is dismissed before this callback runs.
                val callback = payload as () -> Unit
                (target as androidx.appcompat.app.b_2).dismiss()
                callback.invoke()
            }
        }
    }
}
