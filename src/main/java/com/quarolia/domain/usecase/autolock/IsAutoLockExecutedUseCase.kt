/*
 * Reads the auto_lock_executed flag written by RegisterAutoLockExecutionUseCase, with false as the
 * default.
 */
package com.quarolia.domain.usecase.autolock

import com.quarolia.domain.interfaces.Preferences

class IsAutoLockExecutedUseCase(private val preferences: Preferences) {
    operator fun invoke() = preferences.getBoolean(
        "auto_lock_executed",
        false
    )
}
