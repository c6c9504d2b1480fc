/*
 * Each observe method returns its flow as it is, so all collectors share one stream per state.
 */
package app.analytics

import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.model.sync.SyncData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's one SyncStateListener: each emitted sync, thumbnail or auto-lock state reaches the
 * collectors of the matching observe flow.
 */
class AnalyticsTracker : SyncStateListener {
    /**
     * With no subscribers, emits to these two flows drop their value. With subscribers, up to 64
     * values are buffered before emit suspends.
     */
    private val syncState = MutableSharedFlow<SyncData>(extraBufferCapacity = 64)
    private val thumbnailsState = MutableSharedFlow<List<String>>(extraBufferCapacity = 64)
    /**
     * replay = 1 gives a late collector the current auto-lock setting at once.
     */
    private val autoLock = MutableSharedFlow<Boolean>(replay = 1)

    override suspend fun emitState(data: SyncData) = syncState.emit(data)

    override suspend fun emitThumbnailState(data: List<String>) = thumbnailsState.emit(data)

    override suspend fun emitAutoLockEnable(enable: Boolean) = autoLock.emit(enable)

    override fun observeSyncState(): Flow<SyncData> = syncState

    override fun observeThumbnailsState(): Flow<List<String>> = thumbnailsState

    override fun observeAutoLock(): Flow<Boolean> = autoLock
}
