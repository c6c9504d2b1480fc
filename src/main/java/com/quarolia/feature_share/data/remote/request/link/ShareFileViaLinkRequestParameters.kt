/*
 * Pairs the one-file copy request with the security code, salt and expiry kept to build the link.
 */
package com.quarolia.feature_share.data.remote.request.link

import java.util.Date

data class ShareFileViaLinkRequestParameters(
    override val securityCode: String,
    override val salt: String,
    override val expireDate: Date,
    val request: ShareFileToTemporaryUserRequest
) : ShareCopyViaLinkRequestParameters
