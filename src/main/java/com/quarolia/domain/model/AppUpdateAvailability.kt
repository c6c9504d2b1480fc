package com.quarolia.domain.model

/**
 * Whether a newer app version is available and whether the user must install it.
 */
data class AppUpdateAvailability(
    val isUpdateAvailable: Boolean?,
    val isForceUpdate: Boolean,
)
