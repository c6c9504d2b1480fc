package action

import clipboard.PasteStateCallback
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.ErrorType
import com.quarolia.domain.errors.NetworkConnectionException
import com.quarolia.domain.errors.UnknownError
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.FileData
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.analytics.contentmanagement.OnPermanentDeleteModalShownUseCase
import com.quarolia.domain.usecase.analytics.contentmanagement.OnRestoreAllButtonTapUseCase
import com.quarolia.domain.usecase.analytics.contentmanagement.OnRestoreButtonTapUseCase
import com.quarolia.domain.usecase.analytics.contentmanagement.OnRestoreUndoButtonTapUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFileRenameSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderDeleteSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderRenameSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendManageShareEventUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityValidatePasswordUseCase
import com.quarolia.domain.usecase.migration.MigrationCheckUseCase
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import com.quarolia.domain.usecase.notifications.GetNotificationByGroupAndTypeUseCase
import com.quarolia.domain.usecase.notifications.GetNotificationUseCase
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import com.quarolia.domain.usecase.settings.AllowOperationMobileNetworkUseCase
import com.quarolia.domain.usecase.settings.UserListSettingsUseCase
import com.quarolia.domain.usecase.share.GetShareOrganizationUsersUseCase
import com.quarolia.domain.usecase.share.GetShareSettingsUseCase
import com.quarolia.domain.usecase.share.LeaveShareUseCase
import com.quarolia.domain.usecase.share.RemoveSharedLockerUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateRequestLinkUseCase
import com.quarolia.domain.usecase.share.pending.VerifyPendingSharesUseCase
import com.quarolia.domain.usecase.sync.CancelSyncForNotificationUseCase
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import com.quarolia.domain.usecase.sync.CheckIfSyncInProgressUseCase
import com.quarolia.domain.usecase.sync.CheckSyncProgressInsideLockerUseCase
import com.quarolia.domain.usecase.sync.CheckSyncProgressUseCase
import com.quarolia.domain.usecase.sync.ClearUploadItemUseCase
import com.quarolia.domain.usecase.sync.ClearUploadItemsFromFolderUseCase
import com.quarolia.domain.usecase.sync.GetFileUseCase
import com.quarolia.domain.usecase.sync.MoveFolderSyncProgressUseCase
import com.quarolia.domain.usecase.sync.OperationAllowedUseCase
import com.quarolia.domain.usecase.sync.RenameFolderSyncProgressUseCase
import com.quarolia.domain.usecase.sync.RetryAllDownloadSyncUseCase
import com.quarolia.domain.usecase.sync.RetryAllSyncUseCase
import com.quarolia.domain.usecase.sync.RetrySyncUseCase
import com.quarolia.domain.usecase.sync.StartMultiOperationsUseCase
import com.quarolia.domain.usecase.toggle.GetFeatureToggleIntValueUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.util.getIoDispatcher
import core.FolderStateCallback
import core.ItemStateCallback
import deletion.DeleteStateCallback
import app.locker.fileops.LockerRepository
import app.locker.fileops.TreeNavigationActions
import app.locker.fileops.TreeNavigationStateHandler
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import app.monitoring.CrashContext
import moves.LockerRenameCallback
import moves.MoveStateCallback
import paths.PathStateCallback
import restore.RestoreStateCallback
import sharing.LockerStateCallback
import mvi.StateStatus
import trash.TrashStateCallback
import base.viewmodel.error.BaseViewModel

/**
 * Shared view model for locker screens: it turns every LockerAction into state changes or one-shot
 * OperationsEvents, and it delegates validation, tree actions and locker repository calls to the
 * injected handlers.
 */
class OperationsSharedViewModel(
    private val ioOperationsDispatcher: CoroutineDispatcher = getIoDispatcher(),
    private val leaveShareUseCase: LeaveShareUseCase = LeaveShareUseCase(),
    private val sendManageShareEventUseCase: SendManageShareEventUseCase = SendManageShareEventUseCase(),
    private val operationAllowedUseCase: OperationAllowedUseCase = OperationAllowedUseCase(),
    private val getFileUseCase: GetFileUseCase = GetFileUseCase(),
    private val startMultiOperationsUseCase: StartMultiOperationsUseCase = StartMultiOperationsUseCase(),
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase = IsFeatureToggleEnabledUseCase(),
    private val getFeatureToggleIntValueUseCase: GetFeatureToggleIntValueUseCase = GetFeatureToggleIntValueUseCase(),
    private val migrationCheckUseCase: MigrationCheckUseCase = MigrationCheckUseCase(),
    private val verifyPendingSharesUseCase: VerifyPendingSharesUseCase = VerifyPendingSharesUseCase(),
    private val removeSharedLockerUseCase: RemoveSharedLockerUseCase = RemoveSharedLockerUseCase(),
    private val getShareSettingsUseCase: GetShareSettingsUseCase = GetShareSettingsUseCase(),
    private val getNotificationUseCase: GetNotificationUseCase,
    private val getNotificationByGroupAndType: GetNotificationByGroupAndTypeUseCase = GetNotificationByGroupAndTypeUseCase(),
    private val clearNotificationUseCase: ClearNotificationUseCase,
    private val userListSettingsUseCase: UserListSettingsUseCase = UserListSettingsUseCase(),
    private val checkSyncProgressUseCase: CheckSyncProgressUseCase = CheckSyncProgressUseCase(),
    private val renameFolderSyncProgressUseCase: RenameFolderSyncProgressUseCase = RenameFolderSyncProgressUseCase(),
    private val moveFolderSyncProgressUseCase: MoveFolderSyncProgressUseCase = MoveFolderSyncProgressUseCase(),
    private val onPermanentDeleteModalShownUseCase: OnPermanentDeleteModalShownUseCase = OnPermanentDeleteModalShownUseCase(),
    private val onRestoreButtonTapUseCase: OnRestoreButtonTapUseCase = OnRestoreButtonTapUseCase(),
    private val onRestoreAllButtonTapUseCase: OnRestoreAllButtonTapUseCase = OnRestoreAllButtonTapUseCase(),
    private val onRestoreUndoButtonTapUseCase: OnRestoreUndoButtonTapUseCase = OnRestoreUndoButtonTapUseCase(),
    private val identityValidatePasswordUseCase: IdentityValidatePasswordUseCase = IdentityValidatePasswordUseCase(),
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase = GetLocalIdentityUseCase(),
    private val allowOperationMobileNetworkUseCase: AllowOperationMobileNetworkUseCase = AllowOperationMobileNetworkUseCase(),
    private val getShareOrganizationUsersUseCase: GetShareOrganizationUsersUseCase,
    private val getGenerateRequestLinkUseCase: GetGenerateRequestLinkUseCase,
    private val cancelSyncUseCase: CancelSyncUseCase,
    private val cancelSyncForNotificationUseCase: CancelSyncForNotificationUseCase,
    private val clearUploadItemUseCase: ClearUploadItemUseCase,
    private val clearUploadItemsFromFolderUseCase: ClearUploadItemsFromFolderUseCase,
    private val retryAllSyncUseCase: RetryAllSyncUseCase,
    private val retrySyncUseCase: RetrySyncUseCase,
    private val retryAllDownloadSyncUseCase: RetryAllDownloadSyncUseCase,
    private val checkIfSyncCurrentlyInProgressUseCase: CheckIfSyncInProgressUseCase,
    private val checkSyncProgressInsideLockerUseCase: CheckSyncProgressInsideLockerUseCase,
    private val sendFolderDeleteSuccessEventUseCase: SendFolderDeleteSuccessEventUseCase,
    private val sendFolderRenameSuccessEventUseCase: SendFolderRenameSuccessEventUseCase,
    private val sendFileRenameSuccessEventUseCase: SendFileRenameSuccessEventUseCase,
    private val lockerStateHandler: LockerRepository,
    private val treeNavigationStateHandler: TreeNavigationStateHandler,
    private val treeNavigationStateHandlerV2: TreeNavigationStateHandler,
    private val isUserPremiumUseCase: IsUserPremiumUseCase,
    private val performanceMonitor: CrashContext,
    private val operationsValidations: OperationsValidations,
    private val itemStateHandler: TreeNavigationActions,
) : BaseViewModel<SharedViewState, LockerAction>(),
    OperationsValidations by operationsValidations,
    TreeNavigationActions by itemStateHandler,
    LockerRepository by lockerStateHandler {

    // A SupervisorJob is used so that one failing child, such as the sync observer started on it,
    // does not cancel its siblings.
    private val job = SupervisorJob()
    // Paths are queued here in arrival order and opened one at a time by processPendingPath;
    // onError empties the queue.
    private val pendingPaths = LinkedList<String>()
    private val selectedIds = arrayListOf<String>()
    // The view model owns these fields outside the state object, so setState does not reach them
    // and they live as long as the view model.
    private var contentItems: List<ContentItem> = emptyList()
    private val openedGroupIds = arrayListOf<String>()

    // The initial state takes the persisted sort, order and folders-first settings, so the first
    // render already uses the user's saved list settings.
    init {
        val state = SharedViewState(
            status = StateStatus.Idle,
            sortSelector = userListSettingsUseCase.getSortSelector(),
            orderSelector = userListSettingsUseCase.getOrderSelector(),
            sortFoldersFirst = userListSettingsUseCase.getSortFoldersFirst(),
        )
        setState(state)
    }

    // The set of locker ids that already have an open request; OpenLocker returns early for any id
    // listed here.
    private val processedLockerIds = arrayListOf<String>()
    // Each restore conflict answer goes through this rendezvous channel to the restore flow that
    // is waiting for it.
    private val conflictActionChannel = ConflictActionChannel()
    private var selectedFiles: List<FileData>? = null
    private var pendingText: String? = null
    // When this is non-null, later restore conflicts are resolved with it and no dialog is shown;
    // RestoreItems resets it to null for each new restore.
    private var conflictAction: SelsaNixRepository.RestoreConflictAction? = null

    // Emits the migration event matching the locker versions present
    internal fun checkLockerVersions() {
        // A mix of 1.0.0 and 2.0.0 lockers takes priority over either version alone; with neither
        // version present, nothing is emitted.
        if (getState().lockers.any { it.version == "1.0.0" }) {
            if (getState().lockers.any { it.version == "2.0.0" }) {
                emit(OperationsEvent.MigrationMixedVersions)
            } else {
                emit(OperationsEvent.MigrationV1Found)
            }
        } else if (getState().lockers.any { it.version == "2.0.0" }) {
            emit(OperationsEvent.MigrationV2Only)
        }
    }

    // The NEW_TRANSFERS toggle is read on every call, so flipping it switches the navigation
    // handler on the next action.
    internal fun getTreeNavigationHandler(): TreeNavigationStateHandler =
        when (isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)) {
            true -> treeNavigationStateHandlerV2
            false -> treeNavigationStateHandler
        }

    internal suspend fun renameItem(name: String, item: ContentItem) {
        itemStateHandler.rename(
            name,
            item,
            getState(),
            ItemStateCallback(this, 2),
            RenameSuccessCallback(this, item, name),
            RenameFailureCallback(item, this),
        )
    }

    // Only lockers with more than one shared email are left first, and only when an identity key
    // id exists; all given lockers are then deleted whatever the leave calls return.
    internal suspend fun leaveShares(lockers: List<LockerItem>) {
        lockers.filter { it.sharedEmails.size > 1 }.forEach { locker ->
            if (locker.lockerItem.identityKeyId != null) {
                // The empty fallback is never used here, because the null check just above already
                // excludes null.
                leaveShareUseCase(locker.lockerItem.itemId, locker.lockerItem.identityKeyId ?: "")
            }
        }
        lockerStateHandler.deleteLockers(
            lockers,
            LockerStateCallback(this, 1),
            LockersDeletedCallback(this, lockers),
            LockersDeleteFailureCallback(this),
        )
    }

    // Queued paths are dropped on any error, so a failed open does not leave stale paths to be
    // opened later.
    override fun onError(error: Throwable) {
        pendingPaths.clear()
        super.onError(error)
    }

    // A NetworkConnectionException maps to NetworkError and every other error maps to
    // UnknownError; the message is reported to monitoring only when it is non-null.
    override fun handleError(error: Throwable) {
        error.message?.let { errorMonitor.notify(it) }
        val errorType: ErrorType =
            if (error is NetworkConnectionException) CommonType.NetworkError else UnknownError
        emit(OperationsEvent.Error(errorType))
    }

    // At most one path is opened per call, and none while the state is Loading, so each later path
    // waits until a further call.
    suspend fun processPendingPath() {
        // With an empty queue or a loading state, nothing is opened and the queue is left as it
        // is.
        if (pendingPaths.isNotEmpty() && getState().status != StateStatus.Loading) {
            val pending = pendingPaths.pop()
            lockerStateHandler.openPath(
                pending,
                getState().folder,
                PathStateCallback(this, 2),
                PathOpenedCallback(this),
            )
        }
    }

    fun getActionState(): ActionState = ActionState.mapToActionState(
        getFeatureToggleIntValueUseCase(FeatureToggle.REQUEST_FILES),
        isUserPremiumUseCase()
    )

    // Returns null and uploads nothing when no locker is open; the UploadFiles action covers that
    // case by storing the files in selectedFiles.
    fun uploadFiles(files: List<FileData>) = getState().locker?.let { locker ->
        launch(UploadFilesCoroutine(this, files, locker))
    }

    // The state is updated first and the persisted value is then read back from it, so the stored
    // setting always matches the state.
    fun setOrderSelector(order: OrderSelector) {
        setState(getState().copy(orderSelector = order))
        userListSettingsUseCase.setOrderSelector(getState().orderSelector)
    }

    fun refreshLockerContent(shouldRefresh: Boolean) {
        launch(HandleRefreshCoroutine(shouldRefresh, this))
    }

    // Reads the current flow value directly; true only when a selection pair exists and its item
    // list is not empty.
    fun hasSelectedItems(): Boolean =
        !sharedStateFlow.asStateFlow().value?.selectedItems?.second.isNullOrEmpty()

    // Without a user this is false; non-business users may always share, and business users only
    // when guestSharing is true.
    fun isSharingAllowed(): Boolean {
        return getState().user?.let { user ->
            if (user.isBusinessUser()) {
                getState().shareSettings?.guestSharing == true
            } else {
                true
            }
        } ?: false
    }

    // True only for a read share on which the user is not an editor. For example, a read share
    // with the EDITOR role gives false, and no open locker gives false.
    fun isReadOnlyShare(): Boolean = (getState().locker?.isShareRead() != true ||
        getState().locker?.accessRole == RoleType.EDITOR).not()

    fun isTrashBinEnabled(): Boolean = isFeatureToggleEnabledUseCase(FeatureToggle.TRASH_BIN)

    fun isEditor(): Boolean = getState().locker?.accessRole == RoleType.EDITOR

    // Entry point for every view action; actions not listed fall through to Unit and are ignored.
    fun process(viewEvent: LockerAction) {
        when (viewEvent) {
            is LockerAction.ExitClicked -> emit(OperationsEvent.Close)
            is LockerAction.ClearUploadItem -> launch {
                clearUploadItemUseCase(viewEvent.item.id)
                lockerStateHandler.refreshState(getState(), UpdateStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.ClearFolderUploads -> launch {
                val id = getState().currentItem?.id ?: return@launch
                clearUploadItemsFromFolderUseCase(id)
                lockerStateHandler.refreshState(getState(), UpdateNewStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.RetrySync -> launch {
                retrySyncUseCase(viewEvent.item.id)
                lockerStateHandler.refreshState(getState(), RefreshViewStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.RetryAllSync -> launch {
                retryAllSyncUseCase(false)
                lockerStateHandler.refreshState(getState(), SetStateOnNewStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.RetryAllDownloads -> launch {
                retryAllDownloadSyncUseCase(viewEvent.id)
            }
            is LockerAction.ResetNavigation -> launch {
                // The stack and depth are changed in place on the current state object before
                // navigating back, so the handler sees depth 0.
                val state = getState()
                state.navigationStack.clear()
                state.currentDepth = 0
                getTreeNavigationHandler().navigateBack(
                    getState(),
                    ResetSelectionStateLambda(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.AllowMobileNetwork -> {
                allowOperationMobileNetworkUseCase(true)
                emit(OperationsEvent.ProceedWithFiles(viewEvent.files))
            }
            is LockerAction.CheckSharing -> {
                // For a business user the comparison is true only when guestSharing is on; for
                // other users both sides are false, which gives true.
                val state = getState()
                val currentState = getState()
                val user = state.user
                // Business users may share only when guest sharing is enabled
                val canShare = if (user != null) {
                    user.isBusinessUser() ==
                        (user.isBusinessUser() && currentState.shareSettings?.guestSharing == true)
                } else {
                    false
                }
                // The state is written only when something changed, so repeated checks do not emit
                // identical states.
                if (true != getState().shareChecked || canShare != getState().canShare) {
                    setState(
                        getState().copy(
                            shareChecked = true,
                            canShare = canShare,
                            isBusinessUser = getState().user?.isBusinessUser() == true,
                        )
                    )
                }
            }
            is LockerAction.StartObserving -> {
                // Observation runs on the IO dispatcher under the shared SupervisorJob; the toggle
                // is read once here and passed in, so a later flip does not change a running
                // observer.
                setState(getState().toLoading())
                val listener = SetStateLambda(this)
                val newTransfers = isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)
                launch(ioOperationsDispatcher + job, ObserveSyncCoroutine(this, newTransfers, listener))
            }
            is LockerAction.SortChanged -> {
                setState(getState().copy(sortSelector = viewEvent.sortSelector))
                userListSettingsUseCase.setSortSelector(getState().sortSelector)
            }
            is LockerAction.ToggleOrder -> {
                // Toggles between ascending and descending; any order other than ascending becomes
                // ascending.
                val selector = OrderSelector.ASCENDING
                setOrderSelector(if (getState().orderSelector == selector) OrderSelector.DESCENDING else selector)
            }
            is LockerAction.OrderChanged -> setOrderSelector(viewEvent.orderSelector)
            is LockerAction.FoldersFirstChanged -> {
                setState(getState().copy(sortFoldersFirst = viewEvent.foldersFirst))
                userListSettingsUseCase.setSortFoldersFirst(getState().sortFoldersFirst)
            }
            is LockerAction.ReloadTree -> launch {
                getTreeNavigationHandler().reload(SetStateOnItemLambda(this@OperationsSharedViewModel), getState())
            }
            is LockerAction.RefreshNavigation -> launch {
                getTreeNavigationHandler().refresh(
                    RefreshStateLambda(this@OperationsSharedViewModel),
                    HandleEventLambda(this@OperationsSharedViewModel),
                    getState()
                )
            }
            is LockerAction.ItemClicked -> {
                val item = viewEvent.item
                // A file opens directly; a removed locker shows its removal notice, and the early
                // return keeps it from being navigated into.
                if (item is FileItem) {
                    emit(OperationsEvent.OpenFile(item))
                } else {
                    if (item is LockerItem && item.isRemoved()) {
                        emit(OperationsEvent.ShowRemovedLocker(item.title, item.id, item.groupTitle))
                        return
                    }
                    launch {
                        getTreeNavigationHandler().openItem(
                            viewEvent.item,
                            UpdateStateFromItemLambda(this@OperationsSharedViewModel),
                            SendEventLambda(this@OperationsSharedViewModel),
                            getState(),
                            viewEvent.force
                        )
                    }
                }
            }
            is LockerAction.BackClicked -> launch {
                emit(OperationsEvent.DismissDialog)
                getTreeNavigationHandler().navigateBack(
                    getState(),
                    UpdateLockerStateLambda(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.CreateOptionsClicked -> emit(OperationsEvent.ShowCreateOptions)
            is LockerAction.FilePickerClicked -> emit(OperationsEvent.ShowFilePicker)
            is LockerAction.CreateFolder -> launch {
                itemStateHandler.createFolder(
                    viewEvent.name,
                    getState(),
                    FolderStateCallback(this@OperationsSharedViewModel, 4),
                    FolderCreatedCallback(this@OperationsSharedViewModel),
                    FolderCreateFailureCallback(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.RenameFile -> launch {
                emit(OperationsEvent.ShowProgress)
                renameItem(viewEvent.name, viewEvent.file)
            }
            is LockerAction.DownloadFiles -> {
                // The selection is cleared before the permission check, so it is gone even when
                // the operation is not allowed.
                selectedIds.clear()
                emit(OperationsEvent.SelectionCleared)
                when (operationAllowedUseCase()) {
                    true -> getState().locker?.let { locker ->
                        launch(DownloadFilesCoroutine(this, viewEvent.files, locker))
                    }
                    false -> emit(OperationsEvent.OperationNotAllowed(viewEvent.files))
                }
            }
            is LockerAction.UploadFiles -> {
                // Without an open locker the files are kept in selectedFiles instead of being
                // uploaded.
                if (getState().locker != null) {
                    uploadFiles(viewEvent.files)
                } else {
                    selectedFiles = viewEvent.files
                }
            }
            is LockerAction.UploadOptionsClicked -> emit(OperationsEvent.ShowUploadOptions)
            is LockerAction.RenameFolder -> launch {
                emit(OperationsEvent.ShowProgress)
                renameItem(viewEvent.name, viewEvent.folder)
            }
            is LockerAction.DeleteItems -> launch {
                emit(OperationsEvent.ShowProgress)
                // Items that are still syncing are not deleted; the user gets SyncInProgressDelete
                // instead.
                if (!checkSyncProgressUseCase(viewEvent.items)) {
                    val items = viewEvent.items
                    itemStateHandler.delete(
                        items,
                        getState(),
                        DeleteStateCallback(this@OperationsSharedViewModel, 4),
                        DeleteSuccessCallback(this@OperationsSharedViewModel, items),
                        DeleteFailureCallback(this@OperationsSharedViewModel, items)
                    )
                } else {
                    emit(OperationsEvent.SyncInProgressDelete)
                }
            }
            is LockerAction.DeletePermanently -> launch {
                // first throws NoSuchElementException if a trash item's locker is not in the
                // current lockers list.
                val pairs = viewEvent.items.map { trashItem ->
                    Pair(getState().lockers.first { it.id == trashItem.lockerId }, trashItem.content)
                }
                val items = viewEvent.items.toList()
                itemStateHandler.deletePermanently(
                    pairs,
                    getState(),
                    viewEvent.isAll,
                    TrashStateCallback(this@OperationsSharedViewModel, 4),
                    PermanentDeleteSuccessCallback(viewEvent.isUndo, this@OperationsSharedViewModel, items, pairs),
                    PermanentDeleteFailureCallback(viewEvent.isUndo, this@OperationsSharedViewModel, items)
                )
            }
            is LockerAction.MoveItems -> launch {
                emit(OperationsEvent.ShowProgress)
                // Items that are still syncing are not moved; the user gets SyncInProgressMove
                // instead.
                if (!checkSyncProgressUseCase(viewEvent.items)) {
                    val items = viewEvent.items
                    itemStateHandler.move(
                        items,
                        getState(),
                        MoveStateCallback(this@OperationsSharedViewModel, 1),
                        MoveSuccessCallback(this@OperationsSharedViewModel, items),
                        MoveFailureCallback(this@OperationsSharedViewModel, items)
                    )
                } else {
                    emit(OperationsEvent.SyncInProgressMove)
                }
            }
            is LockerAction.RestoreItems -> launch {
                // A remembered conflict choice from an earlier restore is cleared, so each restore
                // asks again.
                conflictAction = null
                val pairs = viewEvent.items.map { trashItem ->
                    Pair(getState().lockers.first { it.id == trashItem.lockerId }, trashItem.content)
                }
                val count = viewEvent.items.size
                // noFiles and noFolders are computed so the callbacks can choose the result
                // message; an empty list makes both true with a count of 0.
                val noFiles = viewEvent.items.none { it.content is FileItem }
                val noFolders = viewEvent.items.none { it.content is FolderItem }
                itemStateHandler.restore(
                    pairs,
                    getState(),
                    viewEvent.isUndo,
                    RestoreStateCallback(this@OperationsSharedViewModel, 1),
                    RestoreSuccessCallback(this@OperationsSharedViewModel, viewEvent.isAll, noFiles, count, noFolders, pairs),
                    RestoreUndoCallback(this@OperationsSharedViewModel, viewEvent.isAll, noFiles, count, noFolders),
                    RestoreConflictCallback(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.ClearSelection -> {
                selectedIds.clear()
                emit(OperationsEvent.SelectionCleared)
            }
            is LockerAction.SelectItems -> {
                // Selection is stored together with the locker it came from; without an open
                // locker the action is ignored.
                val locker = getState().locker
                if (locker != null) {
                    setState(getState().copy(selectedItems = Pair(locker, viewEvent.items)))
                    emit(OperationsEvent.ItemsSelected(viewEvent.items.size))
                }
            }
            is LockerAction.PasteItems -> {
                emit(OperationsEvent.DismissDialog)
                launch {
                    val path = getState().currentItem?.path
                    val items = getState().selectedItems?.second
                    // Nothing is pasted unless both a target path and a stored selection exist.
                    if (items != null && path != null) {
                        itemStateHandler.paste(
                            path,
                            items,
                            getState(),
                            PasteStateCallback(this@OperationsSharedViewModel, 2),
                            PasteSuccessCallback(this@OperationsSharedViewModel, items, path),
                            PasteFailureCallback(this@OperationsSharedViewModel, items)
                        )
                    }
                }
            }
            is LockerAction.CancelPaste -> {
                emit(OperationsEvent.DismissDialog)
                setState(getState().copy(selectedItems = null))
            }
            is LockerAction.ClearLocker -> getState().locker = null
            is LockerAction.Reload -> {
                setState(getState().toLoading())
                migrationCheckUseCase.needToCheck(true)
                refreshLockerContent(true)
                openedGroupIds.clear()
            }
            is LockerAction.OpenGroup -> {
                // Unknown group ids are ignored; known ids are recorded, and Reload clears that
                // record.
                if (getState().groups.any { it.id == viewEvent.groupId }) {
                    setState(getState().toLoading())
                    openedGroupIds.add(viewEvent.groupId)
                    setState(getState().copy(status = LockerStatus.Loading))
                }
            }
            is LockerAction.OpenLocker -> {
                val lockerId = viewEvent.lockerId
                // Each locker id is handled once; repeat requests for the same id return early.
                if (!processedLockerIds.contains(lockerId)) {
                    val known = getState().lockers.firstOrNull { it.id == lockerId }
                    if (known != null) {
                        launch {
                            // Known lockers open at once; if the id is already the open locker,
                            // the content is reloaded instead of being opened again.
                            processedLockerIds.add(lockerId)
                            if (processedLockerIds.contains(lockerId)) {
                                if (lockerId != getState().locker?.id) {
                                    getState().lockers.firstOrNull { it.id == lockerId }?.let { locker ->
                                        launch(OpenLockerCoroutine(this@OperationsSharedViewModel, locker))
                                    }
                                } else {
                                    process(LockerAction.Reload)
                                }
                            }
                        }
                        return
                    }
                    // For an id not yet in the list, the code waits and then matches on
                    // treeItem.itemId, not on id.
                    launch {
                        processedLockerIds.add(lockerId)
                        // Give the new locker time to appear before opening it
                        delay(10000L)
                        if (processedLockerIds.contains(lockerId)) {
                            val itemId = getState().locker?.treeItem?.itemId
                            if (lockerId != itemId) {
                                getState().lockers.firstOrNull { it.treeItem.itemId == lockerId }?.let { locker ->
                                    launch(OpenLockerCoroutine(this@OperationsSharedViewModel, locker))
                                }
                            } else {
                                process(LockerAction.Reload)
                            }
                        }
                    }
                    return
                }
            }
            is LockerAction.RenameLocker -> launch {
                lockerStateHandler.renameLocker(
                    viewEvent.name,
                    viewEvent.locker,
                    LockerRenameCallback(this@OperationsSharedViewModel, 3),
                    LockerRenamedCallback(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.DeleteLockers -> launch {
                leaveShares(viewEvent.lockers)
            }
            is LockerAction.OpenPath -> launch {
                pendingPaths.add(viewEvent.path)
                processPendingPath()
            }
            is LockerAction.ManageShare -> {
                sendManageShareEventUseCase(viewEvent.source)
                setState(getState().copy(locker = viewEvent.locker))
                emit(OperationsEvent.OpenManageShare(viewEvent.locker, viewEvent.source))
            }
            is LockerAction.VerifyPendingShares -> launch {
                verifyPendingSharesUseCase(getState().lockers)
            }
            is LockerAction.RemoveSharedLocker -> {
                // The refresh call below runs right after this coroutine is launched, so it does
                // not wait for the removal to finish.
                setState(getState().toLoading())
                launch {
                    removeSharedLockerUseCase(viewEvent.lockerId)
                    // If no notification matches the locker id, notifications for the group of
                    // type ACCESS_TO_GROUP_REMOVED are used instead; only the first match is
                    // cleared.
                    var notifications = getNotificationUseCase(viewEvent.lockerId)
                    if (notifications.isEmpty()) {
                        notifications = getNotificationByGroupAndType(
                            viewEvent.groupId,
                            NotificationType.ACCESS_TO_GROUP_REMOVED
                        )
                    }
                    if (notifications.isNotEmpty()) {
                        clearNotificationUseCase(notifications.first().id)
                    }
                }
                refreshLockerContent(true)
            }
            is LockerAction.SetSelection -> {
                selectedIds.clear()
                selectedIds.addAll(viewEvent.items)
            }
            is LockerAction.SetPendingText -> pendingText = viewEvent.text
            LockerAction.PremiumClicked -> emit(OperationsEvent.ShowPremiumDialog)
            LockerAction.RequestFilesClicked -> emit(OperationsEvent.ShowRequestFiles)
            is LockerAction.GenerateRequestLink -> {
                emit(OperationsEvent.GeneratingLink)
                launch(GenerateLinkCoroutine(this, viewEvent.id))
            }
            is LockerAction.CloseClicked -> emit(OperationsEvent.Close)
            is LockerAction.RestoreConflict -> {
                // With a remembered choice, the conflict is resolved without a prompt and the
                // choice is marked to be kept.
                val savedAction = conflictAction
                if (savedAction != null) {
                    process(LockerAction.ResolveRestoreConflict(savedAction, true))
                } else {
                    emit(OperationsEvent.ShowRestoreConflict(viewEvent.treeObject, viewEvent.count, viewEvent.name))
                }
            }
            is LockerAction.ResolveRestoreConflict -> {
                val action = viewEvent.action
                if (viewEvent.remember) {
                    conflictAction = action
                }
                // trySend does not suspend; the channel has no buffer, so the answer is delivered
                // only if the restore flow is already waiting on it.
                conflictActionChannel.channel.trySend(action)
            }
            is LockerAction.ReloadLockers -> launch {
                lockerStateHandler.refreshState(getState(), ReloadStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.CancelSync -> launch {
                cancelSyncUseCase(listOf(viewEvent.item), viewEvent.type)
            }
            is LockerAction.CancelNotificationSync -> launch {
                cancelSyncForNotificationUseCase(viewEvent.id)
                // After a notification's sync is cancelled, a full reload follows so the list
                // reflects the change.
                process(LockerAction.Reload)
            }
            else -> Unit
        }
    }

    // Changes depth in place on the current state object without calling setState.
    fun setCurrentDepth(depth: Int) {
        getState().currentDepth = depth
    }

    fun onInfoClicked() {
        emit(OperationsEvent.ShowInfo)
    }

    fun checkNameAvailable(name: String): Boolean =
        isNameAvailable(sharedStateFlow.asStateFlow().value, name)

    companion object

    // Holds a default rendezvous Channel, which has no buffer.
    class ConflictActionChannel(
        val channel: Channel<SelsaNixRepository.RestoreConflictAction> = Channel()
    )
}
