/*
 * Shows who a locker is shared with and lets the user open a per-receiver sheet, remove a
 * receiver, leave the locker or go to the add-user screen. The locker and optional root folder
 * arrive as arguments, are sent to the view model as an Initialize action in onCreate, and come
 * back as the state's selected locker. Each Idle state redraws the list and the send button from
 * that locker. The broadcast receiver is bound to the view model from onCreate until onDestroy.
 * Parent events and the dialogs' actions go back to the view model as further actions.
 */
package app.selremex.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.showDialog
import base.BaseFragment
import app.share.listener.ShareUpdateBroadcastReceiver
import app.selremex.RoleEvent
import app.selremex.SelreMexEmailAction
import app.selremex.SelreMexViaEmailViewState
import app.snackbar.showSnackbarWithIcon
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.SelreMexNavigation
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.feature_share.R
import com.quarolia.feature_share.databinding.FragmentSelreMexViaEmailBinding
import com.quarolia.feature_share.ui.locker.SelreMexFragment
import org.koin.android.ext.android.inject
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import com.quarolia.domain.model.user.RoleType
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.viewmodel.coroutines.SelreMexViaEmailViewModel

class SelreMexViaEmailFragment : BaseFragment(
    layoutId = R.layout.fragment_share_locker_via_email
) {

    companion object {
        /**
         * newInstance writes these keys and onCreate and the send button read them, so the strings
         * must stay identical.
         */
        private const val SHARE_VIA_FRAGMENT_LOCKER_ARGUMENTS_KEY = "selreMexViaFragment.locker"
        private const val SHARE_VIA_FRAGMENT_ROOT_FOLDER_ARGUMENTS_KEY = "selreMexViaFragment.root_folder"

        /**
         * A null rootFolder is still stored under its key, so readers get null back.
         */
        fun newInstance(locker: LockerItem, rootFolder: RootFolderItem?) = SelreMexViaEmailFragment().apply {
            arguments = bundleOf(SHARE_VIA_FRAGMENT_LOCKER_ARGUMENTS_KEY to locker, SHARE_VIA_FRAGMENT_ROOT_FOLDER_ARGUMENTS_KEY to rootFolder)
        }
    }

    override val viewModel: SelreMexViaEmailViewModel by viewModel()
    private val binding by viewBinding(FragmentSelreMexViaEmailBinding::bind)
    private val shareNavigation by inject<SelreMexNavigation>()
    private val logHelper by inject<LogHelper>()
    private val mqttReceiver by inject<ShareUpdateBroadcastReceiver>()
    /**
     * Built here rather than injected. It is invoked once when the adapter is created and again
     * each time a receiver menu opens.
     */
    private val isFeatureToggleEnabledUseCase = IsFeatureToggleEnabledUseCase()

    /**
     * The editor-role toggle is read once, when the fragment object is built, so later toggle
     * changes do not reach the adapter.
     */
    internal val receiversAdapter = SharedReceiverAdapter(
        isEditorRoleEnabled = isFeatureToggleEnabledUseCase(FeatureToggle.EDITOR_ROLE),
        moreClick = this::showReceiverMenuBottomSheet,
        removeSharedReceiver = this::removeSharedReceiver
    )

    /**
     * With no locker under the key, no Initialize action is sent and getLocker stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialize the view model
        arguments?.getParcelable<LockerItem>(SHARE_VIA_FRAGMENT_LOCKER_ARGUMENTS_KEY)?.let { sharedLockerItem ->
            viewModel.process(
                SelreMexEmailAction.Initialize(
                    sharedLockerItem,
                    rootFolderItem = arguments?.getParcelable<RootFolderItem>(SHARE_VIA_FRAGMENT_ROOT_FOLDER_ARGUMENTS_KEY)
                )
            )
        }
        // Registration is paired with the unregister in onDestroy, so the receiver spans the
        // fragment's whole life, across view recreations.
        mqttReceiver.register(viewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mqttReceiver.unregister()
        super.onDestroy()
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        with(binding) {
            (requireParentFragment() as? SelreMexFragment)?.eventLiveData?.observe(viewLifecycleOwner) {
                viewModel.process(SelreMexEmailAction.RefreshLocker())
            }

            // Only Idle redraws; Initial and every other status leave the list and button as they
            // are.
            viewModel.viewState.asLiveData().observe(viewLifecycleOwner) { viewState ->
                when (viewState?.stateStatus) {
                    is StateStatus.Initial -> Unit
                    is StateStatus.Idle -> {
                        // getLocker reads the view model's current value rather than the emitted
                        // viewState, and a null locker skips the redraw.
                        getLocker()?.let { updateShowElements(it, it.isShareOwner) }
                    }
                    else -> Unit
                }
            }

            // Add people: the add-user screen for this locker (6.2).
            sendButton.setOnClickListener {
                // With no selected locker the click does nothing. The root folder passed on comes
                // from this fragment's arguments and may be null.
                getLocker()?.let { locker ->
                    findNavController().navigate(R.id.shareAddUserFragment, bundleOf("locker" to locker,
                        "rootFolderItem" to arguments?.getParcelable<RootFolderItem>(SHARE_VIA_FRAGMENT_ROOT_FOLDER_ARGUMENTS_KEY)))
                }
            }

            // set up recycler view
            val linearLayoutManager = LinearLayoutManager(requireContext())
            recipientList.apply {
                layoutManager = linearLayoutManager
                adapter = receiversAdapter
            }
        }
    }

    /**
     * Only the three role events are handled; every other effect is ignored.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {
        with(binding) {
            when (viewEffect) {
                is RoleEvent.ChangeRoleBegin -> (parentFragment as? ShareActionCallbacks)?.confirm { Unit }
                is RoleEvent.ChangeRoleFinished -> (parentFragment as? ShareActionCallbacks)?.reset()
                is RoleEvent.ErrorChangeRole -> {
                    (parentFragment as? ShareActionCallbacks)?.reset()
                    // When the view is already gone, view is null and the snackbar is skipped.
                    view?.showSnackbarWithIcon(getString(R.string.error_generic_description))
                    sendButton.showText(getString(R.string.share_locker_send_button))
                }

                else -> Unit
            }
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // Assumes the view model emits only SelreMexViaEmailViewState; any other type throws
        // ClassCastException here.
        val state = viewState as SelreMexViaEmailViewState
        with(binding) {
            when (state.stateStatus) {
                is StateStatus.Idle -> sendButton.showText(getString(R.string.share_locker_send_button))
                else -> Unit
            }
        }
    }

    /**
     * Null until Initialize has produced a selected locker.
     */
    internal fun getLocker(): LockerItem? = viewModel.viewState.value?.selectedLocker

    /**
     * Builds the display order for a locker's shared receivers. The first two entries (or only the
     * first, when there is at most one) keep their given position. The rest are sorted by name,
     * then active receivers are placed ahead of pending ones. For example, with entries [A, B, z,
     * c(pending), d], the result is [A, B, d, z, c]. An empty sharedEmails gives an empty result.
     */
    internal fun sortReceivers(locker: LockerItem): ArrayList<SharedReceiver> {
        // With 0 entries take(1) gives an empty list, with 1 it gives that entry, and with 2 or
        // more the first two are kept.
        val first =
            if (locker.sharedEmails.size > 1) locker.sharedEmails.subList(0, 2)
            else locker.sharedEmails.take(1)
        // Starts at first.size, so for 0 or 1 entries this tail is empty and the result is just
        // first.
        val second = locker.sharedEmails.subList(first.size, locker.sharedEmails.size).sortedWith(ReceiverNameComparator())

        // partition keeps the name order inside each group.
        val (activeReceivers, pendingReceivers) = second.partition { !it.isPendingShare }
        // Each insert index equals the list's current size, so the three addAll calls append in
        // turn.
        return arrayListOf<SharedReceiver>().apply {
            addAll(0, first)
            addAll(first.size, activeReceivers)
            addAll(first.size + activeReceivers.size, pendingReceivers)
        }
    }

    /** The list in its order, the count event, and the add button for those who may share. */
    private fun updateShowElements(locker: LockerItem, isOwner: Boolean) {
        receiversAdapter.submitList(sortReceivers(locker))
        // The count covers all shared emails, pending ones included, not just the sorted tail.
        viewModel.process(SelreMexEmailAction.SendCountEvent(locker.sharedEmails.size))
        // For example, a non-owner with a viewer role gets no send button.
        binding.sendButton.isVisible = isOwner || locker.accessRole == RoleType.EDITOR
    }

    private fun showReceiverMenuBottomSheet(receiver: SharedReceiver) {
        // The menu opens only while the list is idle.
        if (viewModel.viewState.value?.stateStatus != StateStatus.Idle) return
        requireActivity().showDialog { dismiss ->
            with(receiver) {
                // Read again on every opening, unlike the adapter's copy.
                val editorRole = isFeatureToggleEnabledUseCase(FeatureToggle.EDITOR_ROLE)
                SelreMexSheet(
                    title = if (isFromGroup()) groupTitle else email,
                    selectRole = if (isUserEditor) RoleType.EDITOR else RoleType.VIEWER,
                    isMoreVisible = ((isCurrentUserEditor || isCurrentUserOwner) && !canUserLeave && editorRole) ||
                        (!editorRole && isCurrentUserOwner && isUserEditor),
                    isRemoveVisible = isGrant,
                    isInProgress = isPendingShare,
                    disableSheetOption = isInvitation,
                    onDismiss = dismiss,
                    roleChangeHandler = RoleChangeHandler(this@SelreMexViaEmailFragment, this, dismiss),
                    onItemDeleteHandler = { removeSharedReceiver(this); dismiss() },
                )
            }
        }
    }

    private fun removeSharedReceiver(receiver: SharedReceiver) {
        // Without a selected locker no dialog is shown.
        val locker: LockerItem = getLocker() ?: return
        when {
            // A receiver the current user can leave gets the leave dialog instead of a removal. A
            // null identity key is sent as an empty string, and the parent is flagged to refresh.
            receiver.canUserLeave -> {
                requireContext().showDialog(
                    title = getString(R.string.locker_leave, locker.title),
                    description = getString(R.string.locker_leave_description),
                    actionButtonTitle = R.string.locker_leave_positive,
                    cancelButtonTitle = R.string.common_cancel,
                    action = {
                        viewModel.process(
                            SelreMexEmailAction.LeaveSharedLocker(
                                itemId = locker.id,
                                identityKeyId = locker.lockerItem.identityKeyId.orEmpty(),
                                analyticsLabel = "shareList"
                            )
                        )
                        (requireParentFragment() as? SelreMexFragment)?.refreshRequested = true
                        logHelper.i("[Action] Leave locker ${locker.id}.")
                    },
                    cancelAction = {}
                )
            }
            else -> {
                // Both removal dialogs share this action and differ only in the name shown and the
                // description text.
                val action = {
                    viewModel.process(SelreMexEmailAction.RemoveShare(receiver, locker))
                    (requireParentFragment() as? SelreMexFragment)?.refreshRequested = true
                    logHelper.i("[Action] Remove access for receiver ${locker.id}.")
                }
                when {
                    // Group receivers are named by group title, the others by email.
                    receiver.isFromGroup() -> requireContext().showDialog(
                        title = getString(R.string.share_locker_remove_user, receiver.groupTitle, locker.title),
                        description = getString(R.string.share_locker_remove_description),
                        actionButtonTitle = R.string.share_locker_remove_positive,
                        cancelButtonTitle = R.string.common_cancel,
                        action = action
                    )
                    else -> requireContext().showDialog(
                        title = getString(R.string.share_locker_remove_user, receiver.email, locker.title),
                        description = getString(R.string.share_locker_remove_certain),
                        actionButtonTitle = R.string.share_locker_remove_positive,
                        cancelButtonTitle = R.string.common_cancel,
                        action = action
                    )
                }
            }
        }
    }
}
