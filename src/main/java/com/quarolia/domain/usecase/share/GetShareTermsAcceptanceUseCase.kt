/*
 * Exposes the share repository's terms-acceptance lookup as a callable use case, returning its
 * result without handling errors.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.repository.ShareRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetShareTermsAcceptanceUseCase : KoinComponent {

    private val shareRepository: ShareRepository by inject()

    suspend operator fun invoke() = shareRepository.getTermsAcceptance()
}
