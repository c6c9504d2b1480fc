/*
 * Sends a list of email strings to the share repository and returns its ValidateEmails result
 * unchanged; Koin injects the repository lazily.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.model.share.ValidateEmails
import com.quarolia.domain.repository.ShareRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ValidateEmailsUseCase : KoinComponent {

    private val shareRepository: ShareRepository by inject()

    suspend operator fun invoke(emails: List<String>): ValidateEmails = shareRepository.validateEmails(emails)
}
