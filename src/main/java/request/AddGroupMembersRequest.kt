package request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shares a group with new members: the sharer's key and e-mail, the group title and one entry per member.
 */
@Serializable
data class AddGroupMembersRequest(
    @SerialName("item_id") val itemId: String,
    @SerialName("sharer_identity_key_id") val sharerIdentityKeyId: String,
    @SerialName("sharer_email") val sharerEmail: String,
    @SerialName("group_title") val groupTitle: String,
    @SerialName("keys") val keys: List<GroupMemberRequest>,
)
