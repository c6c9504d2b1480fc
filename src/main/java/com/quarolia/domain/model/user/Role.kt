/*
 * Maps a role's stored string value to a Role entry.
 */
package com.quarolia.domain.model.user

enum class Role(val value: String) {
    USER("user"),
    OWNER("owner"),
    ADMIN("admin");

    companion object {
        /**
         * Any string other than "owner" or "admin" falls back to USER, including empty strings and
         * differently cased values.
         */
        fun getType(type: String): Role =
            when (type) {
                OWNER.value -> OWNER
                ADMIN.value -> ADMIN
                else -> USER
            }
    }
}
