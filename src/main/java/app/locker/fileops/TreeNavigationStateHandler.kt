package app.locker.fileops

import app.locker.action.LockersEvent
import app.locker.action.SharedViewState
import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * Moves through the locker tree: each call hands the new state to its callback.
 */
interface TreeNavigationStateHandler {
    /** Goes up one level (or leaves the screen at the locker list). */
    suspend fun refresh(refreshCallback: (SharedViewState) -> Unit, handleEvent: (LockersEvent) -> Unit, state: SharedViewState)

    /** Goes back to the locker list. */
    suspend fun clearItems(state: SharedViewState, callback: (SharedViewState) -> Unit)

    /** Opens a locker or folder, or selects a file. */
    suspend fun itemClick(
        item: ContentItem,
        callback: (SharedViewState) -> Unit,
        handleEvent: (LockersEvent) -> Unit,
        state: SharedViewState,
        shouldFetchFiles: Boolean,
    )

    suspend fun resetItems(setStateOnItem: (SharedViewState) -> Unit, state: SharedViewState)
}
