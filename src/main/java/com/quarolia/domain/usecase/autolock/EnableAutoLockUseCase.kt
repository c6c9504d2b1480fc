/*
 * Writes the auto_lock_enabled preference that IsAutoLockEnabledUseCase reads back.
 */
package com.quarolia.domain.usecase.autolock

import com.quarolia.domain.interfaces.Preferences

class EnableAutoLockUseCase(private val preferences: Preferences) {
    operator fun invoke(enable: Boolean) {
        preferences.setBoolean("auto_lock_enabled", enable)
    }
}
