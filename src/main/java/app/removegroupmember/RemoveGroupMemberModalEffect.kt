/*
 * Sends the view model an initialize event with the group id and member email when the dialog
 * first appears.
 */
package app.removegroupmember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.group.GroupViewEvent
import app.groups2.RemoveGroupMemberModalViewModel

@Composable
internal fun RemoveGroupMemberModalEffect(
    viewModel: RemoveGroupMemberModalViewModel,
    data: RemoveGroupMemberModalData,
    showDialog: MutableState<Boolean>,
) {
    // The saved flag makes the initial event go out only once per dialog.
    LaunchedEffect(data) {
        if (showDialog.value) {
            viewModel.handleViewIntent(
                GroupViewEvent.Initialize(
                    groupId = data.groupId,
                    groupMemberEmail = data.memberEmail,
                ),
            )

            // Because the flag is cleared after sending, any later run of the effect skips
            // Initialize until the flag is set to true again, even for new data.
            showDialog.value = false
        }
    }
}
