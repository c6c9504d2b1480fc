/*
 * Returns the current user from the injected user repository, suspending until the repository
 * answers.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetLocalCurrentUserUseCase : KoinComponent {
    private val userRepository: UserRepository by inject()

    /**
     * Reads only local data.
     */
    suspend operator fun invoke(): CurrentUser = userRepository.getLocalCurrentUser()
}
