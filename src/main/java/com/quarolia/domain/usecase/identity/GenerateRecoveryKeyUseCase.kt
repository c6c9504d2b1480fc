/*
 * Returns a recovery key string from the injected identity repository, as a plain non-suspending
 * call usable outside coroutines.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.repository.IdentityRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GenerateRecoveryKeyUseCase : KoinComponent {

    private val identityRepository: IdentityRepository by inject()

    operator fun invoke(): String = identityRepository.generateRecoveryKey()

}
