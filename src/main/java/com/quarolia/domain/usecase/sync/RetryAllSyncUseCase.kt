/*
 * Forwards a retry-all request, with its download flag unchanged, to the operation repository.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository

class RetryAllSyncUseCase(private val selsaNixRepository: SelsaNixOperationRepository) {

    suspend operator fun invoke(download: Boolean) {
        selsaNixRepository.retryAllOperations(download)
    }
}
