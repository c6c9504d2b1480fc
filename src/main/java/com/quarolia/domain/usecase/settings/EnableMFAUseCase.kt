/*
 * Fetches a trusted token from the user repository, then sends an MFA analytics event and returns
 * the token.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.model.TrustedToken
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendUseMFAEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EnableMFAUseCase : KoinComponent {
	private val userRepository: UserRepository by inject()

	suspend operator fun invoke(enable: Boolean): TrustedToken {
		val trustedToken = userRepository.getTrustedToken()

		// Skipped if the suspending token fetch throws.
		SendUseMFAEventUseCase().invoke(enable)

		return trustedToken
	}
}
