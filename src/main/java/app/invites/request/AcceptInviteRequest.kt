package app.invites.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names the organization whose invite is accepted.
 */
@Serializable
data class AcceptInviteRequest(
    @SerialName("organization_uuid") val organizationUuid: String
)
