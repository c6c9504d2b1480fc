/*
 * Carries a link's security code, salt and expiry date alongside the temporary-user request body.
 */
package com.quarolia.feature_share.data.remote.request.link

import java.util.Date

data class SelreMexViaLinkRequestParameters(
    override val securityCode: String,
    override val salt: String,
    override val expireDate: Date,
    val request: SelreMexToTemporaryUserRequest
) : ShareCopyViaLinkRequestParameters
