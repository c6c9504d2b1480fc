/*
 * Merges the observed sync items with live WorkManager progress and hands each merged list to
 * LoadSyncDataLambda. Whenever either flow emits, combine rebuilds an id-to-progress map from
 * in-progress workers, and collectLatest drops work on an older list once a newer one arrives.
 */
package sync.presentation

import androidx.work.WorkInfo
import com.quarolia.domain.model.sync.SyncDataStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class LoadSyncDataCoroutine(
    private val viewModel: NewSyncViewModel,
    private val syncDataFlow: Flow<List<WorkInfo>>
) {
    suspend fun load() {
        viewModel.observeSyncDataUseCase.invoke().combine(syncDataFlow) { syncData, workInfos ->
            val progressMap = workInfos.filter {
                // Only workers reporting both an id and the in-progress status code count; a
                // missing progress value reads as 0.
                it.progress.getString("id") != null && it.progress.getInt(
                    "status",
                    -1
                ) == SyncDataStatus.IN_PROGRESS.value
            }.associate {
                // If two workers share an id, associate keeps the later one's progress.
                it.progress.getString("id")!! to it.progress.getInt("progress", 0)
            }

            // Overlay live worker progress on items that are pending or in progress
            syncData.map { data ->
                val progress = progressMap[data.id]
                if (progress != null && data.status in listOf(
                        SyncDataStatus.IN_PROGRESS,
                        SyncDataStatus.PENDING
                    )
                ) {
                    data.copy(progress = progress, status = SyncDataStatus.IN_PROGRESS)
                } else {
                    data
                }
            }
        }.collectLatest(LoadSyncDataLambda(viewModel))
    }
}
