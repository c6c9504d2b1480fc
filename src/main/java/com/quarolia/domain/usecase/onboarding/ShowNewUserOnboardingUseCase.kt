/*
 * Asks the onboarding repository whether new-user onboarding should be shown and returns its
 * answer.
 */
package com.quarolia.domain.usecase.onboarding

import com.quarolia.domain.repository.NewOnboardingRepository

class ShowNewUserOnboardingUseCase(private val repository: NewOnboardingRepository) {
    suspend operator fun invoke(): Boolean = repository.showOnboarding()
}
