/*
 * Renames a group through the view model's use case and reports the outcome as a RemoveGroupEvent
 * on the view model's intents; being suspend, it must run inside a coroutine.
 */
package app.groups2

import app.group.RemoveGroupEvent

class RenameGroupAction(
    private val viewModel: RenameGroupModalViewModel,
    private val groupId: String,
    private val newGroupName: String,
) {
    suspend operator fun invoke() {
        // The use case reports its own failure through the returned Result
        val result = viewModel.renameGroupUseCase(groupId, newGroupName)
        // Success emits Second; a failure is logged and emits First.
        if (result.isSuccess) {
            viewModel.intents.emit(RemoveGroupEvent.RemoveGroupEventSecond)
        }

        result.exceptionOrNull()?.let { throwable ->
            viewModel.logger.e("[Groups] Failed to rename group ", throwable)
            viewModel.intents.emit(RemoveGroupEvent.RemoveGroupEventFirst)
        }
    }
}
