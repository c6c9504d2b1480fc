/*
 * Request body that carries user actions, serialized under the key "actions".
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendUserActionRequest(
    @SerialName("actions") val actions: List<UserActionItem>,
)
