/*
 * Applies each view state emitted for the email sharing screen to the fragment's views. An Idle
 * state updates the parent header icon and leaves the screen when a refresh event says the user is
 * leaving or the locker is gone. Otherwise it sets the main button, the banners and the sorted
 * receiver list, then reports the receiver count. A ReceiverLoading state swaps in the receiver
 * being changed and disables every row and the button, and Loading puts the button into its
 * loading look.
 */
package app.selremex.ui

import androidx.core.view.isVisible
import mvi.StateStatus
import app.ui.extensions.hide
import app.ui.extensions.show
import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_share.R
import com.quarolia.feature_share.databinding.FragmentSelreMexViaEmailBinding
import app.selremex.RoleEvent
import app.selremex.SelreMexEmailAction
import com.quarolia.feature_share.presentation.helpers.states.SelreMexViaEmailStateStatus
import app.selremex.SelreMexViaEmailViewState
import com.quarolia.feature_share.ui.locker.SelreMexFragment

internal class SelreMexStateCollector(
    private val owner: SelreMexViaEmailFragment,
    private val binding: FragmentSelreMexViaEmailBinding,
) {
    suspend fun collect(latestState: SelreMexViaEmailViewState?) {
        // A null state, or any other status, matches no branch and changes nothing.
        when (val status = latestState?.stateStatus) {
            SelreMexViaEmailStateStatus.Idle -> {
                owner.getLocker()?.let { locker ->
                    val parent = owner.requireParentFragment() as? SelreMexFragment
                    parent?.binding?.let {
                        // A locker shared with two or more emails gets the group icon, and one
                        // with one or none gets the single person icon.
                        val isMulti = locker.sharedEmails.size > 1
                        it.header.icon.setImageResource(if (isMulti) R.drawable.ic_category_group else R.drawable.ic_icon_share_person)
                    }
                }
                // Only RefreshLockers event content counts; other content or no event yields null.
                val state: RoleEvent.RefreshLockers? = owner.viewModel.events.value?.content?.let {
                    it as? RoleEvent.RefreshLockers
                }
                // The parent's refresh flag is set before going back, and the return skips the
                // view updates for a screen that is being left.
                if (state?.isLeaving == true || owner.getLocker() == null) {
                    (owner.requireParentFragment() as? SelreMexFragment)?.run {
                        refreshRequested = true
                    }
                    owner.requireActivity().onBackPressed()
                    return
                }

                with(binding.progressButton) {
                    showText(owner.getString(R.string.s_fldr_pin_info))
                    // The button stays enabled only for the share owner or an editor; with no
                    // locker its enabled state is left unchanged.
                    owner.getLocker()?.let { locker ->
                        isEnabled = locker.isShareOwner || locker.accessRole == RoleType.EDITOR
                    }
                }

                val lockerBinding = binding

                owner.getLocker()?.let { locker ->
                    val state: SelreMexViaEmailViewState? = owner.viewModel.viewState.value
                    // Branch order matters: a read-only share with the editor role feature gets
                    // the advice text, an owner with it gets the button, and only without the
                    // feature does a read-only share see the closable viewer banner.
                    when {
                        locker.isShareRead && state?.isEditorRoleEnabled == true -> {
                            lockerBinding.progressButton.hide()
                            lockerBinding.viewOnlyBanner.hide()
                            lockerBinding.shareAdvise.run {
                                adviseText.text = owner.getString(R.string.sl_shared_read_visible)
                                container.isVisible = true
                            }
                        }
                        locker.isShareOwner && state?.isEditorRoleEnabled == true -> {
                            lockerBinding.progressButton.show()
                            lockerBinding.viewOnlyBanner.hide()
                        }
                        locker.isShareRead -> {
                            lockerBinding.progressButton.hide()
                            lockerBinding.viewOnlyBanner.apply {
                                val message = owner.requireContext().getString(R.string.acl_viewer_description)
                                val expandable = this.binding
                                expandable.messageText.text = message
                                // Closing the banner hides the view-only banner of the share screen
                                val onClose = SharingActions(lockerBinding, 0)
                                expandable.messageText.show()
                                expandable.expandIcon.hide()
                                expandable.expandedText.hide()
                                expandable.actionButton.hide()
                                expandable.closeIcon.show()
                                expandable.detailsButton.setOnClickListener { onClose() }
                                show()
                            }
                        }
                        else -> {
                            // Every other case shows the button and a banner whose details button
                            // hides it.
                            lockerBinding.progressButton.show()
                            lockerBinding.viewOnlyBanner.apply {
                                this.binding.detailsButton.setOnClickListener {
                                    isVisible = false
                                }
                                show()
                            }
                        }
                    }

                    // The receiver list and the count event are sent only when a locker exists.
                    owner.receiversAdapter.updateReceivers(owner.sortReceivers(locker))
                    owner.viewModel.onAction(SelreMexEmailAction.SendCountEvent(locker.sharedEmails.size))
                }
            }
            is SelreMexViaEmailStateStatus.ReceiverLoading -> {
                // A row is replaced when both emails are non-empty and equal, or both group ids
                // are; the empty check keeps two empty emails from matching. Every row, the
                // replaced one included, is then disabled.
                owner.getLocker()?.let { locker ->
                    val receiversList = owner.sortReceivers(locker).map { receiver ->
                        if ((receiver.email.isNotEmpty() && receiver.email == status.receiver.email)
                            || (receiver.groupId.isNotEmpty() && receiver.groupId == status.receiver.groupId)
                        ) {
                            status.receiver
                        } else {
                            receiver
                        }
                    }.map { item ->
                        item.copy(isDisabled = true)
                    }
                    owner.receiversAdapter.updateReceivers(receiversList)
                    binding.progressButton.isEnabled = false
                }
            }
            StateStatus.Loading -> {
                binding.progressButton.showLoading()
            }
        }
    }
}
