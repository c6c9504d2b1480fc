/*
 * Converts a decoded share settings response into the domain ShareSettings model, passing all
 * seven fields through unchanged by name.
 */
package com.quarolia.feature_share.data.remote.response

import com.quarolia.domain.model.share.ShareSettings

fun ShareSettingsResponse.toDomain(): ShareSettings {
    return ShareSettings(
        whitelistedDomains = whitelistedDomains,
        guestSharing = guestSharing,
        exportVault = exportVault,
        owner2fa = owner2fa,
        admin2fa = admin2fa,
        user2fa = user2fa,
        autoLock = autoLock,
    )
}
