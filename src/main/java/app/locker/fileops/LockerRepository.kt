/*
 * Declares the locker-level operations a repository has to provide, each a suspend function that
 * hands its results to callbacks instead of returning them. Several take the shared view state and
 * give an updated one back through a callback.
 */
package app.locker.fileops

import app.locker.action.HideLoadingAction
import app.locker.action.LockersCountStateAction
import app.locker.action.SharedViewState
import app.locker.action.ShowLoadingAction
import app.locker.action.CreateQueuedLockersLambda

import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem


interface LockerRepository {
    /**
     * loadLocker and refreshLocker share one signature; both return the resulting SharedViewState
     * only through onLockerLoaded.
     */
    suspend fun loadLocker(
        state: SharedViewState,
        onLockerLoaded: Function1<SharedViewState, Unit>
    )

    suspend fun refreshLocker(
        state: SharedViewState,
        onLockerLoaded: Function1<SharedViewState, Unit>
    )

    /**
     * state is a function, so an implementation can read the current SharedViewState whenever it
     * needs it rather than a snapshot taken at the call.
     */
    suspend fun syncLocker(
        onLockerSynced: Function1<SharedViewState, Unit>,
        state: () -> SharedViewState,
        sync: Boolean
    )

    suspend fun unlockLocker(onLockersLoaded: (List<LockerItem>) -> Unit)

    suspend fun downloadFile(onLockersLoaded: (List<LockerItem>) -> Unit)

    /**
     * onStart is a plain function, while the upload outcome goes to two separate typed actions,
     * one for success and one for error.
     */
    suspend fun uploadItems(
        lockers: List<LockerItem>,
        onStart: () -> Unit,
        onItemsUploaded: LockersCountStateAction,
        onUploadError: HideLoadingAction
    )

    suspend fun createRootFolder(
        nameInput: String,
        rootFolder: RootFolderItem,
        onStart: () -> Unit,
        callback: CreateQueuedLockersLambda
    )

    suspend fun shareItem(
        userName: String,
        selectedItem: LockerItem,
        onStart: () -> Unit,
        showLoading: ShowLoadingAction
    )

    suspend fun softDeleteItem(
        onItemDeleted: Function1<LockerItem, Unit>,
        state: SharedViewState,
        item: LockerItem
    )

    suspend fun handleEvent(collectFilesCoroutine: (List<RequestFolder>) -> Unit)
}
