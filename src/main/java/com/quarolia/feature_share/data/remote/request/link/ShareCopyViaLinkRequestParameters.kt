package com.quarolia.feature_share.data.remote.request.link

import java.util.Date

/**
 * What every link request keeps to build the link: the security code, the salt for the link's
 * fragment and the expiry.
 */
interface ShareCopyViaLinkRequestParameters {
    val securityCode: String
    val salt: String
    val expireDate: Date
}
