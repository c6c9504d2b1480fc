package com.quarolia.domain.usecase.settings

import com.quarolia.domain.interfaces.Preferences

/**
 * Shares the "mfa_process_started" key with SetMFAProcessStartedUseCase, so both must keep the
 * same string.
 */
class IsMFAProcessStartedUseCase(private val preferences: Preferences) {

    /**
     * Is MultiFactor Authentication process started.
     *
     * @return true, if MFA process is started or not completed.
     */
    operator fun invoke(): Boolean =
        preferences.getBoolean("mfa_process_started")
}
