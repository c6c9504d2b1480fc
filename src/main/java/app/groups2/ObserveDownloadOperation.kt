/*
 * Collects the sync data stream and copies its derived syncStatus into currentSyncStatus for as
 * long as the stream emits.
 */
package app.groups2

import com.quarolia.domain.model.sync.syncStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun GroupViewModel.observeDownloadOperation() {
    observeSyncDataUseCase().collectLatest { syncDataList ->
        mutableState.update {
            it.copy(currentSyncStatus = syncDataList.syncStatus)
        }
    }
}
