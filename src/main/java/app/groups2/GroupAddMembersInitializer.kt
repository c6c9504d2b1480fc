/*
 * Loads the group for the view model's groupId, stores it on the view model, then sets the status
 * to Loading.
 */
package app.groups2

import kotlinx.coroutines.flow.update
import mvi.StateStatus

class GroupAddMembersInitializer(private val viewModel: GroupAddMembersViewModel) {
    suspend operator fun invoke() {
        val group = viewModel.getGroupUseCase(viewModel.groupId)
        viewModel.group = group

        viewModel.mutableState.update {
            it.copy(stateStatus = StateStatus.Loading)
        }
    }
}
