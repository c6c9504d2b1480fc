/*
 * Loads the current user from the remote source through the Koin-injected UserRepository and
 * returns it unchanged.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetRemoteCurrentUserUseCase: KoinComponent {

    private val userRepository by inject<UserRepository>()

    /**
     * Suspends until the repository call finishes; any exception it throws reaches the caller
     * untouched.
     */
    suspend operator fun invoke(): CurrentUser {
        return userRepository.getRemoteCurrentUser()
    }
}
