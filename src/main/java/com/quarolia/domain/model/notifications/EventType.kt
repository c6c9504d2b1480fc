/*
 * Lists the kinds of real-time event an Event's type can hold; kotlinx.serialization reads and
 * writes each constant by its @SerialName string, not its Kotlin name, so renaming a constant
 * leaves the payload format unchanged.
 */
package com.quarolia.domain.model.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kinds of real-time events; wire values are lowercase.
 */
@Serializable
enum class EventType {
    /**
     * Changing one of these strings changes which incoming value maps to the constant, so payloads
     * that carry the old string stop decoding to it.
     */
    @SerialName("item_update") ITEM_UPDATE,
    @SerialName("identity_update") IDENTITY_UPDATE,
    @SerialName("item_delete") ITEM_DELETE,
    @SerialName("item_share_create") ITEM_SHARE_CREATE,
    @SerialName("item_share_accept") ITEM_SHARE_ACCEPT,
    @SerialName("item_share_reject") ITEM_SHARE_REJECT,
    @SerialName("item_share_remove") ITEM_SHARE_REMOVE,
    @SerialName("item_share_new_pending") ITEM_SHARE_NEW_PENDING,
    @SerialName("item_share_permission_change") ITEM_SHARE_PERMISSION_CHANGE,
    @SerialName("item_share_to_group_create") ITEM_SHARE_TO_GROUP_CREATE,
    @SerialName("item_share_to_group_remove") ITEM_SHARE_TO_GROUP_REMOVE,
    @SerialName("item_share_added_to_group") ITEM_SHARE_ADDED_TO_GROUP,
    @SerialName("item_share_removed_from_group") ITEM_SHARE_REMOVED_FROM_GROUP,
    @SerialName("upload_session_expire") UPLOAD_SESSION_EXPIRE,
    @SerialName("share_link") SHARE_LINK,
}
