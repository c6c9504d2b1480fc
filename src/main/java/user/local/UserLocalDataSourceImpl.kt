/*
 * Stores the current user by splitting it across several DAOs and rebuilds it by reading them
 * back. insertCurrentUser writes the user row, then its invites, key and organization user with
 * their nested parts. getCurrentUser reads that row and fills in those three fields from the other
 * DAOs. clearAllTables also empties the identity and sync data DAOs, which the other two methods
 * never touch.
 */
package user.local

import com.quarolia.domain.dao.CurrentUserDao
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.dao.OrganizationInviteDao
import com.quarolia.domain.dao.OrganizationKeyDao
import com.quarolia.domain.dao.OrganizationUserDao
import com.quarolia.domain.dao.SyncDataDao
import com.quarolia.domain.model.user.CurrentUser

class UserLocalDataSourceImpl(
    private val currentUserDao: CurrentUserDao,
    private val organizationInviteDao: OrganizationInviteDao,
    private val organizationKeyDao: OrganizationKeyDao,
    private val organizationUserDao: OrganizationUserDao,
    private val identityDao: IdentityDao,
    private val syncDataDao: SyncDataDao
) : UserLocalDataSource {
    override suspend fun clearAllTables() {
        currentUserDao.deleteAll()
        organizationInviteDao.deleteAll()
        organizationKeyDao.deleteAll()
        organizationUserDao.deleteAll()
        identityDao.deleteAll()
        syncDataDao.deleteAll()
    }

    override suspend fun insertCurrentUser(user: CurrentUser) {
        currentUserDao.insertCurrentUser(currentUser = user)
        // Each invite's organization is passed as a parallel list built from the invites, so an
        // empty invite list sends an empty organization list.
        organizationInviteDao.insertOrganizationInvites(
            organizationInvite = user.organizationInvites,
            organization = user.organizationInvites.map { it.organization }
        )
        organizationKeyDao.insertOrganizationKey(
            organizationKey = user.organizationKey,
            organizationKeyItems = user.organizationKey?.items
        )
        organizationUserDao.insertOrganizationUser(
            organizationUser = user.organizationUser,
            organization = user.organizationUser?.organization
        )
    }

    override suspend fun getCurrentUser(): CurrentUser {
        // Throws IllegalStateException when no user row is stored, so insertCurrentUser must run
        // before any read.
        val user = checkNotNull(currentUserDao.getCurrentUser())
        val organizationInvites = organizationInviteDao.getOrganizationInvites()
        val organizationKey = organizationKeyDao.getOrganizationKey()
        val organizationUser = organizationUserDao.getOrganizationUser()

        // These three fields come from their own DAOs, not from the stored user row.
        return user.copy(
            organizationInvites = organizationInvites,
            organizationUser = organizationUser,
            organizationKey = organizationKey
        )
    }
}
