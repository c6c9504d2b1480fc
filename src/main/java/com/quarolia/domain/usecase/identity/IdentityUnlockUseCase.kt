/*
 * Unlocks an identity with a password by delegating to the injected IdentityRepository and
 * returning the Identity it yields.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IdentityUnlockUseCase : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so Koin must be started before the first invoke.
     */
    private val identityRepository: IdentityRepository by inject()

    suspend operator fun invoke(
        identity: Identity,
        password: ByteArray,
    ): Identity {
        return identityRepository.identityUnlock(identity, password)
    }
}
