/*
 * Stores the identity, with a separate call that clears only its master password.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.identity.Identity

interface IdentityDao {
    suspend fun getIdentity(): Identity?

    suspend fun insertIdentity(identity: Identity)

    suspend fun clearMasterPassword()

    suspend fun deleteAll()
}
