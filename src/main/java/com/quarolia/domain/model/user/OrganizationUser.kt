/*
 * Describes one user's membership in an organization: role, status and string timestamps, where
 * last activity and status change may be null.
 */
package com.quarolia.domain.model.user

data class OrganizationUser(
    val createdAt: String,
    val email: String,
    val id: Int,
    val lastActivityAt: String?,
    val organization: Organization,
    val organizationId: Int,
    val role: Role,
    val status: String,
    val statusChangedAt: String?,
    val updatedAt: String,
    val userId: Int,
    val userUuid: String
)
