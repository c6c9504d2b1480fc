/*
 * Asks the operation repository to retry failed downloads tied to one notification id, suspending
 * until it returns.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository

class RetryAllDownloadSyncUseCase(private val selsaNixRepository: SelsaNixOperationRepository) {

    suspend operator fun invoke(notificationId: String) {
        selsaNixRepository.retryFailedDownloadByNotificationId(notificationId)
    }
}
