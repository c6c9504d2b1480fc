/*
 * Holds a user's settings as an immutable value; every field except timer has a default, so timer
 * must always be supplied.
 */
package com.quarolia.domain.model.settings

/**
 * Premium and mobile-network operation default to true, while the usage-data, screen-capture and
 * biometric flags default to false.
 */
data class UserSettings(
    val email: String = "",
    val isPremium: Boolean = true,
    val isOrganization: Boolean = false,
    val expiration: String = "",
    val appearance: Appearance = Appearance.SYSTEM,
    val language: String = "",
    val multiFactorAuthenticationEnabled: Boolean = false,
    val biometricEnabled: Boolean = false,
    val allowOperationOverMobileNetwork: Boolean = true,
    val sendAnonymousUsageData: Boolean = false,
    val allowScreenCapture: Boolean = false,
    val timer: Long,
    val termsOfServiceLink: String = "",
    val privacyPolicyLink: String = "",
)
