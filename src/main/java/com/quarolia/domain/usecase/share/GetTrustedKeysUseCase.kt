package com.quarolia.domain.usecase.share

import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.repository.ShareRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTrustedKeysUseCase : KoinComponent {

    private val shareRepository: ShareRepository by inject()

    /**
     * The list is handed to the repository as is; any filtering or lookup rules are left to it.
     */
    suspend operator fun invoke(emails: List<String>): List<TrustedKey> {
        return shareRepository.getTrustedKeys(emails)
    }
}
