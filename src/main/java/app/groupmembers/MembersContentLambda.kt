package app.groupmembers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.PrimaryButton
import app.dialogs.DialogState
import app.dialogs.rememberDialog
import app.group.GroupMembersListState
import app.group.GroupSearchEvent
import app.groups2.GroupMembersListViewModel
import app.lifecycle.flow.ViewModelHost
import app.removegroupmember.RemoveGroupMemberData
import app.removegroupmember.RemoveGroupMemberDataRestorer
import app.removegroupmember.RemoveGroupMemberDataSaver
import app.state.ScreenState
import app.theme.LocalAppColors
import app.ui.compose.LoadingIndicator
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class MembersContentLambda(
    private val viewModel: GroupMembersListViewModel,
    private val modifier: Modifier,
    private val fragment: GroupMembersListFragment
) {

    @Composable
    operator fun invoke(innerModuleViewModel: ViewModelHost<GroupSearchEvent>, state: GroupMembersListState) {
        // Keyed on viewModel only, so a different innerModuleViewModel host keeps the first
        // captured dispatcher until viewModel changes.
        val onSearchQueryChange: (String) -> Unit = remember(viewModel) {
            { it: String -> innerModuleViewModel.dispatch(GroupSearchEvent.SearchQueryUpdated(it)) }
        }
        val onRefresh: () -> Unit = remember(viewModel) {
            { innerModuleViewModel.dispatch(GroupSearchEvent.Refresh(false)) }
        }
        val leaveDialog = rememberDialog()
        // Placeholder data for the hidden remove dialog. It is replaced through show() before the
        // dialog appears.
        val initialRemoveData = RemoveGroupMemberData("", "", "")
        // The custom Saver keeps the remove dialog's shown flag and member data across recreation,
        // so a confirmation already open survives it.
        val removeMemberDialog = rememberSaveable(
            saver = Saver(RemoveGroupMemberDataSaver, RemoveGroupMemberDataRestorer)
        ) {
            DialogState(false, initialRemoveData)
        }
        Column(modifier) {
            if (state.screenState == ScreenState.Loaded) {
                HorizontalDivider(color = LocalAppColors.current.divider)
                val group = state.group
                showGroupHeader(group = group)
                Spacer(Modifier.height(6.dp))
                fragment.SearchField(searchText = state.searchText, onSearchTextChange = onSearchQueryChange)
                val listModifier = Modifier
                    .padding(top = dimensionResource(2131166002))
                    .weight(1f)
                // Editing also requires the groups MVP flag to be off. The same flag hides the
                // primary action button further down.
                val isEditAllowed = group.isEditAllowed && !state.isGroupsMvpEnabled
                val onLeaveClick: () -> Unit = remember(leaveDialog, state) {
                    { leaveDialog.setShown(true) }
                }
                // Captures group id and name from this state, so the key includes state to avoid
                // removing against a stale group.
                val onRemoveClick: (String) -> Unit = remember(removeMemberDialog, state) {
                    { email: String ->
                        removeMemberDialog.show(RemoveGroupMemberData(group.id, group.name, email))
                    }
                }
                showMemberSearch(
                    listModifier,
                    state.currentUserEmail,
                    state.filteredMembersEmails,
                    state.searchText,
                    isEditAllowed,
                    onLeaveClick,
                    onRemoveClick
                )
                if (!state.isGroupsMvpEnabled) {
                    PrimaryButton(
                        Modifier.padding(dimensionResource(2131166002)),
                        { fragment.onActionButtonClick(state) },
                        false,
                        stringResource(2132017545)
                    )
                }
            } else {
                LoadingIndicator()
            }
        }
        // Called outside the Loaded branch, so the dialogs stay attached while the screen shows
        // the loading indicator.
        fragment.MembersListContent(leaveDialog, removeMemberDialog, onRefresh)
    }
}
