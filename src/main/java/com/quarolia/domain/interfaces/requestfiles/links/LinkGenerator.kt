package com.quarolia.domain.interfaces.requestfiles.links

import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.model.share.LinkType
import java.util.Date

/**
 * Builds the link a receiver opens for a file, locker or request-files share; the salt goes in the
 * link, the security code beside it.
 */
interface LinkGenerator {
    fun generateCopyLink(
        type: LinkType,
        identityId: String,
        securityCode: String,
        expireDate: Date,
        salt: String,
    ): ItemCopyLink
}
