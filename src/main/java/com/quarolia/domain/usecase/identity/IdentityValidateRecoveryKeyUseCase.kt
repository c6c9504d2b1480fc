/*
 * Validates a recovery key for an identity through the injected IdentityRepository and then sends
 * the enter-recovery-key success event, returning nothing.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendEnterRecoveryKeySuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IdentityValidateRecoveryKeyUseCase(
    private val sendEnterRecoveryKeySuccessEventUseCase: SendEnterRecoveryKeySuccessEventUseCase = SendEnterRecoveryKeySuccessEventUseCase(),
) : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    suspend operator fun invoke(
        identity: Identity,
        recoveryKey: String,
    ) {
        // Any result from this call is dropped, so a failed validation can reach the caller only
        // as an exception, which also skips the event.
        identityRepository.identityValidateRecoveryCode(identity, recoveryKey)
        sendEnterRecoveryKeySuccessEventUseCase()
    }
}
