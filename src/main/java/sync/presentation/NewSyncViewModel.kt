/*
 * Turns sync list actions into use case calls, settings writes, one-off events or flips of section
 * expansion flags in the view state. Building the view model issues a Refresh, which watches the
 * work infos matched by the handler's query and passes them as a flow, with this view model, to
 * LoadSyncDataCoroutine to load. mergeStatuses brings an observable list into line with a new
 * snapshot in place, so rows that stay keep their positions.
 */
package sync.presentation

import androidx.lifecycle.asFlow
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.sync.CancelAllInProgressPendingSyncUseCase
import com.quarolia.domain.usecase.sync.CancelAllPendingSyncUseCase
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import com.quarolia.domain.usecase.sync.ClearCompletedOnlySyncDataUseCase
import com.quarolia.domain.usecase.sync.ClearSyncDataUseCase
import com.quarolia.domain.usecase.sync.ObserveSyncDataUseCase
import com.quarolia.domain.usecase.sync.RetryAllSyncUseCase
import com.quarolia.domain.usecase.sync.RetrySyncUseCase
import androidx.compose.runtime.snapshots.SnapshotStateList as ItemList
import base.viewmodel.error.BaseViewModel2
import kotlinx.coroutines.flow.update
import androidx.work.WorkManager as RootFolderTracker
import workquery.WorkQueryHandler

class NewSyncViewModel(
    val workManager: RootFolderTracker,
    val workQueryHandler: WorkQueryHandler,
    val observeSyncDataUseCase: ObserveSyncDataUseCase,
    val clearSyncDataUseCase: ClearSyncDataUseCase,
    val retryAllSyncUseCase: RetryAllSyncUseCase,
    val cancelAllPendingSyncUseCase: CancelAllPendingSyncUseCase,
    val cancelAllInProgressPendingSyncUseCase: CancelAllInProgressPendingSyncUseCase,
    val clearCompletedOnlySyncDataUseCase: ClearCompletedOnlySyncDataUseCase,
    val cancelSyncUseCase: CancelSyncUseCase,
    val retrySyncUseCase: RetrySyncUseCase,
    val settingsRepository: SettingsRepository
) : BaseViewModel2<SyncViewState, SyncListAction>(SyncViewState()) {
    var isSyncing: Boolean = false
    var syncDataStatus: SyncDataStatus? = null
    var isSyncCancelled: Boolean = false

    init {
        // Runs after the fields above are set, since Kotlin runs initializers in textual order, so
        // loading starts as soon as the view model exists.
        handleIntent(SyncListAction.Refresh)
    }

    override fun handleIntent(viewIntent: SyncListAction) {
        when (viewIntent) {
            is SyncListAction.Refresh -> {
                // asFlow emits the LiveData's current list of work infos and then each change, for
                // as long as it is collected.
                val syncData = workManager.getWorkInfosLiveData(workQueryHandler.query()).asFlow()

                launchOn { LoadSyncDataCoroutine(this@NewSyncViewModel, syncData).load() }
            }
            is SyncListAction.Dismiss -> {
                launchOn {
                    clearSyncDataUseCase()
                }
            }
            is SyncListAction.CancelAllInProgressPending -> {
                launchOn {
                    cancelAllInProgressPendingSyncUseCase(viewIntent.isDownload)
                }
            }
            is SyncListAction.CancelAllPending -> {
                launchOn {
                    cancelAllPendingSyncUseCase(viewIntent.isDownload)
                }
            }
            is SyncListAction.CleanAllCompleted -> {
                launchOn {
                    clearCompletedOnlySyncDataUseCase(viewIntent.isDownload)
                }
            }
            is SyncListAction.RetryAllErrors -> {
                launchOn {
                    retryAllSyncUseCase(viewIntent.isDownload)
                }
            }
            is SyncListAction.CancelProgress -> {
                // The use case takes a list of ids, so the single id is wrapped.
                launchOn { cancelSyncUseCase(listOf(viewIntent.id)) }
            }
            is SyncListAction.Retry -> {
                launchOn { retrySyncUseCase(viewIntent.id) }
            }
            is SyncListAction.OpenDownloadedFile -> {
                // emit suspends, so the event is sent from a coroutine rather than directly.
                launchOn { intents.emit(OpenDownloadedFileEvent(viewIntent.fileName)) }
            }
            is SyncListAction.SetAutoSync -> settingsRepository.enableAutoSync(viewIntent.enabled)
            is SyncListAction.SetNotify -> settingsRepository.enableSyncNotify(viewIntent.enabled)
            is SyncListAction.CompletedExpand -> {
                // Each expand action flips one of two flags picked by isDownload. For example,
                // CompletedExpand(isDownload = true) with completedDownloadsExpanded false makes
                // it true and leaves the uploads flag alone. update may run the lambda again under
                // contention, so it must stay free of side effects.
                mutableState.update { old ->
                    if (viewIntent.isDownload) {
                        old.copy(completedDownloadsExpanded = !old.completedDownloadsExpanded)
                    } else {
                        old.copy(completedUploadsExpanded = !old.completedUploadsExpanded)
                    }
                }
            }
            is SyncListAction.PendingExpand -> {
                mutableState.update { old ->
                    if (viewIntent.isDownload) {
                        old.copy(pendingDownloadsExpanded = !old.pendingDownloadsExpanded)
                    } else {
                        old.copy(pendingUploadsExpanded = !old.pendingUploadsExpanded)
                    }
                }
            }
            is SyncListAction.ProgressExpand -> {
                mutableState.update { old ->
                    if (viewIntent.isDownload) {
                        old.copy(inProgressDownloadsExpanded = !old.inProgressDownloadsExpanded)
                    } else {
                        old.copy(inProgressUploadsExpanded = !old.inProgressUploadsExpanded)
                    }
                }
            }
            is SyncListAction.UnfinishedExpand -> {
                mutableState.update { old ->
                    if (viewIntent.isDownload) {
                        old.copy(unfinishedDownloadsExpanded = !old.unfinishedDownloadsExpanded)
                    } else {
                        old.copy(unfinishedUploadsExpanded = !old.unfinishedUploadsExpanded)
                    }
                }
            }
        }
    }

    /**
     * Keys both the list and the snapshot by itemId. Existing [A, B] and items [B', C] becomes [A,
     * B', C] after the loop, then [B', C] after the removal.
     */
    fun mergeStatuses(
        uiSyncDataList: ItemList<UiSyncData>,
        items: List<UiSyncData>
    ) {
        // if item present in uiSyncDataList, and not in map -> delete
        // if existing item was updated, replace it in place
        // if new not in existing -> add
        val map = items.associateBy { it.itemId }
        // Positions are taken before anything is added, so new items are appended after all
        // existing rows.
        val idToPosition = uiSyncDataList.mapIndexed { index, magazine ->
            magazine.itemId to index
        }.toMap()
        items.forEach { newItem ->
            val pos = idToPosition[newItem.itemId]
            // Replacing by index instead of removing and re-adding lets an observing list see an
            // in-place change, not a move.
            if (pos == null) uiSyncDataList.add(newItem) else uiSyncDataList[pos] = newItem
        }
        // Removal comes last because removing first would shift the indices held in idToPosition.
        uiSyncDataList.removeAll {
            map[it.itemId] == null
        }
    }
}
