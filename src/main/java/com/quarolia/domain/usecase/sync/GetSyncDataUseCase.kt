/*
 * Returns every stored sync record exactly as the repository gives it, with no filtering or
 * sorting.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.repository.SyncRepository

class GetSyncDataUseCase(
    private val syncRepository: SyncRepository,
) {

    suspend operator fun invoke(): List<SyncData> = syncRepository.getAllSyncData()
}
