/*
 * Pairs suspending emitters with Flow observers for sync data, thumbnail id lists and the
 * auto-lock flag, so producers and collectors share three streams.
 */
package com.quarolia.domain.interfaces

import com.quarolia.domain.model.sync.SyncData
import kotlinx.coroutines.flow.Flow

interface SyncStateListener {
    suspend fun emitState(data: SyncData)
    suspend fun emitThumbnailState(data: List<String>)
    suspend fun emitAutoLockEnable(enable: Boolean)
    fun observeSyncState(): Flow<SyncData>
    fun observeThumbnailsState(): Flow<List<String>>
    fun observeAutoLock(): Flow<Boolean>
}
