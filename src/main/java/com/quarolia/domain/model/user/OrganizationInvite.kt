/*
 * Holds an invitation to an organization, carrying the whole Organization alongside its
 * organizationId and creatorId.
 */
package com.quarolia.domain.model.user

data class OrganizationInvite(
    val organization: Organization,
    val status: String,
    val type: String,
    val createdAt: String,
    val creatorId: Int,
    val email: String,
    val id: Int,
    val organizationId: Int,
    val updatedAt: String
)
