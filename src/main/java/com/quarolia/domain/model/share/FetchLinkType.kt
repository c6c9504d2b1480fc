/*
 * Lists the link-fetch kinds, each paired with a fixed lowercase string value.
 */
package com.quarolia.domain.model.share

enum class FetchLinkType(val value: String) {
    COPY_SHARE("copy_share"),
    LOCKER_SHARE("locker_share"),
    REQUEST_FILES("request_files"),
    SHARE_VIA_LINK("share_via_link")
}
