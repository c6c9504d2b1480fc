/*
 * Pairs each notification kind with the lowercase string that identifies it, and getType turns
 * such a string back into a constant. Several strings differ from the constant names, so a lookup
 * must pass the value, not the name.
 */
package com.quarolia.domain.model

enum class NotificationType(val value: String) {
    ACCESS_INVITE("access_invite"),
    ACCESS_REMOVED("access_removed"),
    ACCESS_REMOVED_INFORMATIVE("access_removed_informative"),
    ACCESS_SHARED_WITH_GROUP("access_added_group"),
    ACCESS_SHARE_REMOVED_FROM_GROUP("access_group_removed"),
    ACCESS_TO_GROUP_ADDED("access_to_group_added"),
    ACCESS_TO_GROUP_REMOVED("access_to_group_removed"),
    ACCESS_TO_GROUP_REMOVED_INFORMATIVE("access_to_group_removed_informative"),
    USER_LEFT_GROUP("user_left_group"),
    USER_ADDED_TO_GROUP("user_added_to_group"),
    USER_REMOVED_FROM_GROUP("user_removed_from_group"),
    ACCESS_EXPIRED("access_expired"),
    ITEM_ADDED("item_added");

    companion object {
        /**
         * Matches the string exactly against every value except ACCESS_REMOVED, which has no
         * branch of its own, so "access_removed" and any unrecognised string both fall to else and
         * yield ACCESS_REMOVED. For example, getType("access_added_group") returns
         * ACCESS_SHARED_WITH_GROUP, but getType("ACCESS_SHARED_WITH_GROUP") returns
         * ACCESS_REMOVED.
         */
        fun getType(type: String) =
            when (type) {
                ACCESS_INVITE.value -> ACCESS_INVITE
                ACCESS_SHARED_WITH_GROUP.value -> ACCESS_SHARED_WITH_GROUP
                ACCESS_SHARE_REMOVED_FROM_GROUP.value -> ACCESS_SHARE_REMOVED_FROM_GROUP
                ACCESS_REMOVED_INFORMATIVE.value -> ACCESS_REMOVED_INFORMATIVE
                ACCESS_TO_GROUP_ADDED.value -> ACCESS_TO_GROUP_ADDED
                ACCESS_TO_GROUP_REMOVED.value -> ACCESS_TO_GROUP_REMOVED
                ACCESS_TO_GROUP_REMOVED_INFORMATIVE.value -> ACCESS_TO_GROUP_REMOVED_INFORMATIVE
                USER_LEFT_GROUP.value -> USER_LEFT_GROUP
                USER_ADDED_TO_GROUP.value -> USER_ADDED_TO_GROUP
                USER_REMOVED_FROM_GROUP.value -> USER_REMOVED_FROM_GROUP
                ACCESS_EXPIRED.value -> ACCESS_EXPIRED
                ITEM_ADDED.value -> ITEM_ADDED
                else -> ACCESS_REMOVED
            }
    }
}
