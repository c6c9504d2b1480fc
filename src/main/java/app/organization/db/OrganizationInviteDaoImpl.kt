/*
 * Reads and writes organization invites, and the organizations they refer to, in the local
 * database reached through SheetActions. Every write runs inside one transaction that first
 * empties both the organization and invite tables and then inserts the given lists, so the stored
 * rows always mirror the last call's input rather than being merged with older data. Reads map
 * each invite row to the domain model with organizationInviteEntityToDomain.
 */
package app.organization.db

import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.AppDatabase
import app.sync.OrganizationInviteEntity
import app.sync.OrganizationQueries
import com.quarolia.domain.dao.OrganizationInviteDao
import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationInvite

class OrganizationInviteDaoImpl(db: SheetActions) : OrganizationInviteDao {

    private val database = db
    private val inviteQueries: AppDatabase = db.organizationInviteQueries
    private val organizationQueries: OrganizationQueries = db.organizationQueries

    /**
     * Returns every stored invite, or an empty list when the table has no rows.
     */
    override suspend fun getOrganizationInvites(): List<OrganizationInvite> {
        return database.transactionWithResultContext {
            inviteQueries.getOrganizationInvite(
                ::organizationInviteEntityToDomain
            ).executeAsList()
        }
    }

    override suspend fun insertOrganizationInvites(
        invites: List<OrganizationInvite>,
        organizations: List<Organization>
    ) {
        database.transactionWithContext {
            // Both tables are wiped first, so passing empty lists leaves them empty. The
            // organization table is shared with OrganizationUserDaoImpl, so this also removes any
            // organization row that class stored.
            organizationQueries.deleteAll()
            inviteQueries.deleteAll()

            organizations.forEach { organization ->
                organizationQueries.insertOrganization(organization.toEntity())
            }

            invites.forEach { invite ->
                inviteQueries.insertOrganizationInvite(
                    OrganizationInviteEntity(
                        id = invite.id,
                        status = invite.status,
                        type = invite.type,
                        createdAt = invite.createdAt,
                        creatorId = invite.creatorId,
                        email = invite.email,
                        organizationId = invite.organizationId,
                        updatedAt = invite.updatedAt
                    )
                )
            }
        }
    }

    /**
     * Clears the shared organization table as well, not just invites.
     */
    override suspend fun deleteAll() {
        database.transactionWithContext {
            organizationQueries.deleteAll()
            inviteQueries.deleteAll()
        }
    }
}
