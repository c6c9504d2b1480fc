/*
 * Reports whether no user ID is stored: the USER_ID preference, defaulting to empty, is checked
 * for emptiness.
 */
package com.quarolia.domain.usecase.userid

import com.quarolia.domain.interfaces.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsUserIdEmptyUseCase : KoinComponent {
    private val preferences: Preferences by inject()

    operator fun invoke(): Boolean =
        preferences.getString("USER_ID", "").isEmpty()
}
