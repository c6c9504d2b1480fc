package com.quarolia.domain.model

/**
 * Test-app update flags: whether this is a test app and whether it shows the instant update dialog.
 */
data class AppTestUpdateAvailability(
    val isTestApp: Boolean,
    val isInstantUpdateDialogEnabled: Boolean,
)
