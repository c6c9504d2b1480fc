/*
 * Records whether auto-lock has run by writing the auto_lock_executed flag that
 * IsAutoLockExecutedUseCase reads.
 */
package com.quarolia.domain.usecase.autolock

import com.quarolia.domain.interfaces.Preferences

class RegisterAutoLockExecutionUseCase(private val preferences: Preferences) {

    operator fun invoke(executed: Boolean) {
        preferences.setBoolean("auto_lock_executed", executed)
    }
}
