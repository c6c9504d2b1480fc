/*
 * Stores organization invites; inserts take the invites together with a list of organizations in
 * one call, and deleteAll clears them.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationInvite

interface OrganizationInviteDao {

    suspend fun getOrganizationInvites(): List<OrganizationInvite>
    suspend fun insertOrganizationInvites(organizationInvite: List<OrganizationInvite>, organization: List<Organization>)
    suspend fun deleteAll()
}
