/*
 * Marks the current user as onboarded by delegating to the onboarding repository.
 */
package com.quarolia.domain.usecase.onboarding

import com.quarolia.domain.repository.NewOnboardingRepository

class NewUserOnboardedUseCase(
    private val repository: NewOnboardingRepository,
) {
    suspend operator fun invoke() = repository.setUserOnboarded()
}
