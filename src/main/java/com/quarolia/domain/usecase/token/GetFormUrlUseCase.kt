/*
 * Builds the login form URL for an authentication flow: it first gets that flow's redirect links
 * from the links use case, then passes the flow and links to the user repository.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.model.login.LoginFormUrl
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.links.GetAuthRedirectLinksUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetFormUrlUseCase(
    private val getAuthRedirectLinksUseCase: GetAuthRedirectLinksUseCase
) : KoinComponent {
    /**
     * Injected lazily from Koin, while the links use case comes in through the constructor.
     */
    private val userRepository: UserRepository by inject()

    suspend operator fun invoke(authenticationFlow: AuthenticationFlow): LoginFormUrl =
        userRepository.getLoginFormUrl(
            authenticationFlow,
            getAuthRedirectLinksUseCase.invoke(authenticationFlow)
        )
}
