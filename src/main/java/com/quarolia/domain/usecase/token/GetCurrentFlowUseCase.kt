/*
 * Returns the current flow string from the user repository, which Koin injects lazily on first
 * use.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetCurrentFlowUseCase : KoinComponent {
    private val userRepository: UserRepository by inject()

    operator fun invoke(): String = userRepository.getCurrentFlow()
}
