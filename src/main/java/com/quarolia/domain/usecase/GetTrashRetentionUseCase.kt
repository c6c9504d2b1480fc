/*
 * Returns the stored trash retention value from injected preferences, or the DAYS_IN_TRASH toggle
 * default when none is stored.
 */
package com.quarolia.domain.usecase

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetTrashRetentionUseCase : KoinComponent {
    private val preferences: Preferences by inject()

    operator fun invoke(): Int {
        return preferences.getInt(
            "USER_TRASH_RETENTION",
            FeatureToggle.DAYS_IN_TRASH.defaultValue as Int
        )
    }
}
