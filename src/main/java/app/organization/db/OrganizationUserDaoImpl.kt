/*
 * Persists the single current organization user and, optionally, that user's organization. Writes
 * run in one transaction that replaces the user row and adds the organization row. Reads map the
 * row back through OrganizationUserMapper.instance.
 */
package app.organization.db

import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.OrganizationQueries
import app.sync.OrganizationUserEntity
import app.sync.OrganizationUserQueries
import com.quarolia.domain.dao.OrganizationUserDao
import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationUser

class OrganizationUserDaoImpl(db: SheetActions) : OrganizationUserDao {

    private val database: SheetActions = db
    private val userQueries: OrganizationUserQueries = db.organizationUserQueries
    private val organizationQueries: OrganizationQueries = db.organizationQueries

    /**
     * Returns null when no user row is stored.
     */
    override suspend fun getOrganizationUser(): OrganizationUser? = database.transactionWithResultContext {
        userQueries.getOrganizationUser(
            OrganizationUserMapper.instance
        ).executeAsOneOrNull()
    }

    override suspend fun insertOrganizationUser(
        user: OrganizationUser?,
        organization: Organization?
    ) {
        database.transactionWithContext {
            // Only the user table is cleared here. Organizations already written by
            // OrganizationInviteDaoImpl stay in the shared table alongside the one inserted next.
            userQueries.deleteAll()

            organization?.let { organizationQueries.insertOrganization(it.toEntity()) }

            user?.apply {
                userQueries.insertOrganizationUser(
                    OrganizationUserEntity(
                        createdAt = createdAt,
                        email = email,
                        id = id,
                        lastActivityAt = lastActivityAt,
                        organizationId = organizationId,
                        role = role.value,
                        status = status,
                        statusChangedAt = statusChangedAt,
                        updatedAt = updatedAt,
                        userId = userId,
                        userUuid = userUuid
                    )
                )
            }
        }
    }

    /**
     * This also empties the shared organization table, removing organizations stored with invites.
     */
    override suspend fun deleteAll() {
        database.transactionWithContext {
            organizationQueries.deleteAll()
            userQueries.deleteAll()
        }
    }
}
