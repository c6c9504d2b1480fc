/*
 * Relays sync-data emissions to the UI, picking the effect by the new-transfers toggle.
 */
package app.home.viewmodel

import app.group.HomeAction
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.syncStatus
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeViewModel.initializeSync() {
    observeSyncDataUseCase()
        .collectLatest {
           // The toggle is checked again on every emission.
           if (isFeatureToggleUseCase(FeatureToggle.NEW_TRANSFERS)) {
               // One in-progress item that is not a download turns refresh off; in-progress
               // downloads are ignored.
               val progress = it.any { item -> !item.isDownload() && item.status == SyncDataStatus.IN_PROGRESS }
               effectConsumer(HomeAction.UpdateRefresh(!progress))
           } else {
               syncDataStatus = it.syncStatus
               effectConsumer(HomeAction.UpdateSync)
           }
        }
}
