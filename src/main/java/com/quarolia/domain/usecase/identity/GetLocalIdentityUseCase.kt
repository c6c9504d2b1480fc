package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetLocalIdentityUseCase : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    /**
     * Null is passed straight through from the repository, so callers must handle a missing local
     * identity.
     */
    suspend operator fun invoke(): Identity? {
        return identityRepository.getLocalIdentity()
    }
}
