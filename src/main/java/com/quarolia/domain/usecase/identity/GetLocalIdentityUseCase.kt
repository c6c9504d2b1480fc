/*
 * Returns the locally stored identity as a non-null value, so callers must handle any repository
 * exception; GetRemoteIdentityUseCase wraps this call in runCatching.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetLocalIdentityUseCase : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    suspend operator fun invoke(): Identity {
        return identityRepository.getLocalIdentity()
    }
}
