/*
 * Compares the number of groups the loaded operations state still offers with the groups already
 * on the add-user screen and, when they differ, sends a view-model action to reconcile them.
 */
package app.share.adduser2

import app.locker.action.OperationsStatus
import app.locker.action.OperationsViewState
import app.selremex.ReceiverRemovalState
import app.selremex.ShareAddUserAction
import app.selremex.ShareAddUserViewState
import com.quarolia.feature_share.ui.locker.add.ShareAddUserFragment

class GroupSuggestionsSync(private val fragment: ShareAddUserFragment) :
    suspend (Pair<OperationsViewState?, ShareAddUserViewState?>) -> Unit {
    override suspend fun invoke(pair: Pair<OperationsViewState?, ShareAddUserViewState?>) {
        val suggestions = pair.first
        val action = pair.second
        if (suggestions?.stateStatus is OperationsStatus.LoadedData &&
            action?.stateStatus !is ReceiverRemovalState.RemovedReceiver
        ) {

            // Example: 5 suggested groups with 2 selected give viewCount 3; one group receiver
            // plus one adapter group give actionCount 2, so 3 > 2 sends Cancel.
            val actionCount =
                (action?.receivers?.count { it.isGroup } ?: 0) + fragment.adapter.groups.size
            val viewCount =
                suggestions.groups.size - fragment.sharedViewModel.selectedGroupIds.size

            if (viewCount > actionCount) {
                fragment.viewModel.handleAction(ShareAddUserAction.Cancel)

            } else if (viewCount < actionCount) {
                // When the screen holds more groups, the first adapter item and the first group
                // receiver whose ids are selected each send UpdateGroupRemoved, so up to two
                // actions go out.
                fragment.adapter.currentList.find {
                    fragment.sharedViewModel.selectedGroupIds.contains(it.id)
                }?.let { group ->
                    fragment.viewModel.handleAction(ShareAddUserAction.UpdateGroupRemoved(group.id))
                }

                action?.receivers?.filter { it.isGroup }?.find {
                    fragment.sharedViewModel.selectedGroupIds.contains(it.id)
                }?.let { receiver ->
                    fragment.viewModel.handleAction(ShareAddUserAction.UpdateGroupRemoved(receiver.id))
                }

            }
        }
    }
}
