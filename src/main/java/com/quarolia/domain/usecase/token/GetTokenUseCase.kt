/*
 * Exchanges an exchange token for a Token through the repository and records analytics around it:
 * the fail-event use case goes to the repository as a callback, and the success event is sent only
 * after getToken returns.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.model.Token
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.analytics.onboarding.SendLoginRegisterFailEventUseCase
import com.quarolia.domain.usecase.analytics.onboarding.SendLoginRegisterSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTokenUseCase : KoinComponent {

    private val userRepository by inject<UserRepository>()

    suspend operator fun invoke(exchangeToken: String): com.quarolia.domain.model.Token{
        // A new fail-event use case is built on every call and passed as a bound invoke reference,
        // so the repository decides when a failure is reported.
        val result = userRepository.getToken(exchangeToken, SendLoginRegisterFailEventUseCase()::invoke)
        // Reached only if getToken returned normally; if it throws, this is skipped and the
        // exception propagates.
        SendLoginRegisterSuccessEventUseCase().invoke()
        return result
    }
}
