/*
 * Checks a password against an identity through the injected IdentityRepository; unlike the other
 * use cases here, it does not suspend.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IdentityValidatePasswordUseCase : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    operator fun invoke(
        identity: Identity,
        password: ByteArray,
    ): Identity? {
        // The repository's nullable result is passed through unchanged, so callers must handle
        // null.
        return identityRepository.identityVerifyPassword(identity, password)
    }
}
