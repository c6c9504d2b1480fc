/*
 * Hosts the group members screen as Compose UI inside a fragment, with the group id taken from
 * navigation arguments. ScreenScaffold places a search header above the member list. Both parts
 * look up a GroupMembersListViewModel with that id. The header turns typed text into
 * SearchQueryUpdated events, while the list renders the view model state through ViewModelScreen.
 * MembersListContent shows the leave-group and remove-member modals when their dialog states are
 * visible and reports outcomes as snackbars on the parent fragment's view. Adding members is
 * handed to the injected navigation.
 */
package com.quarolia.feature_home.ui.groups.memberslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.groupmembers.GroupMembersListFragmentArgs
import app.groupmembers.MembersContentLambda
import app.group.GroupMembersListState
import app.group.GroupSearchEvent
import app.snackbar.SnackbarFactory
import app.theme.AppTheme
import cleanup.onFragmentDestroyed
import com.quarolia.domain.interfaces.navigation.GroupMembersListNavigation
import com.quarolia.feature_home.R
import app.dialogs.DialogState
import listing.clearFocusOnKeyboardDismiss
import groups.ui.GroupDialogData
import app.leavegroup.LeaveGroupModal
import app.groups2.GroupMembersListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.removegroupmember.RemoveGroupMemberModal
import app.removegroupmember.RemoveGroupMemberModalData
import searchfield.SearchBar
import screen.ViewModelScreen

class GroupMembersListFragment : Fragment() {

    /**
     * Read lazily from the fragment arguments. Its groupId is the parameter for every view model
     * lookup below.
     */
    private val args: GroupMembersListFragmentArgs by navArgs()

    private val navigation: GroupMembersListNavigation by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle owner is destroyed. The UI therefore
        // follows the fragment's view rather than the fragment, which can outlive its view on the
        // back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                ScreenScaffold()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onFragmentDestroyed(this)
    }

    /**
     * Koin receives args.groupId as the view model parameter. The content lambda gets the fragment
     * itself as well as the view model and modifier.
     */
    @Composable
    private fun MembersScreen(
        modifier: Modifier = Modifier,
        viewModel: GroupMembersListViewModel = koinViewModel(parameters = { parametersOf(args.groupId) }),
    ) {
        // The members list draws the leave and remove modals itself (MembersListContent).
        ViewModelScreen(viewModel, null) { host, state ->
            MembersContentLambda(viewModel, modifier, this).invoke(host, state)
        }
    }

    /** The list's action button: adding members to the group. */
    fun onActionButtonClick(state: GroupMembersListState) = navigation.navigateToAddGroupMembers(state.group.id)

    @Composable
    fun MembersListContent(
        modalFailure: DialogState<GroupDialogData>,
        showLeaveGroupModal: DialogState<RemoveGroupMemberModalData>,
        onLeaveAction: () -> Unit,
    ) {
        // Captured so the modal callbacks, which run outside composition, can still resolve
        // strings with getString.
        val context = LocalContext.current
        // Bottom offset in pixels for messages shown by the parent screen
        val modalBottomPadding = with(LocalDensity.current) {
            dimensionResource(R.dimen.padding_24).roundToPx()
        }
        // Keyed on parentFragment, so the lambda is rebuilt only when the parent changes. If the
        // parent or its view is null, the message is dropped silently.
        val onSuccessMessage: (String) -> Unit = remember(parentFragment) {
            { message -> parentFragment?.view?.let { SnackbarFactory.showWithIcon(it, message, bottomPadding = modalBottomPadding) } }
        }
        val onErrorMessage: (String) -> Unit = remember(parentFragment) {
            { message -> parentFragment?.view?.let { SnackbarFactory.showWithAction(it, message, bottomPadding = modalBottomPadding) } }
        }

        // modalFailure drives the leave-group modal. On leaving, it closes, posts the confirmation
        // and pops this screen off the back stack. On failure it closes and posts an error, and on
        // completion it only closes.
        if (modalFailure.isVisible) {
            LeaveGroupModal(
                groupName = modalFailure.data.value.groupName,
                groupId = modalFailure.data.value.groupId,
                onLeaveAction = {
                    modalFailure.close()
                    onSuccessMessage(context.getString(R.string.group_left_successfully))
                    findNavController().popBackStack()
                },
                onLeaveModalFailure = {
                    modalFailure.close()
                    onErrorMessage(context.getString(R.string.group_leave_failed))
                },
                onLeaveComplete = { modalFailure.close() },
            )
        }

        // The remove-member modal gets the current dialog data. After a successful removal, the
        // caller's onLeaveAction runs last, once the modal is closed and the message is posted.
        if (showLeaveGroupModal.isVisible) showLeaveGroupModal.data.value.let {
            RemoveGroupMemberModal(
                data = it,
                onRemoved = {
                    showLeaveGroupModal.close()
                    onSuccessMessage(context.getString(R.string.group_member_removed))
                    onLeaveAction()
                },
                onFailed = {
                    showLeaveGroupModal.close()
                    onErrorMessage(context.getString(R.string.group_member_remove_failed))
                },
                onDismissRequest = { showLeaveGroupModal.close() },
            )
        }
    }

    @Composable
    internal fun ScreenScaffold() {
        // The top bar asks for the view model with the same group id from the same store owner, so
        // it uses the same instance as MembersScreen. Query edits go through process as
        // SearchQueryUpdated events, and innerPadding keeps the list below the header.
        Scaffold(
            modifier = Modifier.clearFocusOnKeyboardDismiss(),
            topBar = {
                val viewModel: GroupMembersListViewModel = koinViewModel(parameters = { parametersOf(args.groupId) })
                val state by viewModel.state.collectAsState()
                SearchHeader(query = state.searchQuery, onQueryChange = { viewModel.process(GroupSearchEvent.SearchQueryUpdated(it)) })
            },
        ) { innerPadding ->
            MembersScreen(modifier = Modifier.padding(innerPadding))
        }
    }

    /**
     * The empty-results label defaults to a string resource, read during composition because
     * defaults of composable parameters are evaluated there.
     */
    @Composable
    fun SearchHeader(
        modifier: Modifier = Modifier,
        emptySearchResultsLabel: String = stringResource(R.string.executables_file_manager_empty_search_results),
        query: String,
        onQueryChange: (String) -> Unit,
    ) {
        // rememberSaveable keeps the active flag across configuration changes. The two lambdas
        // passed to SearchBar set it to the reported value or back to false.
        var isSearchActive by rememberSaveable { mutableStateOf(false) }
        SearchBar(
            modifier.padding(horizontal = dimensionResource(R.dimen.padding_16)),
            query,
            onQueryChange,
            isSearchActive,
            { active -> isSearchActive = active },
            { isSearchActive = false },
            { Text(emptySearchResultsLabel) },
            false,
        )
    }
}
