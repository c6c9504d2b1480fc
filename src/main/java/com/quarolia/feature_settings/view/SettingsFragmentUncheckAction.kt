package com.quarolia.feature_settings.view

/** Turns the biometric switch (the extra switch block's) off again. */
class SettingsFragmentUncheckAction(val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        // Requires a live view binding, so call only while the fragment's view exists.
        fragment.binding.extraSwitch.binding.switchView.isChecked = false
    }
}
