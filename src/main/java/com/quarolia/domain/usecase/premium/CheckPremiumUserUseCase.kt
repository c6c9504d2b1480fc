/*
 * Derives the premium flag from the user's services, stores it and then updates the feature-toggle
 * user properties.
 */
package com.quarolia.domain.usecase.premium

import com.quarolia.domain.model.user.CurrentUserService
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.properties.SetDevCycleUserPropertiesUseCase

class CheckPremiumUserUseCase(
    private val setUserPremiumUseCase: SetUserPremiumUseCase,
    private val setDevCycleUserPropertiesUseCase: SetDevCycleUserPropertiesUseCase,
    private val userRepository: UserRepository,
) {

    suspend operator fun invoke(precachedServices: List<CurrentUserService>? = null) {
        try {
            val services = precachedServices ?: userRepository.getRemoteCurrentUserServices()
            // Any one active service makes the user premium; an empty list gives false.
            setUserPremiumUseCase(services.any { it.active })
            setDevCycleUserPropertiesUseCase()
        } catch (e: Exception) {
            // Also runs when the property update fails after true was stored, overwriting it with
            // false.
            setUserPremiumUseCase(false)
        }
    }

}
