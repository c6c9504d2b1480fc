/*
 * Holds the SQL for organization invites: a join query whose rows OrganizationInviteMapper reads
 * by position as the 17 selected columns, an insert that binds one OrganizationInviteEntity
 * through OrganizationInviteBinder, and a delete of every invite row. The two adapter fields
 * convert integer ids to and from stored longs for that binder and mapper. After each write, the
 * lambda passed to t emits the table name OrganizationInviteEntity.
 */
package app.sync

import app.organization.db.OrganizationInviteEntityToDomain
import com.quarolia.domain.model.user.OrganizationInvite

public class AppDatabase(
    driver: a3.d_2,
    public val organizationInviteEntityAdapter: OrganizationInviteEntity.OrganizationInviteEntityAdapter,
    public val organizationEntityAdapter: OrganizationEntity.OrganizationColumnAdapters
) : W2.h_2(driver) {
    /** Each invite joined with its organization. */
    fun getOrganizationInvite(mapper: OrganizationInviteEntityToDomain): W2.f_2<OrganizationInvite> = Ed.a_2.d(
        -1_625_417_303,
        arrayOf("OrganizationInviteEntity", "OrganizationEntity"),
        a_5,
        "OrganizationInvite.sq",
        "getOrganizationInvite",
        "SELECT OrganizationInviteEntity.id, OrganizationInviteEntity.status, OrganizationInviteEntity.type, OrganizationInviteEntity.createdAt, OrganizationInviteEntity.creatorId, OrganizationInviteEntity.email, OrganizationInviteEntity.organizationId, OrganizationInviteEntity.updatedAt, OrganizationEntity.id, OrganizationEntity.createdAt, OrganizationEntity.expirationDate, OrganizationEntity.free, OrganizationEntity.purchasedSeats, OrganizationEntity.title, OrganizationEntity.updatedAt, OrganizationEntity.uuid, OrganizationEntity.quotaId FROM OrganizationInviteEntity JOIN OrganizationEntity ON OrganizationEntity.id = OrganizationInviteEntity.organizationId",
        OrganizationInviteMapper(mapper, this)
    )

    fun insertOrganizationInvite(entity: OrganizationInviteEntity) {
        // The column list here and the binder's indices 0 to 7 must stay in the same order, and 8
        // is the placeholder count. With OR REPLACE, a row that clashes on a unique key is
        // replaced rather than rejected.
        a_5.execute(-388_160_529, "INSERT OR REPLACE INTO OrganizationInviteEntity (id, status, type, createdAt, creatorId, email, organizationId, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", 8, OrganizationInviteBinder(this, entity))
        t(-388_160_529) { emit -> emit("OrganizationInviteEntity") }
    }

    fun deleteAll() {
        // The 0 matches the statement having no placeholders.
        a_5.execute(1_279_045_810, "DELETE FROM OrganizationInviteEntity", 0)
        t(1_279_045_810) { emit -> emit("OrganizationInviteEntity") }
    }
}
