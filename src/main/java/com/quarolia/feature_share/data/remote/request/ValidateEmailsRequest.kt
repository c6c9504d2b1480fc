package com.quarolia.feature_share.data.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Business check of share receivers' addresses against an organization.
 */
@Serializable
data class ValidateEmailsRequest(
    @SerialName("emails") val emailAddresses: List<String>,
    @SerialName("organization_id") val organizationId: String,
)
