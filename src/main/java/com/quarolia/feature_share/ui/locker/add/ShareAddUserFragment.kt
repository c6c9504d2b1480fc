/*
 * Runs the screen where the user adds receivers to a locker, by email or by picking a group. Text
 * input, submit and group taps clear the field and run a (LockerItem) -> Unit handler with the
 * locker from the nav args. The view model validates the input and returns a
 * ShareAddUserViewState, which renderViewState draws as receiver chips, the submit button and a
 * validation message. Group suggestions appear only for business users with group sharing enabled.
 * They come from the activity-scoped shared state, minus groups already shared, expanded or
 * entered, and are rebuilt whenever that state or the receiver list changes.
 */
package com.quarolia.feature_share.ui.locker.add

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locker.action.OperationsSharedViewModel
import app.share.adduser.ShareAddUserViewModel
import app.share.adduser2.ReceiverSelectedHandler
import app.share.adduser2.ShareAddUserAdapter
import app.share.adduser2.ShareAddUserFragmentArgs
import app.selremex.ReceiverRemovalState
import app.selremex.ShareAddUserAction
import app.selremex.ShareAddUserViewState
import app.selremex.ShareDialog
import base.BaseFragment
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.feature_share.R
import com.quarolia.feature_share.databinding.FragmentShareAddUserBinding
import flowext.collectWithLifecycle
import extensions.hideKeyboard
import fragmentext.setupToolbar
import viewbinding.viewBinding
import groupsuggestions.GroupSuggestionsAdapter
import kotlinx.coroutines.flow.filter
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusmessage.hideErrorAndShowText
import viewext.fadeIn
import viewext.fadeOut
import viewext.hideNow
import viewext.showNow

class ShareAddUserFragment : BaseFragment(R.layout.fragment_share_add_user) {

    override val viewModel: ShareAddUserViewModel by viewModel()
    private val sharedViewModel: OperationsSharedViewModel by activityViewModel()
    private val binding by viewBinding(FragmentShareAddUserBinding::bind)
    private val navArgs: ShareAddUserFragmentArgs by navArgs()

    private val logHelper: LogHelper by inject()

    /**
     * Removing a chip only sends RemoveReceiver; the updated list comes back later as a
     * RemovedReceiver state.
     */
    private val receiverAdapter = ShareAddUserAdapter { viewModel.handleViewEvent(ShareAddUserAction.RemoveReceiver(it)) }
    /**
     * A group tap goes through the same clear-and-select path as typed emails, so the loader shows
     * and the input empties first.
     */
    private val groupAdapter = GroupSuggestionsAdapter { group ->
        clearInputAndSelect(ShareAddUserGroupSelected(this, group))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sent before super.onCreate, so the view model already has the locker before the base
        // class runs its own onCreate work.
        viewModel.handleViewEvent(ShareAddUserAction.Initialize(navArgs.locker))

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            binding.toolbar,
            getString(R.string.share_v2_share_locker_name, navArgs.locker.title),
            navigationIcon = R.drawable.ic_arrow_back_24_filled
        )
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        // Refresh group suggestions when the shared state changes
        val sharedStateFlow = sharedViewModel.sharedViewState.filter { isBusinessUser() }
        collectWithLifecycle(viewLifecycleOwner, sharedStateFlow) { updateGroups(receiverAdapter.currentList) }

        // Email input field
        binding.searchInput.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // This also fires when clearInputAndSelect empties the field. The text is then
                // empty, so the submit button is disabled and no delimiter is found, and the
                // handler does not recurse.
                override fun afterTextChanged(s: Editable?) {
                    if (isBusinessUser()) {
                        // Filter out suggestions
                        val adapter = groupAdapter
                        // The typed text narrows the groups stored in inputGroups; the list and
                        // empty text are faded out when nothing matches.
                        val result = adapter.filterGroups(s.toString())

                        if (result.isNotEmpty()) {
                            adapter.submitList(result)
                            // showNow runs before fadeIn so the view is visible while its alpha
                            // animates.
                            binding.emptyText.showNow()
                            binding.emptyText.fadeIn()
                            binding.recipientList.fadeIn()
                        } else {
                            binding.emptyText.fadeOut()
                            binding.recipientList.fadeOut()
                        }
                    }

                    // Disable button if no text in the searchInput
                    binding.submitButton.isEnabled = s.toString().isNotEmpty()

                    if (s != null && s.isNotEmpty()) {
                        when (s.last()) {
                            ',', ';', ' ' -> {
                                // Add receiver with comma/semicolon or space delimiter
                                val parsedEmail = binding.searchInput.text.toString().lowercase()
                                    .dropLast(1)

                                clearInputAndSelect(
                                    ReceiverSelectedHandler(this@ShareAddUserFragment, parsedEmail, false)
                                )
                            }
                        }
                    }
                }
            })
            // Both the IME Done action and a hardware Enter key-down act as a submit tap, and the
            // keyboard is then hidden.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    binding.submitButton.performClick()

                    // Hide the on-screen keyboard
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                        ?.hideSoftInputFromWindow(windowToken, 0)

                    // Returning true consumes the event so the field does not handle Enter itself.
                    true
                } else {
                    false
                }
            }
        }

        if (isBusinessUser()) {
            binding.searchInput.hint = getString(R.string.users_and_groups)
            binding.recipientList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = groupAdapter
                // Receivers are passed as empty because nothing has been entered yet. Only
                // inputGroups is seeded here, and the text watcher filters from it later.
                val groups = filterGroups(navArgs.locker, emptyList())
                groupAdapter.inputGroups.clear()
                groupAdapter.inputGroups.addAll(groups)
            }
        } else {
            binding.searchInput.hint = getString(R.string.enter_an_email)
            binding.emptyText.hideNow()
            binding.recipientList.hideNow()
        }

        binding.suggestionList.apply {
            adapter = receiverAdapter
            addItemDecoration(spacingDecoration)
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        binding.submitButton.apply {
            // The button starts disabled; typing or a valid receiver list enables it.
            isEnabled = false
            setOnClickListener {
                val email = binding.searchInput.text?.toString().orEmpty()
                // There are three cases. If the field is empty and receivers exist, all of them
                // are validated and shared. If the field and the list are both empty, the locker
                // is sent straight to SelreMex. Otherwise the typed email is added as it was
                // typed, without the lowercasing that the delimiter path applies.
                when {
                    email.isEmpty() && receiverAdapter.currentList.isNotEmpty() -> viewModel.handleViewEvent(
                        ShareAddUserAction.ValidateAllAndShare(sharedViewModel.sharedViewState.value?.rootFolderItem)
                    )
                    email.isEmpty() -> viewModel.handleViewEvent(
                        ShareAddUserAction.SelreMex(
                            lockerItem = navArgs.locker,
                            rootData = sharedViewModel.sharedViewState.value?.rootFolderItem
                        )
                    )
                    else -> clearInputAndSelect(AddReceiverAction(this@ShareAddUserFragment, email))
                }
            }
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is ShareDialog.ConfirmDialog -> {
                // The result under DIALOG_REQUEST_KEY tells the previous screen that sharing
                // options changed before this screen is popped.
                setFragmentResult(DIALOG_REQUEST_KEY, bundleOf(SHARING_OPTIONS_CHANGED to true))
                findNavController().navigateUp()
            }
            is ShareDialog.CancelDialog -> updateGroups(receiverAdapter.currentList)
            else -> Unit
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // Only ShareAddUserViewState is expected here; any other ViewState makes the cast throw a
        // ClassCastException.
        val state = viewState as ShareAddUserViewState
        with(binding) {
            when (val stateStatus = state.stateStatus) {
                is ReceiverRemovalState.Initial -> {
                    submitButton.showText(getString(R.string.share))
                    // Sharing needs at least one receiver, and every receiver must be valid.
                    submitButton.isEnabled = state.allReceiversValid() && state.receivers.isNotEmpty()

                    showEmailStatus(state)

                    receiverAdapter.apply {
                        submitList(state.receivers)
                        shareOutsideEnabled = state.shareOutsideEnabled
                    }
                    suggestionList.showNow()

                    // Remove group from sharing source
                    state.receivers.filter { it.isGroup }
                        .forEach {
                            groupAdapter.removeItem(it.id)
                        }

                    // The view model sets shareAfterValidation after a ValidateAllAndShare, and
                    // the share request is sent only once that state arrives.
                    if (state.shareAfterValidation) {
                        shareWithReceiver()
                    }
                }
                is ReceiverRemovalState.RemovedReceiver -> {
                    submitButton.showText(getString(R.string.share))
                    submitButton.isEnabled = state.allReceiversValid() && state.receivers.isNotEmpty()

                    showEmailStatus(state)

                    receiverAdapter.apply {
                        submitList(state.receivers)
                        shareOutsideEnabled = state.shareOutsideEnabled
                    }
                    // The chip list hides itself once the last receiver is removed.
                    suggestionList.isVisible = state.receivers.isNotEmpty()

                    // If removed user was a group
                    if (sharedViewModel.sharedViewState.value?.groups?.firstOrNull { it.id == stateStatus.removed.id } != null) {
                        updateGroups(state.receivers)
                    }

                    // Reset is sent after each removal has been drawn.
                    viewModel.handleViewEvent(ShareAddUserAction.Reset)
                }
                is StateStatus.Idle -> {
                    // An Idle status shows the loader on the button in place of its text.
                    submitButton.showLoader()
                }
                else -> Unit
            }
        }
    }

    /**
     * Clearing happens before the action runs, so the text watcher sees an empty field and
     * disables the button. The action always receives the locker from the nav args, not anything
     * from the list.
     */
    private fun clearInputAndSelect(action: (item: LockerItem) -> Unit) {
        with(binding) {
            submitButton.showLoader()
            searchInput.text?.clear()
            searchInput.setText(null)
            action(navArgs.locker)
        }
    }

    /**
     * The source groups are rebuilt without the given receivers. The visible list is resubmitted
     * only while the empty text is showing. It uses the current query if one is typed, otherwise
     * all filtered groups.
     */
    private fun updateGroups(receivers: List<Receiver>) {
        val filteredGroups = filterGroups(navArgs.locker, receivers)
        groupAdapter.apply {
            inputGroups.clear()
            inputGroups.addAll(filteredGroups)
            notifyDataSetChanged()

            // Update the list
            if (binding.emptyText.isVisible) {
                val input = binding.searchInput
                if (!input.text.isNullOrEmpty()) {
                    submitList(groupAdapter.filterGroups(input.text.toString()))
                } else {
                    submitList(filteredGroups)
                }
                if (filteredGroups.isEmpty()) {
                    binding.emptyText.fadeOut()
                }
                // Restore empty state if purposely hidden
                if (binding.emptyText.alpha == 0f) {
                    binding.emptyText.fadeIn()
                    binding.recipientList.fadeIn()
                }
            }
        }
    }

    /**
     * A group is kept only if no shared email has it as groupId, it is not in expandedGroupIds,
     * and no entered receiver has its id. For example, with groups A, B and C, where the locker is
     * shared via A, B is expanded and C is entered, the result is empty. Null groups also give an
     * empty list.
     */
    private fun filterGroups(item: LockerItem, receivers: List<Receiver>) = item.sharedEmails.filter {
        it.isFromGroup()
    }.let { existingReceivers ->
        sharedViewModel.sharedViewState.value?.groups
            ?.filter {
                // Not already shared with the group
                existingReceivers.none { receiver -> receiver.groupId == it.id } &&
                    // Not one of the expanded groups
                    sharedViewModel.expandedGroupIds.none { id -> it.id == id } &&
                    // Not already entered
                    receivers.none { receiver -> receiver.id == it.id }
            }.orEmpty()
    }

    /**
     * Sends the share request for the nav-args locker; rootData may be null if the shared state
     * has no root folder item.
     */
    private fun shareWithReceiver() {
        val item = navArgs.locker
        logHelper.i("Share to receiver")
        viewModel.handleViewEvent(
            ShareAddUserAction.SelreMex(
                lockerItem = item,
                rootData = sharedViewModel.sharedViewState.value?.rootFolderItem
            )
        )
    }

    private fun showEmailStatus(state: ShareAddUserViewState) {
        with(binding) {
            // The input is hidden, and the keyboard closed, while any receiver is invalid, so the
            // user must first remove or fix that receiver.
            searchInput.isGone = !state.allReceiversValid()

            if (!state.allReceiversValid()) {
                hideKeyboard()
            }

            // Each branch compares the first invalid status with equals and picks a tint attribute
            // and a message. For other-organization and B2C emails, both depend on
            // shareOutsideEnabled. Any unmatched status, null included, maps to message id 0.
            val emailValidationUiData = when (state.firstInvalidStatus()) {
                EmailStatus.EmailNotValid() -> {
                    androidx.appcompat.R.attr.colorError to R.string.validation_please_enter_a_valid_email
                }
                EmailStatus.EmailNotAvailable() -> {
                    androidx.appcompat.R.attr.colorError to R.string.email_not_available_message
                }
                EmailStatus.EmailAlreadyExists -> {
                    androidx.appcompat.R.attr.colorError to R.string.email_already_on_list
                }
                EmailStatus.EmailAlreadyInvited -> {
                    androidx.appcompat.R.attr.colorError to R.string.invitation_already_sent
                }
                EmailStatus.EmailAlreadyEntered -> {
                    androidx.appcompat.R.attr.colorError to R.string.email_same_as_current_user_message
                }
                EmailStatus.EmailIsInvitedToOrganization -> {
                    androidx.appcompat.R.attr.colorError to R.string.organization_team_already_sent_invites_message
                }
                EmailStatus.OrganizationUserB2C -> {
                    androidx.appcompat.R.attr.colorPrimary to R.string.reminder_to_share_with_organization_user
                }
                EmailStatus.NonUserB2C -> {
                    androidx.appcompat.R.attr.colorError to R.string.reminder_to_share_with_individual_user
                }
                EmailStatus.NonUserB2B -> {
                    androidx.appcompat.R.attr.colorError to R.string.reminder_to_share_with_business_user
                }
                EmailStatus.OtherOrganizationUser() -> {
                    if (state.shareOutsideEnabled) {
                        androidx.appcompat.R.attr.colorPrimary to R.string.organization_sharing_outside_enabled_invite_non_org_message
                    } else {
                        androidx.appcompat.R.attr.colorError to R.string.organization_sharing_outside_disabled_invite_non_org_message
                    }
                }
                EmailStatus.EmailB2C() -> {
                    if (state.shareOutsideEnabled) {
                        androidx.appcompat.R.attr.colorPrimary to R.string.reminder_to_invite_to_organization
                    } else {
                        androidx.appcompat.R.attr.colorError to R.string.organization_sharing_outside_disabled_invite_non_org_message
                    }
                }
                else -> androidx.appcompat.R.attr.colorError to 0
            }
            // Id 0 means no message, so the title fades out over 250 ms and is then hidden.
            if (emailValidationUiData.second == 0) {
                titleText.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withStartAction {
                        titleText.showNow()
                    }
                    .withEndAction {
                        titleText.hideNow()
                    }
                    .start()
            } else {
                // Otherwise the message is shown with its icon tinted by the chosen theme
                // attribute.
                hideErrorAndShowText(title = emailValidationUiData.second, iconColorAttr = emailValidationUiData.first)
            }
        }
    }

    /**
     * Both flags must be true. A null shared state, user or flag counts as false.
     */
    private fun isBusinessUser() = sharedViewModel.sharedViewState.value?.user?.isBusinessUser == true &&
        sharedViewModel.sharedViewState.value?.isShareGroupsEnabled == true

    /**
     * Adds the small margin above every item except the first, so the list has no leading gap.
     */
    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position != 0) {
                outRect.top = resources.getDimensionPixelOffset(R.dimen.margin_small)
            }
        }
    }

    companion object {

        /**
         * Key and bundle entry read by the screen that listens for this fragment's result.
         */
        const val DIALOG_REQUEST_KEY = "ShareAddUserFragment_RequestKey"
        const val SHARING_OPTIONS_CHANGED = "SHARING_OPTIONS_CHANGED"
    }
}
