package com.quarolia.domain.model.share

import java.util.Date

/**
 * A generated share link with the security code that opens it and its expiry date.
 */
data class ItemCopyLink(
    val link: String,
    val securityCode: String,
    val expireDate: Date,
    val identityId: String?,
)
