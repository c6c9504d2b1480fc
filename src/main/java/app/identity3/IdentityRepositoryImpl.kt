package app.identity3

import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.model.identity.Identity

class IdentityRepositoryImpl(
    private val identityDao: IdentityDao
) : IdentityRepository {
    /**
     * Each call goes straight to the DAO, with nothing cached here.
     */
    override suspend fun saveIdentity(identity: Identity) = identityDao.insertIdentity(identity)
    override suspend fun clearMasterPassword() = identityDao.clearMasterPassword()
    override suspend fun getIdentity(): Identity? = identityDao.getIdentity()
}
