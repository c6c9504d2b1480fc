/*
 * One action and its time, both strings, serialized as "action" and "timestamp".
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserActionItem(
    @SerialName("action") val action: String,
    @SerialName("timestamp") val timeStamp: String,
)
