/*
 * Persists one boolean flag under the key MIGRATION_CHECK: canCheck reads it, returning false
 * while unset, and needToCheck overwrites it.
 */
package com.quarolia.domain.usecase.migration

import com.quarolia.domain.interfaces.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class MigrationCheckUseCase : KoinComponent {
    private val preferences: Preferences by inject()

    public fun canCheck(): Boolean = preferences.getBoolean("MIGRATION_CHECK", false)

    public fun needToCheck(checked:Boolean) {
        preferences.setBoolean("MIGRATION_CHECK", checked)
    }
}
