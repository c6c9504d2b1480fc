/*
 * Decodes the server's sorting of receiver addresses into eight lists and maps them, list for
 * list, onto the domain ValidateEmails.
 */
package com.quarolia.feature_share.data.remote.response

import com.quarolia.domain.model.share.ValidateEmails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Share receivers' addresses sorted by kind of account; a missing list is empty.
 */
@Serializable
data class ValidateEmailsResponse(
    @SerialName("b2c") val b2c: List<String> = emptyList(),
    @SerialName("b2b") val b2b: List<String> = emptyList(),
    @SerialName("non_users") val nonUsers: List<String> = emptyList(),
    @SerialName("nord_account_users") val nordAccountUsers: List<String> = emptyList(),
    @SerialName("belong_to_organization") val belongToOrganization: List<String> = emptyList(),
    @SerialName("belong_to_other_organization") val belongToOtherOrganization: List<String> = emptyList(),
    @SerialName("invited_to_organization") val invitedToOrganization: List<String> = emptyList(),
    @SerialName("invited_to_other_organizations") val invitedToOtherOrganizations: List<String> = emptyList(),
)

/**
 * Copies each list across unchanged and in order; a list the server left out arrives as empty, so
 * no domain field is null. For example, a response with only non_users set gives empty lists for
 * the other seven fields.
 */
fun ValidateEmailsResponse.toDomain() = ValidateEmails(
    emailsB2c = b2c,
    emailsB2b = b2b,
    emailsNonUsers = nonUsers,
    emailsNordAccountUsers = nordAccountUsers,
    emailsBelongToOrganization = belongToOrganization,
    emailsBelongToOtherOrganization = belongToOtherOrganization,
    emailsInvitedToOrganization = invitedToOrganization,
    emailsInvitedToOtherOrganizations = invitedToOtherOrganizations,
)
