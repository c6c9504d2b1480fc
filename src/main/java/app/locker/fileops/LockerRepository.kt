package app.locker.fileops

import dialogs.DownloadRequest
import unlock.UnlockRequest
import upload.UploadTarget

import app.home.share.CollectFilesCoroutine
import app.locker.action.HideLoadingAction
import app.locker.action.LockersCountStateAction
import app.locker.action.SharedViewState
import app.locker.action.UploadErrorAction
import app.requestfiles.ShareItemConfigActionLambda
import app.locker.action.CreateQueuedLockersLambda
import rootfolder.RootFolderCallback

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

import kotlin.jvm.functions.Function1

interface LockerRepository {
    suspend fun loadLocker(
        state: SharedViewState,
        onLockerLoaded: Function1<SharedViewState, Unit>
    )

    suspend fun refreshLocker(
        state: SharedViewState,
        onLockerLoaded: Function1<SharedViewState, Unit>
    )

    /**
     * The callback comes first here, unlike loadLocker and refreshLocker, so positional calls must
     * match this order.
     */
    suspend fun syncLocker(
        onLockerSynced: Function1<SharedViewState, Unit>,
        state: SharedViewState,
        sync: Boolean
    )

    suspend fun unlockLocker(request: UnlockRequest)

    suspend fun downloadFile(request: DownloadRequest)

    /**
     * uris is typed as Any, so callers are not limited to one URI type at compile time.
     */
    suspend fun uploadItems(
        uris: List<Any>,
        locker: UploadTarget,
        onItemsUploaded: LockersCountStateAction,
        onUploadError: UploadErrorAction
    )

    suspend fun createRootFolder(
        nameInput: String,
        rootFolder: RootFolderItem,
        successCallback: RootFolderCallback,
        callback: CreateQueuedLockersLambda
    )

    suspend fun shareItem(
        userName: String,
        selectedItem: LockerItem,
        routesDetails: ShareItemConfigActionLambda,
        hideLoading: HideLoadingAction
    )

    /**
     * Unlike the batch softDeleteItems in LockerFileActions, this takes a single LockerItem and
     * reports it back through onItemDeleted.
     */
    suspend fun softDeleteItem(
        onItemDeleted: Function1<LockerItem, Unit>,
        state: SharedViewState,
        item: LockerItem
    )

    suspend fun handleEvent(collectFilesCoroutine: CollectFilesCoroutine)
}
