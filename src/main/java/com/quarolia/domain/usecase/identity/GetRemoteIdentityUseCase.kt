/*
 * Fetches the remote identity, which may be null, and pauses biometrics when biometrics are
 * enabled and that identity differs from a readable local one.
 */
package com.quarolia.domain.usecase.identity

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetRemoteIdentityUseCase : KoinComponent {

    private val identityRepository: IdentityRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val isBiometricEnabledUseCase: IsBiometricEnabledUseCase by inject()

    suspend operator fun invoke(): Identity? {
        // Any failure while reading the local identity becomes null, which skips the pause check.
        val localIdentity = runCatching { identityRepository.getLocalIdentity() }.getOrNull()
        val remote = identityRepository.getRemoteIdentity()
        // Pause biometrics when the remote identity no longer matches the local one
        if (localIdentity != null && localIdentity != remote && isBiometricEnabledUseCase()) {
            // A null remote identity against a present local one also counts as a mismatch.
            settingsRepository.setBiometricPaused(true)
        }
        return remote
    }
}
