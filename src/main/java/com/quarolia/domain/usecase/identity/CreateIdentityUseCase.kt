/*
 * Creates an identity from the given password, salt, identity id and recovery code, then reports
 * master-password creation success.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.analytics.onboarding.SendMasterPassCreateSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateIdentityUseCase : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    suspend operator fun invoke(
        password: ByteArray,
        salt: ByteArray,
        identityId: String,
        recoveryCode: String,
        identityKeyId: String? = null,
    ) {
        identityRepository.createIdentity(password, salt, identityId, recoveryCode, identityKeyId)
        // Runs only after createIdentity returns without throwing, so a failed creation never
        // sends the event.
        SendMasterPassCreateSuccessEventUseCase()()
    }
}
