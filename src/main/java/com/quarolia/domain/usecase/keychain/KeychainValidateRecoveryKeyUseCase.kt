/*
 * Checks a recovery key against a keychain by passing both to the keychain repository and
 * returning the keychain it gives back.
 */
package com.quarolia.domain.usecase.keychain

import Qg.KoinComponent
import Qg.inject
import com.quarolia.domain.model.Keychain
import com.quarolia.domain.repository.KeychainRepository

class KeychainValidateRecoveryKeyUseCase : KoinComponent {

    private val keychainRepository: KeychainRepository by inject()

    suspend operator fun invoke(keychain: Keychain, recoveryKey: String): Keychain =
        keychainRepository.keychainValidateRecoveryCode(keychain, recoveryKey)

}
