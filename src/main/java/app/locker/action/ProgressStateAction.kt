/*
 * Posts a restore failure event chosen by the same flag order as the success path, but it takes no
 * progress value and does not refresh anything.
 */
package app.locker.action

class ProgressStateAction(
    private val viewModel: OperationsSharedViewModel,
    private val isRestoring: Boolean,
    private val isFolder: Boolean,
    private val position: Int,
    private val isSelected: Boolean
) : Function0<Unit> {

    override fun invoke() = viewModel.run {
        // isRestoring wins over the other flags; for example, isRestoring false, isFolder true and
        // position 2 post FoldersRestoreFail(2).
        val event = if (isRestoring) {
            LockersEvent.UndoneFailed
        } else {
            if (isFolder) {
                LockersEvent.FoldersRestoreFail(position)
            } else {
                if (isSelected) {
                    LockersEvent.FilesRestoreFail(position)
                } else {
                    LockersEvent.RestoreIdle
                }
            }
        }
        postEvent(event)
    }
}
