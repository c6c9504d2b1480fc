/*
 * Stores the organization user alongside its organization; both insert arguments and the read
 * result are nullable.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationUser

interface OrganizationUserDao {

    suspend fun getOrganizationUser(): OrganizationUser?
    suspend fun insertOrganizationUser(organizationUser: OrganizationUser?, organization: Organization?)
    suspend fun deleteAll()
}
