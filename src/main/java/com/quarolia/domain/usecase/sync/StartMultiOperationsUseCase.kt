/*
 * Starts a batch of sync operations through the repository, then refreshes the operations
 * notifications for the new batch.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.repository.SelsaNixOperationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StartMultiOperationsUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so Koin must be started before invoke runs.
     */
    private val selsaNixRepository: SelsaNixOperationRepository by inject()
    private val operationsNotificationManager: OperationsNotificationManager by inject()

    suspend operator fun invoke(syncData: List<SyncData>) {
        selsaNixRepository.startMultiOperations(syncData)
        // Runs only after the start call returns; if that call throws, no refresh happens.
        operationsNotificationManager.updateOperationsNotifications()
    }
}
