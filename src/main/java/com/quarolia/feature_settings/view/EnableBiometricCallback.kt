package com.quarolia.feature_settings.view

/** Runs once the master password is kept behind the biometric prompt: turns biometric unlock on. */
class EnableBiometricCallback(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.finalizeBiometric()
    }
}
