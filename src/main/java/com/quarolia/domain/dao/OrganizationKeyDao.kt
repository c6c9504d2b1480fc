/*
 * Stores the organization key with its items; both insert arguments are nullable, and the read may
 * return null.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.user.OrganizationKey
import com.quarolia.domain.model.user.OrganizationKeyItem

interface OrganizationKeyDao {

    suspend fun getOrganizationKey(): OrganizationKey?
    suspend fun insertOrganizationKey(organizationKey: OrganizationKey?, organizationKeyItems: List<OrganizationKeyItem>?)
    suspend fun deleteAll()
}
