package app.locker.action

import com.quarolia.domain.model.locker.TreeObject

class ItemsRestorationCoroutine(
    private val viewModel: OperationsSharedViewModel
) {

    /**
     * Suspends until the UI sends a choice on restoreConflictChannel; with no answer the caller
     * waits indefinitely.
     */
    suspend operator fun invoke(treeObject: TreeObject, position: Int, incomingKey: String): Any? {

        val event = LockersEvent.RestoreConflict(treeObject, position, incomingKey)
        viewModel.postEvent(event)

        // Only one conflict should be outstanding at a time, since the next value received answers
        // whichever caller is waiting.
        return viewModel.restoreConflictChannel.receive()
    }
}
