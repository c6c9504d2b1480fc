/*
 * Stops either the pending operations or all operations, depending on the flag, then refreshes the
 * operations notifications.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.repository.SelsaNixOperationRepository

class StopOperationsUseCase(
    private val selsaNixRepository: SelsaNixOperationRepository,
    private val operationsNotificationManager: OperationsNotificationManager
) {
    suspend operator fun invoke(onlyPending: Boolean) {
        if (onlyPending) {
            selsaNixRepository.stopAllPendingOperations()
        } else if (!onlyPending) {
            selsaNixRepository.stopAllOperations()
        }
        // Runs after either branch, but is skipped if the stop call throws.
        operationsNotificationManager.updateOperationsNotifications()
    }
}
