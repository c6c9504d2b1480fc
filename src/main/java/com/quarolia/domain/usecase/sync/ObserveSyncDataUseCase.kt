/*
 * Returns the repository's sync data flow as is, so each emitted list reaches collectors without
 * filtering.
 */
package com.quarolia.domain.usecase.sync

import kotlinx.coroutines.flow.Flow

import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.repository.SyncRepository

class ObserveSyncDataUseCase(private val syncRepository: SyncRepository) {
    operator fun invoke(): Flow<List<SyncData>> = syncRepository.getSyncDataFlow()
}
