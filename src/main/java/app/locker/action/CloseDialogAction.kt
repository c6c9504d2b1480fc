/*
 * Callable that emits the folder-creation success event, then refreshes the locker content.
 */
package app.locker.action

class CloseDialogAction(private val viewModel: OperationsSharedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.emitEvent(LockersEvent.FolderCreationSuccess)
        viewModel.refreshLockerContent(false)
    }
}
