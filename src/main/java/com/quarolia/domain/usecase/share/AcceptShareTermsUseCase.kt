/*
 * Hands acceptance of the share terms to the Koin-injected ShareRepository, with no analytics or
 * error handling of its own.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.repository.ShareRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** @see [ShareRepository.acceptTerms] */
public class AcceptShareTermsUseCase : KoinComponent {
    private val shareRepository: ShareRepository by inject()
    public suspend operator fun invoke() {
        shareRepository.acceptTerms()
    }
}
