package operations

import app.locker.action.LockerAction
import app.locker.action.SendEventLambda
import app.locker.action.UpdateStateFromItemLambda
import com.quarolia.domain.model.locker.contentitem.ContentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Opens [locker] and then the folder at [folderPath] in it, as a deep link from a notification
 * asks; [onOpened] runs once both are asked for.
 */
class OpenLockerFolderCoroutine(
    private val viewModel: OperationsSharedViewModel,
    private val locker: ContentItem,
    private val folderPath: String,
    private val shouldFetchFiles: Boolean,
    private val onOpened: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getTreeNavigationHandler().itemClick(
            locker,
            UpdateStateFromItemLambda(viewModel),
            SendEventLambda(viewModel),
            viewModel.getState(),
            shouldFetchFiles,
        )
        viewModel.process(LockerAction.OpenPath(folderPath))
        onOpened?.invoke()
    }
}
