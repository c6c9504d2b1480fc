/*
 * Decides whether the user counts as logged in by checking two stored token strings in
 * Preferences.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.interfaces.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsUserLoggedUseCase: KoinComponent {

    private val preferences by inject<Preferences>()

    /**
     * True only when both TOKEN and RENEW_TOKEN are non-empty; if TOKEN is empty, RENEW_TOKEN is
     * never read, and no expiry check is made.
     */
    operator fun invoke(): Boolean{
        return preferences.getString("TOKEN").isNotEmpty() &&
                preferences.getString("RENEW_TOKEN").isNotEmpty()
    }
}
