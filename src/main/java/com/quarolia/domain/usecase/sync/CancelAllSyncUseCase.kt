/*
 * Cancels every sync operation through the repository's cancelAll, with no direction filter and no
 * analytics event.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.repository.SelsaNixOperationRepository

class CancelAllSyncUseCase(
    private val selsaNixRepository: SelsaNixOperationRepository
) {
    suspend operator fun invoke() {
        selsaNixRepository.cancelAll()
    }
}
