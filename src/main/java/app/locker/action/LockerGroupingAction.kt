/*
 * Called with a progress value, it posts a restore or move progress event chosen by three flags.
 * It then launches a coroutine that refreshes the locker list for the lockers of the selected
 * items.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

class LockerGroupingAction(
    private val viewModel: OperationsSharedViewModel,
    private val isRestoring: Boolean,
    private val isFolder: Boolean,
    private val position: Int,
    private val isSelected: Boolean,
    private val selectedItems: ArrayList<Pair<LockerItem, ContentItem>>
) : Function1<Int, Unit> {

    override fun invoke(progress: Int): Unit = viewModel.run {
        // The flags are checked in order, so isRestoring wins over the others; for example,
        // isRestoring and isFolder false, isSelected false and progress 40 post MoveProgress(40).
        val event = if (isRestoring) {
            LockersEvent.UndoneSuccessful
        } else {
            if (isFolder) {
                LockersEvent.FoldersRestoreSuccess(position, progress)
            } else {
                if (isSelected) {
                    LockersEvent.FilesRestoreSuccess(position, progress)
                } else {
                    LockersEvent.MoveProgress(progress)
                }
            }
        }
        // Posting happens first, and the refresh runs in a launched coroutine, so invoke returns
        // before the lockers are reloaded.
        postEvent(event)
        // Distinct lockers of the selected items, in first-seen order
        launchCoroutine { handleRefreshLockerListCoroutine(viewModel, ArrayList(selectedItems.groupBy { it.first }.keys)) }
    }
}
