/*
 * Dispatches a view click to one of three actions chosen by kind, casting target and payload to
 * the types that action needs. Kind 0 shows the progress button's loader, then reads the fragment
 * view model's current state and sends AcceptTerms if terms are not yet accepted, otherwise
 * GenerateShareLink. Kind 1 passes DismissAction and a Notification to a callback, and any other
 * kind passes an OrganizationInvite to a callback.
 */
package app.share.link2

import android.view.View
import app.share.notifications.ShareNotificationActions
import app.selremex.ShareEvent
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.user.OrganizationInvite
import com.quarolia.feature_share.databinding.FragmentShareCopyViaLinkBinding
import com.quarolia.feature_share.ui.link.ShareCopyViaLinkFragment
import kotlinx.coroutines.flow.asStateFlow

/**
 * A target or payload whose type does not match the branch picked by kind makes the cast throw
 * ClassCastException.
 */
class ActionClickListener(
	val kind: Int,
	val target: Any?,
	val payload: Any?
) : View.OnClickListener {
	override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = target   as FragmentShareCopyViaLinkBinding
                val fragment = payload as ShareCopyViaLinkFragment
                binding.progressButton.showLoader()

                val viewState = fragment.viewModel.viewState.asStateFlow().value
                // A null state counts as accepted terms, so the click goes straight to
                // GenerateShareLink.
                if (viewState != null && !viewState.termsAccepted) {
                    fragment.viewModel.process(ShareEvent.AcceptTerms)
                } else {
                    fragment.viewModel.process(ShareEvent.GenerateShareLink)
                }
            }
            1 -> {
                (target   as ((ShareNotificationActions, Notification) -> Unit)).invoke(
                    ShareNotificationActions.DismissAction,
                    payload as Notification
                )
            }
            else -> {
                (target   as ((OrganizationInvite) -> Unit)).invoke(payload as OrganizationInvite)
            }
        }
	}
}
