package com.quarolia.common_utils.data.remote

import com.quarolia.domain.model.share.ShareOrganizationUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A member of the caller's organization, offered as share receiver.
 */
@Serializable
data class ShareOrganizationUsersResponse(
    @SerialName("email") val email: String,
    @SerialName("status") val status: String,
)

fun ShareOrganizationUsersResponse.toDomain() = ShareOrganizationUser(email = email, isActive = status == "active")
