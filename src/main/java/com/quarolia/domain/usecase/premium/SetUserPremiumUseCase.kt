/*
 * Stores the premium flag under PREMIUM_USER, the same key IsUserPremiumUseCase reads back.
 */
package com.quarolia.domain.usecase.premium

import com.quarolia.domain.interfaces.Preferences

class SetUserPremiumUseCase(
    private val preferences: Preferences,
) {
    operator fun invoke(premium: Boolean) {
        preferences.setBoolean("PREMIUM_USER", premium)
    }
}
