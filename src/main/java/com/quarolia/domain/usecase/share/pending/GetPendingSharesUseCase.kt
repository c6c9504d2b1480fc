/*
 * Returns the pending shares exactly as the Koin-injected share repository gives them; the
 * verification use case does the grouping and filtering.
 */
package com.quarolia.domain.usecase.share.pending

import com.quarolia.domain.model.share.PendingShare
import com.quarolia.domain.repository.ShareRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPendingSharesUseCase : KoinComponent {

    private val shareRepository: ShareRepository by inject()

    suspend operator fun invoke(): List<PendingShare> {
        return shareRepository.getPendingShares()
    }
}
