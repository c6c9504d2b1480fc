/*
 * Declares suspending accept and decline of organization invites, each taking a failure callback.
 */
package com.quarolia.domain.repository

interface OrganizationRepository {
    suspend fun inviteAccept(organizationUuid: String, identityKeyId: String, onFailure: () -> Unit)

    suspend fun inviteDecline(organizationUuids: List<String>, onFailure: () -> Unit)
}
