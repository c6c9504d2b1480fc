package com.quarolia.domain.usecase.settings

import com.quarolia.domain.interfaces.Preferences

class SetMFAProcessStartedUseCase(private val preferences: Preferences) {

    /**
     * Store flag that Multi Factor Authorization process is started.
     *
     * @param enable indicate that we start or complete MFA process.
     */
    operator fun invoke(enable: Boolean) {
        // Writes the key that IsMFAProcessStartedUseCase reads; pass false once MFA finishes so
        // later checks see it as not started.
        preferences.setBoolean("mfa_process_started", enable)
    }
}
