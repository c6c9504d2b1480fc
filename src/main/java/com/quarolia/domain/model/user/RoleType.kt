/*
 * A serializable role set whose serialized names equal each entry's label, so EDITOR is written as
 * "user" and VIEWER as "readonly".
 */
package com.quarolia.domain.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RoleType(val label: String) {
    @SerialName(value = "user")
    EDITOR("user"),

    @SerialName(value = "readonly")
    VIEWER("readonly"),

    @SerialName(value = "owner")
    OWNER("owner");

    companion object {
        /**
         * Returns null for a null or unknown label, whereas Role.getType falls back to USER
         * instead.
         */
        fun from(type: String?): RoleType? = entries.find { it.label == type }
    }
}
