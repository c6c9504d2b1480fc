package com.quarolia.domain.usecase.token

import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetLocalCurrentUserUseCase : KoinComponent {
    private val userRepository: UserRepository by inject()

    /**
     * Returns null when the repository holds no local current user, and reads only local data.
     */
    suspend operator fun invoke(): CurrentUser? = userRepository.getLocalCurrentUser()
}
