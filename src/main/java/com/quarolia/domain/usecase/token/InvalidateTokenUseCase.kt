/*
 * Invalidates the stored token by delegating to the Koin-injected UserRepository.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InvalidateTokenUseCase : KoinComponent {

    private val userRepository by inject<UserRepository>()

    suspend operator fun invoke(){
        // The return only forwards the repository call's Unit result.
        return userRepository.invalidateToken()
    }
}
