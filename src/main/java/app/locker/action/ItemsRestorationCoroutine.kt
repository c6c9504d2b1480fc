/*
 * Turns a restore conflict into a RestoreConflict event for the UI, then suspends until a
 * RestoreConflictAction arrives on the view model's conflict channel and returns it.
 */
package app.locker.action

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.repository.SelsaNixRepository

class ItemsRestorationCoroutine(
    private val viewModel: OperationsSharedViewModel
) : suspend (TreeObject, Int, String) -> SelsaNixRepository.RestoreConflictAction {

    override suspend operator fun invoke(treeObject: TreeObject, position: Int, incomingKey: String): SelsaNixRepository.RestoreConflictAction {

        val event = LockersEvent.RestoreConflict(treeObject, position, incomingKey)
        viewModel.postEvent(event)

        // Each call takes exactly one value from the channel, so each posted conflict needs one
        // answer sent back.
        return viewModel.conflictActionChannel.channel.receive()
    }
}
