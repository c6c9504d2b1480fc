/*
 * Maps one row of the joined user-and-organization select into a domain OrganizationUser with its
 * Organization nested inside. Int ids are decoded through adapters on the queries object. The
 * stored role text is turned into a Role by Role.getType.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor
import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationUser
import com.quarolia.domain.model.user.Role

class OrganizationUserMapper(
    private val helper: app.organization.db.OrganizationUserMapper,
    private val queries: OrganizationUserQueries
) : (SqlCursor) -> OrganizationUser {
    /**
     * Indexes 0 to 10 are the user columns and 11 to 19 the organization columns, in the select
     * list's order. The Organization constructor takes arguments positionally, so the organization
     * id read at index 11 is passed fourth. Index 13, expirationDate, is the only organization
     * column read without !!.
     */
    override fun invoke(p1: SqlCursor): OrganizationUser {
        // User columns 3 and 7 are read without !! and may be null. Every other column read with
        // !! throws if it comes back null.
        return OrganizationUser(
            createdAt = p1.getString(0)!!,
            email = p1.getString(1)!!,
            id = queries.organizationUserEntityAdapter.idAdapter.decode(p1.getLong(2)!!),
            lastActivityAt = p1.getString(3),
            organization = Organization(
                p1.getString(12)!!,
                p1.getString(13),
                p1.getBoolean(14)!!,
                queries.organizationEntityAdapter.idAdapter.decode(p1.getLong(11)!!),
                queries.organizationEntityAdapter.purchasedSeatsAdapter.decode(p1.getLong(15)!!),
                p1.getString(16)!!,
                p1.getString(17)!!,
                p1.getString(18)!!,
                queries.organizationEntityAdapter.quotaIdAdapter.decode(p1.getLong(19)!!)
            ),
            organizationId = queries.organizationUserEntityAdapter.organizationIdAdapter.decode(p1.getLong(4)!!),
            role = Role.getType(p1.getString(5)!!),
            status = p1.getString(6)!!,
            statusChangedAt = p1.getString(7),
            updatedAt = p1.getString(8)!!,
            userId = queries.organizationUserEntityAdapter.userIdAdapter.decode(p1.getLong(9)!!),
            userUuid = p1.getString(10)!!
        )
    }
}
