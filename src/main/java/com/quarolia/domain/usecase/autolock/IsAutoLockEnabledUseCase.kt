/*
 * Reads the auto_lock_enabled flag written by EnableAutoLockUseCase, with true as the default.
 */
package com.quarolia.domain.usecase.autolock

import com.quarolia.domain.interfaces.Preferences

class IsAutoLockEnabledUseCase(private val preferences: Preferences) {
    operator fun invoke() = preferences.getBoolean(
        "auto_lock_enabled",
        true
    )
}
