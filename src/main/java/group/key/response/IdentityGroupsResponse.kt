package group.key.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of an identity's groups; total is the server's page count and may be absent.
 */
@Serializable
data class IdentityGroupsResponse(
    @SerialName("items") val items: List<GroupItemResponse> = emptyList(),
    @SerialName("total") val total: Int? = null,
)
