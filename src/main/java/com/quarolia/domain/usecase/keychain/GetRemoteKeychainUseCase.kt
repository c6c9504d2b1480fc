/*
 * Fetches the remote keychain through the keychain repository and hands its nullable result
 * straight to the caller.
 */
package com.quarolia.domain.usecase.keychain

import Qg.KoinComponent
import Qg.inject
import com.quarolia.domain.model.Keychain
import com.quarolia.domain.repository.KeychainRepository

class GetRemoteKeychainUseCase : KoinComponent {

    private val keychainRepository: KeychainRepository by inject()

    suspend operator fun invoke(): Keychain? = keychainRepository.getRemoteKeychain()

}
