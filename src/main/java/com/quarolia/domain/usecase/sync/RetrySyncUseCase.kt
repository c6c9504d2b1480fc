/*
 * Retries one operation, chosen by its id, by delegating to the operation repository.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository

class RetrySyncUseCase(private val selsaNixRepository: SelsaNixOperationRepository) {

    suspend operator fun invoke(operationId: String) {
        selsaNixRepository.retryOperation(operationId)
    }
}
