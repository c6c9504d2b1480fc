/*
 * Builds the members screen body from the current GroupMembersListState and wires user actions to
 * events and dialogs. Search edits and refreshes are dispatched as GroupSearchEvent values to the
 * host passed in. Leave and remove clicks only open dialogs carrying the group id, the title and,
 * for removal, the member email. When the status is Loading, the column shows group info, the
 * search header, the list and possibly an action button; otherwise it shows a spinner. The
 * fragment then gets both dialog states and the refresh callback.
 */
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
import app.buttons.ButtonState
import app.buttons.stateButton
import app.dialogs.DialogState
import app.dialogs.rememberDialogState
import app.group.GroupMembersListState
import app.group.GroupSearchEvent
import app.groups2.GroupMembersListViewModel
import app.lifecycle.flow.ViewModelHost
import app.removegroupmember.RemoveGroupMemberDataSaver
import app.removegroupmember.RemoveGroupMemberModalData
import app.theme.LocalAppColors
import androidx.compose.material3.CircularProgressIndicator
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment
import groups.ui.GroupDialogData
import mvi.StateStatus

class MembersContentLambda(
    private val viewModel: GroupMembersListViewModel,
    private val modifier: Modifier,
    private val fragment: GroupMembersListFragment
) {

    @Composable
    operator fun invoke(innerModuleViewModel: ViewModelHost<GroupSearchEvent>, state: GroupMembersListState) {
        // Cached until viewModel changes, so the search header receives the same callback instance
        // across recompositions.
        val onSearchQueryChange: (String) -> Unit = remember(viewModel) {
            { it: String -> innerModuleViewModel.dispatch(GroupSearchEvent.SearchQueryUpdated(it)) }
        }
        // Passed only to MembersListContent below; it re-dispatches Initialize with false.
        val onRefresh: () -> Unit = remember(viewModel) {
            { innerModuleViewModel.dispatch(GroupSearchEvent.Initialize(false)) }
        }
        val leaveDialog = rememberDialogState<GroupDialogData>()
        val initialRemoveData = RemoveGroupMemberModalData("", "", "")
        // rememberSaveable with RemoveGroupMemberDataSaver keeps the remove dialog's visibility
        // and data across configuration changes. It starts hidden with placeholder data, and
        // onRemoveClick supplies real data through showWithData.
        val removeMemberDialog = rememberSaveable(
            saver = RemoveGroupMemberDataSaver
        ) {
            DialogState(false, initialRemoveData)
        }
        Column(modifier) {
            // The view model marks a loaded group with Loading (Idle while it fetches).
            if (state.stateStatus == StateStatus.Loading) {
                HorizontalDivider(color = LocalAppColors.current.divider)
                val group = state.group
                GroupInfoComposables.GroupInfoItem(Modifier, group = group)
                Spacer(Modifier.height(6.dp))
                fragment.SearchHeader(query = state.searchQuery, onQueryChange = onSearchQueryChange)
                val listModifier = Modifier
                    .padding(top = dimensionResource(2131166002))
                    .weight(1f)
                // For example, a group with isEditAllowed true and the MVP flag on yields false,
                // so member rows lose their Remove button while the current user's Leave button
                // stays.
                val isEditAllowed = group.isEditAllowed && !state.isGroupsMvpEnabled
                // Keyed on state so the captured group id and title follow the latest state.
                // Without that key, a cached lambda would open the dialog for an earlier group.
                val onLeaveClick: () -> Unit = remember(leaveDialog, state) {
                    { leaveDialog.showWithData(GroupDialogData(group.id, group.title)) }
                }
                val onRemoveClick: (String) -> Unit = remember(removeMemberDialog, state) {
                    { email: String ->
                        removeMemberDialog.showWithData(RemoveGroupMemberModalData(group.id, group.title, email))
                    }
                }
                showMemberSearch(
                    listModifier,
                    state.currentUserEmail,
                    state.filteredMembersEmails,
                    state.searchQuery,
                    isEditAllowed,
                    onLeaveClick,
                    onRemoveClick
                )
                // With the MVP flag on, the action button is omitted. Its click hands the whole
                // state to the fragment.
                if (!state.isGroupsMvpEnabled) {
                    stateButton(
                        Modifier.padding(dimensionResource(2131166002)),
                        stringResource(2132017545),
                        ButtonState.IdleState(stringResource(2132017545)),
                        { fragment.onActionButtonClick(state) },
                    )
                }
            } else {
                CircularProgressIndicator()
            }
        }
        // Called outside the Column on every composition, including while the spinner shows, so
        // the fragment receives the dialog states whatever the status.
        fragment.MembersListContent(leaveDialog, removeMemberDialog, onRefresh)
    }
}
