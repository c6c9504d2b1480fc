/*
 * Decides whether the collect-files action is offered by combining who the user is with the
 * REQUEST_FILES toggle value, which is turned into an ActionState using the premium flag.
 */
package com.quarolia.domain.usecase.share.requestfiles

import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.enums.ActionState.Companion.mapToActionState
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase

class IsEligibleForCollectFilesUseCase(
    private val featureToggleManager: FeatureToggleManager,
    private val userRepository: UserRepository,
    private val isUserPremiumUseCase: IsUserPremiumUseCase
) {
    suspend operator fun invoke(): Boolean {
        val currentUser = userRepository.getLocalCurrentUser()
        val isUserPremium = isUserPremiumUseCase()
        val state = featureToggleManager.getIntValueOf(FeatureToggle.REQUEST_FILES).mapToActionState(
            isUserPremium
        )
        val isStateEnabled = (state == ActionState.NEW || state == ActionState.AVAILABLE)
        // Both parts must hold, so a premium user whose toggle maps to any state other than NEW or
        // AVAILABLE gets false, as does a user who is neither business nor premium.
        return (currentUser.isBusinessUser() || isUserPremium) && isStateEnabled
    }
}
