package app.invites.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names the organization whose invite is declined.
 */
@Serializable
data class DeclineInviteRequest(
    @SerialName("organization_uuid") val organizationUuid: String
)
