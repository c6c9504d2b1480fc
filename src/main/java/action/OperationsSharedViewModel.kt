/*
 * Takes the locker screens' actions through process, which turns each LockerAction into a one-shot
 * event, a copy of the view state, or a coroutine that calls a use case and hands the work to one
 * of the delegated handlers along with small callback objects built from this instance. The base
 * class holds the SharedViewState. Handlers get a getState() snapshot and write back only through
 * those callbacks, and events go out through sendEffect under many alias names. Beside the view
 * state the class keeps mutable side state that some actions fill and others use up: queued paths,
 * selected ids, pending locker selections, files waiting for a locker, and a remembered
 * restore-conflict choice. Sort and order settings are read from the user list settings at start
 * and written back whenever they change.
 */
package action

import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.enums.ActionState.Companion.mapToActionState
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
import app.locker.action.*
import app.actionmenu.LockerMenuAction
import app.locker.fileops.LockerRepository
import app.locker.fileops.TreeNavigationActions
import app.locker.fileops.TreeNavigationStateHandler
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import operations.SharedState
import operations.StateWithInstruction
import app.monitoring.CrashContext
import mvi.StateStatus
import com.quarolia.domain.interfaces.logs.ErrorMonitor
import mvi.ViewEffect
import org.koin.core.context.GlobalContext
import base.viewmodel.error.BaseViewModel

/**
 * Dependencies without a default must be passed in by whoever creates the view model. Interface
 * delegation puts the members of NameAvailabilityChecker, TreeNavigationActions and
 * LockerRepository on this class, forwarding to operationsValidations, itemStateHandler and
 * lockerStateHandler, which the body also calls by name. Two TreeNavigationStateHandler instances
 * are held, and getTreeNavigationHandler picks one on each call.
 */
class OperationsSharedViewModel(
    internal val ioOperationsDispatcher: CoroutineDispatcher = getIoDispatcher(),
    internal val leaveShareUseCase: LeaveShareUseCase = LeaveShareUseCase(),
    internal val sendManageShareEventUseCase: SendManageShareEventUseCase = SendManageShareEventUseCase(),
    internal val operationAllowedUseCase: OperationAllowedUseCase = OperationAllowedUseCase(),
    internal val getFileUseCase: GetFileUseCase = GetFileUseCase(),
    internal val startMultiOperationsUseCase: StartMultiOperationsUseCase = StartMultiOperationsUseCase(),
    internal val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    internal val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase = IsFeatureToggleEnabledUseCase(),
    internal val getFeatureToggleIntValueUseCase: GetFeatureToggleIntValueUseCase = GetFeatureToggleIntValueUseCase(),
    internal val migrationCheckUseCase: MigrationCheckUseCase = MigrationCheckUseCase(),
    internal val verifyPendingSharesUseCase: VerifyPendingSharesUseCase = VerifyPendingSharesUseCase(),
    internal val removeSharedLockerUseCase: RemoveSharedLockerUseCase = RemoveSharedLockerUseCase(),
    internal val getShareSettingsUseCase: GetShareSettingsUseCase = GetShareSettingsUseCase(),
    internal val getNotificationUseCase: GetNotificationUseCase,
    internal val getNotificationByGroupAndType: GetNotificationByGroupAndTypeUseCase = GetNotificationByGroupAndTypeUseCase(),
    internal val clearNotificationUseCase: ClearNotificationUseCase,
    internal val userListSettingsUseCase: UserListSettingsUseCase = UserListSettingsUseCase(),
    internal val checkSyncProgressUseCase: CheckSyncProgressUseCase = CheckSyncProgressUseCase(),
    internal val renameFolderSyncProgressUseCase: RenameFolderSyncProgressUseCase = RenameFolderSyncProgressUseCase(),
    internal val moveFolderSyncProgressUseCase: MoveFolderSyncProgressUseCase = MoveFolderSyncProgressUseCase(),
    internal val onPermanentDeleteModalShownUseCase: OnPermanentDeleteModalShownUseCase = OnPermanentDeleteModalShownUseCase(),
    internal val onRestoreButtonTapUseCase: OnRestoreButtonTapUseCase = OnRestoreButtonTapUseCase(),
    internal val onRestoreAllButtonTapUseCase: OnRestoreAllButtonTapUseCase = OnRestoreAllButtonTapUseCase(),
    internal val onRestoreUndoButtonTapUseCase: OnRestoreUndoButtonTapUseCase = OnRestoreUndoButtonTapUseCase(),
    internal val identityValidatePasswordUseCase: IdentityValidatePasswordUseCase = IdentityValidatePasswordUseCase(),
    internal val getLocalIdentityUseCase: GetLocalIdentityUseCase = GetLocalIdentityUseCase(),
    internal val allowOperationMobileNetworkUseCase: AllowOperationMobileNetworkUseCase = AllowOperationMobileNetworkUseCase(),
    internal val getShareOrganizationUsersUseCase: GetShareOrganizationUsersUseCase,
    internal val getGenerateRequestLinkUseCase: GetGenerateRequestLinkUseCase,
    internal val cancelSyncUseCase: CancelSyncUseCase,
    internal val cancelSyncForNotificationUseCase: CancelSyncForNotificationUseCase,
    internal val clearUploadItemUseCase: ClearUploadItemUseCase,
    internal val clearUploadItemsFromFolderUseCase: ClearUploadItemsFromFolderUseCase,
    internal val retryAllSyncUseCase: RetryAllSyncUseCase,
    internal val retrySyncUseCase: RetrySyncUseCase,
    internal val retryAllDownloadSyncUseCase: RetryAllDownloadSyncUseCase,
    internal val checkIfSyncCurrentlyInProgressUseCase: CheckIfSyncInProgressUseCase,
    internal val checkSyncProgressInsideLockerUseCase: CheckSyncProgressInsideLockerUseCase,
    internal val sendFolderDeleteSuccessEventUseCase: SendFolderDeleteSuccessEventUseCase,
    internal val sendFolderRenameSuccessEventUseCase: SendFolderRenameSuccessEventUseCase,
    internal val sendFileRenameSuccessEventUseCase: SendFileRenameSuccessEventUseCase,
    internal val lockerStateHandler: LockerRepository,
    internal val treeNavigationStateHandler: TreeNavigationStateHandler,
    internal val treeNavigationStateHandlerV2: TreeNavigationStateHandler,
    internal val isUserPremiumUseCase: IsUserPremiumUseCase,
    internal val performanceMonitor: CrashContext,
    internal val operationsValidations: NameAvailabilityChecker,
    internal val itemStateHandler: TreeNavigationActions,
) : BaseViewModel<SharedViewState, LockerAction>(),
    NameAvailabilityChecker by operationsValidations,
    TreeNavigationActions by itemStateHandler,
    LockerRepository by lockerStateHandler {

    private val job = SupervisorJob()
    // Queue of paths from OpenPath. LinkedList.add appends at the tail and pop takes from the
    // head, so paths are followed in the order they were asked for. onError empties the queue.
    private val pendingPaths = LinkedList<String>()
    // Ids of the items picked in the list. SelectedItems replaces the whole list, and Download,
    // RemoveSelection and reset empty it.
    internal val selectedIds = arrayListOf<String>()
    var selectedContent: List<ContentItem> = emptyList()
    // Group ids from OpenGroup, added only for groups present in state. Being a list, it can hold
    // one id twice. Refresh empties it.
    private val openedGroupIds = arrayListOf<String>()

    init {
        // Builds the first state from the persisted sort, order and folders-first settings, so the
        // list starts sorted as the user last chose. This block runs before the properties
        // declared below it are initialised, so setState here must not depend on them.
        val state = SharedViewState(
            stateStatus = StateStatus.Idle,
            sortSelector = userListSettingsUseCase.sortSelector,
            orderSelector = userListSettingsUseCase.orderSelector,
            foldersFirst = userListSettingsUseCase.sortFoldersFirst,
        )
        setState(state)
    }

    // Locker ids for which SelectLockerInNavigation has started a selection, checked before
    // starting another. The shown code only adds ids, so a repeated request for the same id does
    // nothing.
    internal val pendingSelectionIds = arrayListOf<String>()
    // Carries RestoreConflictResolved answers out of process. Only the send side is in this class.
    internal val conflictActionChannel = ConflictActionChannel()
    // Files from an Upload that came while no locker was selected. openLocker uploads them into
    // the locker it opens and then clears this field.
    internal var selectedFiles: List<FileData>? = null
    private var pendingText: String? = null
    // The conflict answer kept when the user chose to apply it to all. RestoreItems sets it back
    // to null at the start of each restore, so the choice lasts for one restore run only.
    private var conflictAction: SelsaNixRepository.RestoreConflictAction? = null

    // Emits the migration event matching the locker versions present
    internal fun checkLockerVersions() {
        // Example: lockers at "1.0.0" and "2.0.0" emit MigrationMixedVersions, only "1.0.0" emits
        // MigrationV1Found, only "2.0.0" emits MigrationV2Only, and with neither version present
        // nothing is emitted.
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

    // The NEW_TRANSFERS toggle is read on every call, not cached, so a change to the toggle takes
    // effect at the next navigation action. Every navigation call in process goes through here.
    internal fun getTreeNavigationHandler(): TreeNavigationStateHandler =
        when (isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)) {
            true -> treeNavigationStateHandlerV2
            false -> treeNavigationStateHandler
        }

    // Used by both RenameFile and RenameFolder. It passes the current state snapshot and
    // showProgress to itemStateHandler, plus two callbacks bound to this item and its new name, so
    // results come back through those callbacks and not through a return value.
    internal suspend fun renameItem(name: String, item: ContentItem) {
        itemStateHandler.renameItem(
            name,
            item,
            getState(),
            ::showProgress,
            MoveItemAction(this, item, name),
            ItemTypeAction(item, this),
        )
    }

    // A leave call is made only for lockers with more than one shared email and a non-null
    // identityKeyId, so the empty-string fallback is never reached. Example: lockers with 1, 2 and
    // 3 emails give leave calls for the last two. All lockers, shared or not, then go to
    // uploadItems. Because each leave call is suspending, they run one after another before that.
    internal suspend fun leaveShares(lockers: List<LockerItem>) {
        lockers.filter { it.sharedEmails.size > 1 }.forEach { locker ->
            if (locker.lockerItem.identityKeyId != null) {
                leaveShareUseCase(locker.lockerItem.itemId, locker.lockerItem.identityKeyId ?: "")
            }
        }
        lockerStateHandler.uploadItems(
            lockers,
            ::showProgress,
            LockersCountStateAction(this, lockers),
            HideLoadingAction(this),
        )
    }

    // Emptying the queue first means a later ContinueNavigation does not follow paths left over
    // from navigation that failed.
    override fun onError(error: Throwable) {
        pendingPaths.clear()
        super.onError(error)
    }

    // The message is sent to the ErrorMonitor found through Koin's global context only when it is
    // non-null. NetworkConnectionException maps to CommonType.NetworkError and every other
    // throwable maps to UnknownError. The state is not touched; only the Error event is emitted.
    fun handleError(error: Throwable) {
        error.message?.let { GlobalContext.get().get<ErrorMonitor>().notify(it) }
        val errorType: ErrorType =
            if (error is NetworkConnectionException) CommonType.NetworkError else UnknownError
        emit(OperationsEvent.Error(errorType))
    }

    // Handles at most one path per call. While the state is Loading the path stays queued, until
    // ContinueNavigation calls again. A popped path that matches none of the current items is
    // dropped without any event. Example: OpenPath("/a") during a load keeps "/a" queued.
    suspend fun processPendingPath() {
        if (pendingPaths.isNotEmpty() && getState().stateStatus != StateStatus.Loading) {
            val pending = pendingPaths.pop()
            getState().currentItems.firstOrNull { it.path == pending }?.let { item ->
                getTreeNavigationHandler().itemClick(item, SetStateLambda(this), SendEventLambda(this), getState(), false)
            }
        }
    }

    // The REQUEST_FILES toggle's integer value, together with the premium flag, decides the action
    // state.
    fun getActionState(): ActionState = getFeatureToggleIntValueUseCase(FeatureToggle.REQUEST_FILES).mapToActionState(isUserPremiumUseCase())

    // Returns null and does nothing when no locker is selected. The Upload action covers that case
    // by keeping the files in selectedFiles.
    fun uploadFiles(files: List<FileData>) = getState().selectedLocker?.let { locker ->
        launch(UploadFilesCoroutine(this, files, locker))
    }

    // The state is updated first and then the value is persisted from it, so the stored setting
    // always matches what the screen shows.
    fun setOrderSelector(order: OrderSelector) {
        setState(getState().copy(orderSelector = order))
        userListSettingsUseCase.orderSelector = getState().orderSelector
    }

    fun refreshLockerContent(shouldRefresh: Boolean) {
        launch(HandleRefreshCoroutine(shouldRefresh, this))
    }

    // True only when a moving selection exists and its list is not empty. A null viewState value
    // counts as no selection.
    fun hasSelectedItems(): Boolean =
        !viewState.value?.selectedMovingItems?.second.isNullOrEmpty()

    // With no user this gives false, and a non-business user gives true. A business user gets true
    // only when guestSharing is true; missing share settings count as false.
    fun isSharingAllowed(): Boolean {
        return getState().user?.let { user ->
            if (user.isBusinessUser()) {
                getState().shareSettings?.guestSharing == true
            } else {
                true
            }
        } ?: false
    }

    // True exactly when isShareRead is true and the role is not EDITOR. Example: with no locker
    // selected, isShareRead != true holds, so the negation gives false.
    fun isReadOnlyShare(): Boolean = (getState().selectedLocker?.isShareRead != true ||
        getState().selectedLocker?.accessRole == RoleType.EDITOR).not()

    fun isTrashBinEnabled(): Boolean = isFeatureToggleEnabledUseCase(FeatureToggle.TRASH_BIN)

    fun isEditor(): Boolean = getState().selectedLocker?.accessRole == RoleType.EDITOR

    // Branches that are not inside launch run at once on the caller's thread. Inside launch,
    // getState() is read when the coroutine runs, not when the action came in. Actions not listed
    // fall through to else and are ignored.
    fun process(viewEvent: LockerAction) {
        when (viewEvent) {
            is LockerAction.ExitClicked -> emit(OperationsEvent.Close)
            is LockerAction.NavigateToSubscriptions -> emit(LockersEvent.NavigateToSubscriptions)
            is LockerAction.ClearItem -> launch {
                // The upload entry is cleared first, and the locker is refreshed afterwards in the
                // same coroutine so the list no longer shows it.
                clearUploadItemUseCase(viewEvent.item.id)
                lockerStateHandler.refreshLocker(getState(), UpdateStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.ClearAllItems -> launch {
                // With no folder selected, the coroutine returns and nothing is cleared or
                // refreshed.
                val id = getState().selectedFolder?.id ?: return@launch
                clearUploadItemsFromFolderUseCase(id)
                lockerStateHandler.refreshLocker(getState(), UpdateNewStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.RetryUpload -> launch {
                retrySyncUseCase(viewEvent.item.id)
                lockerStateHandler.refreshLocker(getState(), RefreshViewStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.RetryUploadAll -> launch {
                retryAllSyncUseCase(false)
                lockerStateHandler.refreshLocker(getState(), SetStateOnNewStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.RetryDownloadAll -> launch {
                // Unlike the other retry branches, this one does not refresh the locker
                // afterwards.
                retryAllDownloadSyncUseCase(viewEvent.notificationId)
            }
            is LockerAction.ResetNavigation -> launch {
                // scrollStack and currentScrollPosition are changed in place on the current state
                // object without setState. Observers see the change only when clearItems' callback
                // sets a new state.
                val state = getState()
                state.scrollStack.clear()
                state.currentScrollPosition = 0
                getTreeNavigationHandler().clearItems(
                    getState(),
                    ResetSelectionStateLambda(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.MobileDataEnabled -> {
                // The mobile-data permission is saved before the files are sent on, so the
                // operation that follows is already allowed.
                allowOperationMobileNetworkUseCase(true)
                emit(OperationsEvent.ProceedWithFiles(viewEvent.files))
            }
            is LockerAction.CheckSharing -> {
                // Example: a non-business user gives false == false, which is true. A business
                // user with guestSharing on gives true == true, also true. Without it, true ==
                // false gives false. These are the same results as isSharingAllowed.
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
                // A new state is set only when the check has not run yet or the result changed, so
                // repeated checks do not push identical states to observers.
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
            is LockerAction.Fetch -> {
                // The loading state is set before the coroutine starts, so the screen shows
                // loading even before fetchOperations begins. The results come back through the
                // SetStateLambda listener.
                setState(getState().toLoading())
                val listener = SetStateLambda(this)
                val newTransfers = isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)
                // Without the pending invitations: they wait among the notifications (the share event fetches them itself).
                launch { fetchOperations(false, listener) }
            }
            is LockerAction.ChangeSortSelector -> {
                // The state changes first and the setting is then saved from it, as with
                // setOrderSelector.
                setState(getState().copy(sortSelector = viewEvent.sortSelector))
                userListSettingsUseCase.sortSelector = getState().sortSelector
            }
            is LockerAction.SwitchOrderSelector -> {
                // Toggles: ASCENDING becomes DESCENDING, and any other value becomes ASCENDING.
                val selector = OrderSelector.ASCENDING
                setOrderSelector(if (getState().orderSelector == selector) OrderSelector.DESCENDING else selector)
            }
            is LockerAction.ChangeOrderSelector -> setOrderSelector(viewEvent.orderSelector)
            is LockerAction.ChangeFoldersFirst -> {
                setState(getState().copy(foldersFirst = viewEvent.foldersFirst))
                userListSettingsUseCase.sortFoldersFirst = getState().foldersFirst
            }
            is LockerAction.RefreshSelectedFolder -> launch {
                getTreeNavigationHandler().resetItems(SetStateOnItemLambda(this@OperationsSharedViewModel), getState())
            }
            is LockerAction.OnBackPressed -> launch {
                // refresh suspends inside this coroutine, so backState is set to Finished only
                // after the refresh has returned.
                getTreeNavigationHandler().refresh(
                    RefreshStateLambda(this@OperationsSharedViewModel),
                    HandleEventLambda(this@OperationsSharedViewModel),
                    getState()
                )
                setState(getState().copy(backState = operations.BackState.Finished))
            }
            is LockerAction.ItemClick -> {
                // Files open at once. A removed locker shows its dialog and returns before any
                // navigation starts. Folders and live lockers are opened by the navigation handler
                // in a coroutine.
                val item = viewEvent.item
                if (item is FileItem) {
                    emit(OperationsEvent.OpenFile(item))
                } else {
                    if (item is LockerItem && item.isRemoved) {
                        emit(OperationsEvent.ShowRemovedLocker(item.title, item.id, item.groupTitle))
                        return
                    }
                    launch {
                        getTreeNavigationHandler().itemClick(
                            viewEvent.item,
                            UpdateStateFromItemLambda(this@OperationsSharedViewModel),
                            SendEventLambda(this@OperationsSharedViewModel),
                            getState(),
                            viewEvent.fromNavMenu
                        )
                    }
                }
            }
            is LockerAction.HomeClick -> launch {
                // Any open dialog is dismissed before navigation clears back to the top level.
                emit(OperationsEvent.DismissDialog)
                getTreeNavigationHandler().clearItems(
                    getState(),
                    UpdateLockerStateLambda(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.OpenFolderCreation -> emit(OperationsEvent.ShowCreateOptions)
            is LockerAction.OpenFileChooser -> emit(OperationsEvent.ShowFilePicker)
            is LockerAction.LaunchCamera -> emit(LockersEvent.LaunchCamera)
            is LockerAction.CreateFolder -> launch {
                itemStateHandler.createFolder(
                    viewEvent.name,
                    getState(),
                    ::showProgress,
                    CloseDialogAction(this@OperationsSharedViewModel),
                    ShowEmptyStateAction(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.RenameFile -> launch {
                // Progress is shown before the rename starts. The result comes back through the
                // callbacks made in renameItem.
                emit(OperationsEvent.ShowProgress)
                renameItem(viewEvent.name, viewEvent.item)
            }
            is LockerAction.Download -> {
                // The selection is cleared before the permission check, so it is gone even when
                // the download is refused. With no locker selected, an allowed download does
                // nothing.
                selectedIds.clear()
                emit(OperationsEvent.SelectionCleared)
                when (operationAllowedUseCase()) {
                    true -> getState().selectedLocker?.let { locker ->
                        launch { handleFilesDownload(viewEvent.files, locker) }
                    }
                    false -> emit(OperationsEvent.OperationNotAllowed(viewEvent.files))
                }
            }
            is LockerAction.Upload -> {
                if (getState().selectedLocker != null) {
                    uploadFiles(viewEvent.files)
                } else {
                    selectedFiles = viewEvent.files
                }
            }
            is LockerAction.UploadOptionsClicked -> emit(OperationsEvent.ShowUploadOptions)
            is LockerAction.RenameFolder -> launch {
                emit(OperationsEvent.ShowProgress)
                renameItem(viewEvent.name, viewEvent.item)
            }
            is LockerAction.DeleteItems -> launch {
                // Progress is emitted in both outcomes. When checkSyncProgressUseCase reports a
                // sync running for these items, nothing is deleted and SyncInProgressDelete is
                // emitted.
                emit(OperationsEvent.ShowProgress)
                if (!checkSyncProgressUseCase(viewEvent.items)) {
                    val items = viewEvent.items
                    itemStateHandler.deleteItems(
                        items,
                        getState(),
                        ::showProgress,
                        FolderDeleteSuccessAction(this@OperationsSharedViewModel, items),
                        ItemsTypeStateAction(this@OperationsSharedViewModel, items)
                    )
                } else {
                    emit(OperationsEvent.SyncInProgressDelete)
                }
            }
            is LockerAction.DeleteMultiLockerItems -> launch {
                // Each trash item is paired with its locker. first throws NoSuchElementException
                // if an item's lockerId is not among the loaded lockers, so every id must be
                // present.
                val pairs = viewEvent.toDelete.map { trashItem ->
                    Pair(getState().lockers.first { it.id == trashItem.lockerId }, trashItem.content)
                }
                val items = viewEvent.toDelete.toList()
                itemStateHandler.deleteMultiLockerItems(
                    ArrayList(pairs),
                    getState(),
                    viewEvent.clearTrashBin,
                    ShowLoadingAction(this@OperationsSharedViewModel),
                    TrashSelectionAction(viewEvent.showMessages, this@OperationsSharedViewModel, items, ArrayList(pairs)),
                    TrashTypeSelector(viewEvent.showMessages, this@OperationsSharedViewModel, items)
                )
            }
            is LockerAction.MoveItemsTo -> launch {
                // Same sync check as DeleteItems. The target key is the open folder's path, or an
                // empty string when no folder is open.
                emit(OperationsEvent.ShowProgress)
                if (!checkSyncProgressUseCase(viewEvent.items)) {
                    val items = viewEvent.items
                    val key = getState().selectedFolder?.path.orEmpty()
                    itemStateHandler.moveItems(
                        key,
                        items,
                        getState(),
                        ::showProgress,
                        MoveItemsLaunchAction(this@OperationsSharedViewModel, items, key),
                        ItemsCountStateAction(this@OperationsSharedViewModel, items)
                    )
                } else {
                    emit(OperationsEvent.SyncInProgressMove)
                }
            }
            is LockerAction.RestoreItems -> launch {
                // Example: restoring two folders gives count 2, noFiles true and noFolders false.
                // These values decide how the callbacks report the result.
                conflictAction = null
                val pairs = viewEvent.toRestore.map { trashItem ->
                    Pair(getState().lockers.first { it.id == trashItem.lockerId }, trashItem.content)
                }
                val count = viewEvent.toRestore.size
                val noFiles = viewEvent.toRestore.none { it.content is FileItem }
                val noFolders = viewEvent.toRestore.none { it.content is FolderItem }
                itemStateHandler.restoreItems(
                    ArrayList(pairs),
                    getState(),
                    viewEvent.undoOperation,
                    ::showProgress,
                    LockerGroupingAction(this@OperationsSharedViewModel, viewEvent.restoreTrashBin, noFiles, count, noFolders, ArrayList(pairs)),
                    ProgressStateAction(this@OperationsSharedViewModel, viewEvent.restoreTrashBin, noFiles, count, noFolders),
                    ItemsRestorationCoroutine(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.RemoveSelection -> {
                // Same clearing as the start of Download, without the download.
                selectedIds.clear()
                emit(OperationsEvent.SelectionCleared)
            }
            is LockerAction.SelectMovingItems -> {
                // The open locker is stored with the selections, and this pair feeds
                // hasSelectedItems and stateWithInstruction. With no locker open the action is
                // ignored.
                val locker = getState().selectedLocker
                if (locker != null) {
                    setState(getState().copy(selectedMovingItems = Pair(locker, viewEvent.selections)))
                    emit(OperationsEvent.ItemsSelected(viewEvent.selections.size))
                }
            }
            is LockerAction.MoveItems -> {
                // The target is the folder open when the move is confirmed, read inside the
                // coroutine. Nothing is moved if there is no folder or no stored selection.
                // selectedMovingItems is not cleared here.
                emit(OperationsEvent.DismissDialog)
                launch {
                    val path = getState().selectedFolder?.path
                    val items = getState().selectedMovingItems?.second
                    if (items != null && path != null) {
                        itemStateHandler.moveItems(
                            path,
                            items,
                            getState(),
                            ::showProgress,
                            MoveItemsLaunchAction(this@OperationsSharedViewModel, items, path),
                            ItemsCountStateAction(this@OperationsSharedViewModel, items)
                        )
                    }
                }
            }
            is LockerAction.CancelMoveItems -> {
                // Clearing the pair makes stateWithInstruction fall back to null.
                emit(OperationsEvent.DismissDialog)
                setState(getState().copy(selectedMovingItems = null))
            }
            is LockerAction.UnselectSelectedLocker -> getState().selectedLocker = null
            is LockerAction.Refresh -> {
                // Loading is shown and the migration check is flagged before the full reload.
                // Opened groups are forgotten.
                setState(getState().toLoading())
                migrationCheckUseCase.needToCheck(true)
                refreshLockerContent(true)
                openedGroupIds.clear()
            }
            // An update that names the open locker reloads it alone; any other reloads all lockers.
            is LockerAction.RefreshSingleLocker -> refreshLockerContent(getState().selectedLocker?.treeItem?.itemId != viewEvent.itemId)
            is LockerAction.OpenGroup -> {
                // Unknown group ids are ignored, and known ones put the state into Loading.
                if (getState().groups.any { it.id == viewEvent.groupId }) {
                    setState(getState().toLoading())
                    openedGroupIds.add(viewEvent.groupId)
                    setState(getState().copy(stateStatus = StateStatus.Loading))
                }
            }
            is LockerAction.SelectLockerInNavigation -> {
                // A known locker is opened at once, unless it is already the selected one, which
                // gets a full Refresh instead. An unknown id is retried once after a wait. Both
                // paths return so that no more of process runs.
                val lockerId = viewEvent.lockerId
                if (!pendingSelectionIds.contains(lockerId)) {
                    val known = getState().lockers.firstOrNull { it.id == lockerId }
                    if (known != null) {
                        launch {
                            pendingSelectionIds.add(lockerId)
                            if (pendingSelectionIds.contains(lockerId)) {
                                if (lockerId != getState().selectedLocker?.id) {
                                    getState().lockers.firstOrNull { it.id == lockerId }?.let { locker ->
                                        openLocker(locker)
                                    }
                                } else {
                                    process(LockerAction.Refresh)
                                }
                            }
                        }
                        return
                    }
                    // For an id not yet in the list, the code waits and then matches on id, as
                    // above.
                    launch {
                        pendingSelectionIds.add(lockerId)
                        // Give the new locker time to appear before opening it
                        delay(10000L)
                        // The state is read again after the 10000 ms wait, so a locker that
                        // arrived meanwhile is found. If it is still missing, nothing happens and
                        // no event is emitted.
                        if (pendingSelectionIds.contains(lockerId)) {
                            val itemId = getState().selectedLocker?.id
                            if (lockerId != itemId) {
                                getState().lockers.firstOrNull { it.id == lockerId }?.let { locker ->
                                    openLocker(locker)
                                }
                            } else {
                                process(LockerAction.Refresh)
                            }
                        }
                    }
                    return
                }
            }
            is LockerAction.RenameLocker -> launch {
                // The new name and the item go to lockerStateHandler.shareItem, with showProgress
                // and a loading callback.
                lockerStateHandler.shareItem(
                    viewEvent.name,
                    viewEvent.item,
                    ::showProgress,
                    ShowLoadingAction(this@OperationsSharedViewModel)
                )
            }
            is LockerAction.DeleteLockers -> launch {
                leaveShares(viewEvent.items)
            }
            is LockerAction.OpenPath -> launch {
                // The path is queued before the attempt, so during a load it waits for
                // ContinueNavigation.
                pendingPaths.add(viewEvent.path)
                processPendingPath()
            }
            is LockerAction.SelectLockerInShare -> {
                // Analytics is sent first. The locker is then set in state before the event, so
                // the manage-share screen finds it already selected.
                sendManageShareEventUseCase(viewEvent.analyticsLabel)
                setState(getState().copy(selectedLocker = viewEvent.locker))
                emit(OperationsEvent.OpenManageShare(viewEvent.locker, viewEvent.analyticsLabel))
            }
            is LockerAction.CheckPendingShares -> launch {
                verifyPendingSharesUseCase(getState().lockers)
            }
            is LockerAction.RemoveSharedLocker -> {
                // The refresh call below runs inside this coroutine, so it waits for the removal
                // to finish.
                setState(getState().toLoading())
                launch {
                    // The notification lookup tries the locker id first and falls back to the
                    // group with type ACCESS_TO_GROUP_REMOVED. Only the first match is cleared,
                    // then all lockers reload.
                    removeSharedLockerUseCase(viewEvent.lockerId)
                    var notifications = getNotificationUseCase(viewEvent.lockerId)
                    if (notifications.isEmpty()) {
                        notifications = getNotificationByGroupAndType(
                            viewEvent.group,
                            NotificationType.ACCESS_TO_GROUP_REMOVED
                        )
                    }
                    if (notifications.isNotEmpty()) {
                        clearNotificationUseCase(notifications.first().id)
                    }
                    refreshLockerContent(true)
                }
            }
            is LockerAction.SelectedItems -> {
                // Replaces the whole selection, not adds to it.
                selectedIds.clear()
                selectedIds.addAll(viewEvent.selectedItemIds)
            }
            is LockerAction.SetPendingText -> pendingText = viewEvent.text
            LockerAction.UpgradePlan -> emit(OperationsEvent.ShowPremiumDialog)
            LockerAction.RequestFilesClicked -> emit(OperationsEvent.ShowRequestFiles)
            is LockerAction.GenerateRequestLink -> {
                // GeneratingLink is emitted before the coroutine starts, so the screen can show it
                // while the link is made.
                emit(OperationsEvent.GeneratingLink)
                launch { generateRequestLink(viewEvent.locker) }
            }
            is LockerAction.CloseClicked -> emit(OperationsEvent.Close)
            is LockerAction.RestoreConflict -> {
                // When an apply-to-all choice was kept in this restore run, the conflict is
                // answered with it and applyToAll true, and no dialog is shown.
                val savedAction = conflictAction
                if (savedAction != null) {
                    process(LockerAction.RestoreConflictResolved(savedAction, true))
                } else {
                    emit(LockersEvent.RestoreConflictDialog(viewEvent.item, viewEvent.conflicts, viewEvent.proposedName))
                }
            }
            is LockerAction.RestoreConflictResolved -> {
                // The answer is kept only when applyToAll is set. trySend on the default
                // unbuffered Channel delivers only to a receiver already suspended on it, and the
                // result of trySend is not checked.
                val action = viewEvent.resolution
                if (viewEvent.applyToAll) {
                    conflictAction = action
                }
                conflictActionChannel.channel.trySend(action)
            }
            is LockerAction.RefreshLockersLevel -> launch {
                lockerStateHandler.refreshLocker(getState(), ReloadStateLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.ContentLoaded -> setState(getState().copy(isItemsLoaded = false))
            is LockerAction.ContinueNavigation -> launch { processPendingPath() }
            is LockerAction.CancelOperation -> launch {
                // The single operation id is wrapped in a list to suit the cancel call.
                cancelSyncUseCase(listOf(viewEvent.operationId), viewEvent.type)
            }
            is LockerAction.CancelAllOperationsForNotification -> launch {
                // The cancel finishes before the full Refresh, because both run in order inside
                // this coroutine.
                cancelSyncForNotificationUseCase(viewEvent.notificationId)
                process(LockerAction.Refresh)
            }
            is LockerAction.CreateLocker -> launch {
                // Without a root folder in state the coroutine returns and no locker is created.
                val root = getState().rootFolderItem ?: return@launch
                lockerStateHandler.createRootFolder(viewEvent.name, root, ::showProgress, CreateQueuedLockersLambda(this@OperationsSharedViewModel))
            }
            is LockerAction.MoveToTrash -> launch {
                // Each locker's items go back to the trash of that locker.
                viewEvent.items.groupBy { it.lockerId }.forEach { (lockerId, trashItems) ->
                    val items = trashItems.map { it.content }
                    // Items are grouped by locker, one call per group. Example: items from lockers
                    // A, A and B make two calls. Each call gets a state copy with that locker
                    // selected; the real state is not changed. A lockerId missing from the loaded
                    // lockers makes first throw.
                    itemStateHandler.softDeleteItems(
                        items,
                        getState().copy(selectedLocker = getState().lockers.first { it.id == lockerId }),
                        ::showProgress,
                        RemovedItemsStateAction(this@OperationsSharedViewModel, items),
                        ItemsFolderStateAction(this@OperationsSharedViewModel, items)
                    )
                }
            }
            is LockerAction.SoftDeleteItems -> launch {
                // Unlike MoveToTrash, these items are taken to belong to the locker selected now.
                val items = viewEvent.items
                itemStateHandler.softDeleteItems(
                    items,
                    getState(),
                    ::showProgress,
                    RemovedItemsStateAction(this@OperationsSharedViewModel, items),
                    ItemsFolderStateAction(this@OperationsSharedViewModel, items)
                )
            }
            is LockerAction.BiometricPrompt -> launch { verifyBiometricPasswordCoroutine(this@OperationsSharedViewModel, viewEvent.pass) }
            else -> Unit
        }
    }

    // Alias of process under the name another caller uses.
    fun processViewEvent(uiEvent: LockerAction) = process(uiEvent)
    fun handle(action: LockerAction) = process(action)

    /** While items are picked to move: selecting, with the folder open now as where they would go. */
    val stateWithInstruction: StateFlow<StateWithInstruction?> = viewState
        .map { state -> state?.selectedMovingItems?.let { StateWithInstruction(SharedState.Selecting, state.selectedFolder, it.second) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Reloads all lockers, as Refresh does, but without setting Loading or the migration check.
    fun refreshAll() = refreshLockerContent(true)

    // Handed to the handlers as a function reference, so they can show progress without knowing
    // about events.
    private fun showProgress() = emit(OperationsEvent.ShowProgress)

    // Opens the locker through the navigation handler before any pending files are uploaded, so
    // uploadFiles sees the locker selected.
    private suspend fun openLocker(locker: LockerItem) {
        getTreeNavigationHandler().itemClick(locker, SetStateLambda(this), SendEventLambda(this), getState(), false)
        // Files picked while no locker was open (LockerAction.Upload kept them) go into it, as restoreNavigationStateCoroutine hands them on.
        selectedFiles?.let { uploadFiles(it) }
        // Cleared after the upload is launched, so the same files are not uploaded again into the
        // next locker opened.
        selectedFiles = null
    }

    // The screens' one-shot events, under the names the pieces use.
    fun emit(event: ViewEffect) = sendEffect(event)
    fun postEvent(event: ViewEffect) = sendEffect(event)
    fun emitEvent(event: ViewEffect) = sendEffect(event)
    fun sendEvent(event: ViewEffect) = sendEffect(event)
    fun handleEvent(event: ViewEffect) = sendEffect(event)
    fun postLockersEvent(event: ViewEffect) = sendEffect(event)

    // The action sheets' names for the same calls.
    val viewStateFlow get() = viewState
    // The share screens' names: the state, and the groups opened out in the access list (none yet).
    val sharedViewState get() = viewState
    val expandedGroupIds = mutableSetOf<String>()
    val sharedState get() = viewState
    val viewEffect get() = events
    val isSharingEnabled get() = isSharingAllowed()
    // Reads the flag from the current state on each access.
    val isShareOutsideEnabled get() = isSelreMexEnabled()
    fun isSelreMexEnabled() = getState().isSelreMexEnabled
    @Suppress("UNCHECKED_CAST")
    fun <T> currentViewState(): T = getState() as T
    fun dispatch(action: LockerAction) = process(action)
    fun onAction(action: LockerAction) = process(action)
    fun dismissDialog() = emit(OperationsEvent.DismissDialog)
    fun dismissOperationResult() = emit(OperationsEvent.DismissDialog)

    // Before a delete from a sheet the earlier selection is dropped, so the delete acts on its own items.
    fun reset() = selectedIds.clear()
    // Alias of reset for the delete sheets.
    fun prepareForDelete() = reset()

    // Items go to the trash only where the trash is on and the open locker may be changed.
    fun canMoveToTrash(): Boolean = isTrashBinEnabled() && !isReadOnlyShare()

    // The trash summary sheet's rows: info, restore all, delete all for good, close.
    fun trashSummaryActions() = listOf(LockerMenuAction.INFO, LockerMenuAction.RESTORE_ALL, LockerMenuAction.DELETE_ALL, LockerMenuAction.CLOSE)

    // Changes the current state object in place without setState, so no new state is emitted.
    fun setCurrentDepth(depth: Int) {
        getState().currentScrollPosition = depth
    }

    /** An operation from a message (its undo) starts: the progress shows. */
    fun onStart() = showProgress()

    fun onInfoClicked() {
        emit(OperationsEvent.ShowInfo)
    }

    // The shared-lockers screen's names.
    fun onEvent(event: LockerAction) = process(event)
    val effects get() = events
    // Java callers see this method as currentLockerState.
    @JvmName("currentLockerState")
    fun currentState() = getState()
    fun isReadOnly() = isReadOnlyShare()
    fun isSelecting() = hasSelectedItems()
    fun currentActionState() = getActionState()
    fun canChangeAccess() = isSharingAllowed()
    fun saveScrollPosition(position: Int) = setCurrentDepth(position)

    // Uses the delegated isFolderNameAvailable with viewState.value, which may be null, not
    // getState().
    fun checkNameAvailable(name: String): Boolean =
        isFolderNameAvailable(viewState.value, name)
    fun isValidName(name: String) = checkNameAvailable(name)

    /** The open locker is the user's own (not one shared with them, or shared by them). */
    val isOwnerView get() = getState().selectedLocker?.let { !it.isSharedLocker || it.isShareOwner } ?: true

    companion object

    // Wraps a rendezvous Channel. With no buffer, a value is handed over only when a receiver is
    // waiting at that moment.
    class ConflictActionChannel(
        val channel: Channel<SelsaNixRepository.RestoreConflictAction> = Channel()
    )
}
