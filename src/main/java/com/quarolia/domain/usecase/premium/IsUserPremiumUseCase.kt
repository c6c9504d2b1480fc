/*
 * Reads the premium flag stored under the PREMIUM_USER key, as written by SetUserPremiumUseCase.
 */
package com.quarolia.domain.usecase.premium

import com.quarolia.domain.interfaces.Preferences

class IsUserPremiumUseCase(
    private val preferences: Preferences,
) {
    operator fun invoke(): Boolean {
        return preferences.getBoolean("PREMIUM_USER")
    }
}
