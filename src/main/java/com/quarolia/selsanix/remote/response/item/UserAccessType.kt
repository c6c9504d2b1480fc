/*
 * Maps lowercase JSON access strings to enum constants through their serial names; other strings
 * fail to decode.
 */
package com.quarolia.selsanix.remote.response.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserAccessType {
    @SerialName("owner") OWNER,
    @SerialName("readonly") READONLY,
    @SerialName("user") USER,
}
