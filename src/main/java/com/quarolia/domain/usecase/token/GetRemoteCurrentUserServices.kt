/*
 * Fetches the current user's services from the remote source by delegating to the UserRepository
 * that Koin injects.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.model.user.CurrentUserService
import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetRemoteCurrentUserServices: KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a missing binding fails at the first invoke
     * rather than at construction.
     */
    private val userRepository by inject<UserRepository>()

    suspend operator fun invoke(): List<CurrentUserService> {
        return userRepository.getRemoteCurrentUserServices()
    }
}
