/*
 * Changes an identity's master password through the injected IdentityRepository and then sends a
 * success analytics event, using a sender that is a constructor parameter defaulting to a new
 * instance.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendResetMasterPassSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IdentityChangeMasterPasswordUseCase(
    private val sendResetMasterPassSuccessEventUseCase: SendResetMasterPassSuccessEventUseCase = SendResetMasterPassSuccessEventUseCase(),
) : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    suspend operator fun invoke(
        identity: Identity,
        password: ByteArray,
        recoveryKey: String,
    ) {
        identityRepository.changeMasterPassword(identity, password, recoveryKey)
        // This runs only after changeMasterPassword returns normally; if that call throws, the
        // exception propagates and no event is sent.
        sendResetMasterPassSuccessEventUseCase()
    }
}
