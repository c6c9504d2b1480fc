/*
 * Replaces an identity's recovery key through the injected IdentityRepository, passing the
 * password, salt and recovery code, and then sends the reset-recovery-key success event.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendResetRecoveryKeySuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IdentityChangeRecoveryKeyUseCase(
    private val sendResetRecoveryKeySuccessEventUseCase: SendResetRecoveryKeySuccessEventUseCase = SendResetRecoveryKeySuccessEventUseCase(),
) : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    suspend operator fun invoke(
        identity: Identity,
        password: ByteArray,
        salt: ByteArray,
        recoveryCode: String,
    ) {
        identityRepository.changeRecoveryKey(identity, password, salt, recoveryCode)
        // This is reached only if changeRecoveryKey returns without throwing, so a failed change
        // leaves the event unsent.
        sendResetRecoveryKeySuccessEventUseCase()
    }
}
