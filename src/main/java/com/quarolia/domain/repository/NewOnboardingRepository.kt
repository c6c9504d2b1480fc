/*
 * Declares suspending calls that report whether onboarding should show and mark it done.
 */
package com.quarolia.domain.repository

interface NewOnboardingRepository {
    suspend fun showOnboarding(): Boolean
    suspend fun setUserOnboarded()
}
