/*
 * Returns the current session token string from the injected user repository, without caching or
 * checking it here.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCurrentSessionTokenUseCase : KoinComponent {
    private val userRepository: UserRepository by inject()

    operator fun invoke(): String = userRepository.getCurrentSessionToken()
}
