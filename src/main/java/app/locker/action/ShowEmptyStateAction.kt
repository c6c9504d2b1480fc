/*
 * Callable whose only effect is emitting the folder-creation failure event.
 */
package app.locker.action

class ShowEmptyStateAction(private val viewModel: OperationsSharedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.emitEvent(LockersEvent.FolderCreationFail)
    }
}
