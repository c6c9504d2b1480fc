/*
 * Saves and reads the locally kept identity and clears its master password.
 */
package app.identity3

import com.quarolia.domain.model.identity.Identity

interface IdentityRepository {
    suspend fun saveIdentity(identity: Identity)
    suspend fun clearMasterPassword()
    suspend fun getIdentity(): Identity?
}
