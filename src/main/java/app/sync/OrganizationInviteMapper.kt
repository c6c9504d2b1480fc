/*
 * Turns one row of the invite–organization join into an OrganizationInvite with its Organization
 * nested inside. Columns are read by position, 0 to 7 for the invite and 8 to 16 for the
 * organization, so they must follow the SELECT order in AppDatabase. Id and count columns go
 * through the adapters' b conversion, and every column except 10 is read with !!, so a null in any
 * of them throws.
 */
package app.sync

import W2.b
import a3.a
import app.organization.db.OrganizationInviteEntityToDomain
import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationInvite

class OrganizationInviteMapper(
    private val mapper: OrganizationInviteEntityToDomain,
    private val database: AppDatabase
) : (a3.c_2) -> OrganizationInvite {
    override fun invoke(cursor: a3.c_2): OrganizationInvite {
        val inviteAdapter = database.organizationInviteEntityAdapter
        val id = inviteAdapter.idAdapter.b(cursor.getLong(0)!!)
        val status = cursor.getString(1)!!
        val type = cursor.getString(2)!!
        val createdAt = cursor.getString(3)!!
        val creatorId = inviteAdapter.creatorIdAdapter.b(cursor.getLong(4)!!)
        val email = cursor.getString(5)!!
        val organizationId = inviteAdapter.organizationIdAdapter.b(cursor.getLong(6)!!)
        val updatedAt = cursor.getString(7)!!
        val organizationAdapter = database.organizationEntityAdapter
        // Under the join's ON condition this equals column 6, but it goes through the organization
        // adapter instead.
        val organizationEntityId = organizationAdapter.idAdapter.b(cursor.getLong(8)!!)
        // The arguments are positional and not in column order: column 8 comes fourth, after
        // columns 9, 10 and 11.
        val organization = Organization(
            cursor.getString(9)!!,
            cursor.getString(10),
            cursor.a(11)!!,
            organizationEntityId,
            organizationAdapter.purchasedSeatsAdapter.b(
                cursor.getLong(
                    12
                )!!
            ),
            cursor.getString(13)!!,
            cursor.getString(14)!!,
            cursor.getString(15)!!,
            organizationAdapter.quotaIdAdapter.b(cursor.getLong(16)!!)
        )
        return OrganizationInvite(
            organization,
            status,
            type,
            createdAt,
            creatorId,
            email,
            id,
            organizationId,
            updatedAt
        )
    }
}
