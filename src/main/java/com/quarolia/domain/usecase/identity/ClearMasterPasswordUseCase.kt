/*
 * Clears the locally held master password through the identity repository, which Koin injects
 * lazily on first use.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.repository.IdentityRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClearMasterPasswordUseCase : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    suspend operator fun invoke() {
        identityRepository.clearLocalMasterPassword()
    }
}
