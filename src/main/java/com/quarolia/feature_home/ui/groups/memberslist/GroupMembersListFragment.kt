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
import androidx.navigation.fragment.navArgs
import cleanup.onFragmentDestroyed
import com.quarolia.domain.interfaces.navigation.GroupMembersListNavigation
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.group.GroupDetailsFragment
import app.dialogs.DialogState
import focus.clearFocusOnKeyboardDismiss
import groups.ui.GroupDialogData
import app.leavegroup.LeaveGroupModal
import app.groups2.GroupMembersListViewModel
import members.MembersList
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.removegroupmember.RemoveGroupMemberModal
import app.removegroupmember.RemoveGroupMemberModalData
import searchfield.SearchBar
import support.ContentWrapper
import viewmodel.bindViewModel

class GroupMembersListFragment : Fragment() {

    private val args: GroupMembersListFragmentArgs by navArgs()

    private val navigation: GroupMembersListNavigation by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposing with the view tree lifecycle lets the composition survive while the fragment
        // is on the back stack and drops it when its view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ContentWrapper {
                ScreenScaffold()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super so the cleanup runs once the fragment has finished its own teardown.
        onFragmentDestroyed(this)
    }

    @Composable
    private fun MembersScreen(
        modifier: Modifier = Modifier,
        viewModel: GroupMembersListViewModel = koinViewModel(parameters = { parametersOf(args) }),
    ) {
        bindViewModel(viewModel) {
            MembersList(modifier = modifier, viewModel = viewModel)
            MembersListContent(
                modalFailure = viewModel.modalFailure,
                showLeaveGroupModal = viewModel.showLeaveGroupModal,
                onLeaveAction = viewModel::onMemberRemoved,
            )
        }
    }

    @Composable
    private fun MembersListContent(
        modalFailure: DialogState<GroupDialogData>,
        showLeaveGroupModal: DialogState<RemoveGroupMemberModalData>,
        onLeaveAction: () -> Unit,
    ) {
        val context = LocalContext.current
        // Bottom offset in pixels for messages shown by the parent screen
        val modalBottomPadding = with(LocalDensity.current) {
            dimensionResource(R.dimen.padding_24).roundToPx()
        }
        // Keyed on parentFragment so the lambda is rebuilt if the fragment is reattached under a
        // different parent; the padding is captured from the composition that created it.
        val onSuccessMessage: (String) -> Unit = remember(parentFragment) {
            { message -> (parentFragment as? GroupDetailsFragment)?.showSuccessMessage(message, modalBottomPadding) }
        }
        val onErrorMessage: (String) -> Unit = remember(parentFragment) {
            { message -> (parentFragment as? GroupDetailsFragment)?.showErrorMessage(message, modalBottomPadding) }
        }

        // The modal is only composed while the dialog state is shown; every exit path hides it so
        // it does not reappear on the next recomposition.
        if (modalFailure.isShown) {
            LeaveGroupModal(
                groupName = modalFailure.dataState.value.groupName,
                groupId = modalFailure.dataState.value.groupId,
                onLeaveAction = {
                    modalFailure.hide()
                    onSuccessMessage(context.getString(R.string.group_left_successfully))
                    with(navigation) { popBackStack() }
                },
                onLeaveModalFailure = {
                    modalFailure.hide()
                    onErrorMessage(context.getString(R.string.group_leave_failed))
                },
                onLeaveComplete = { modalFailure.hide() },
            )
        }

        // The dialog data is passed as groupName, so RemoveGroupMemberModal receives the whole
        // RemoveGroupMemberModalData.
        if (showLeaveGroupModal.isShown) showLeaveGroupModal.dataState.value.let {
            RemoveGroupMemberModal(
                groupName = it,
                onConfirm = {
                    showLeaveGroupModal.hide()
                    onSuccessMessage(context.getString(R.string.group_member_removed))
                    onLeaveAction()
                },
                onFailure = {
                    showLeaveGroupModal.hide()
                    onErrorMessage(context.getString(R.string.group_member_remove_failed))
                },
                onLeaveCancel = { showLeaveGroupModal.hide() },
            )
        }
    }

    @Composable
    private fun ScreenScaffold() {
        Scaffold(
            modifier = Modifier.clearFocusOnKeyboardDismiss(),
            topBar = {
                val viewModel: GroupMembersListViewModel = koinViewModel(parameters = { parametersOf(args) })
                val query by viewModel.searchQuery.collectAsState()
                SearchHeader(query = query, onQueryChange = viewModel::onSearchQueryChange)
            },
        ) {
            MembersScreen()
        }
    }

    @Composable
    private fun SearchHeader(
        modifier: Modifier = Modifier,
        emptySearchResultsLabel: String = stringResource(R.string.executables_file_manager_empty_search_results),
        query: String,
        onQueryChange: (String) -> Unit,
    ) {
        // Saveable so the expanded search state survives configuration changes, unlike the query,
        // which lives in the view model.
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
