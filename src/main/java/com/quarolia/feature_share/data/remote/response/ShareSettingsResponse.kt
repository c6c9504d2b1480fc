package com.quarolia.feature_share.data.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the response with the share administration settings.
 *
 */
@Serializable
data class ShareSettingsResponse(
    @SerialName("whitelisted_domains") val whitelistedDomains: List<String>,
    @SerialName("guest_sharing") val guestSharing: Boolean,
    @SerialName("export_vault") val exportVault: Boolean,
    @SerialName("owner_2fa") val owner2fa: Boolean,
    @SerialName("admin_2fa") val admin2fa: Boolean,
    @SerialName("user_2fa") val user2fa: Boolean,
    @SerialName("auto_lock") val autoLock: String,
)
