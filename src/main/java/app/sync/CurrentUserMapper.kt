/*
 * Builds a domain CurrentUser from one CurrentUserEntity row, decoding id and testGroup through
 * the queries' adapters. Arguments follow the constructor's positional order, not column order,
 * and three fields with no column get an empty list and two nulls.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor
import com.quarolia.domain.model.user.CurrentUser

class CurrentUserMapper(
    private val queries: CurrentUserQueries
) : (SqlCursor) -> CurrentUser {
    override fun invoke(p1: SqlCursor): CurrentUser {
        return CurrentUser(
            p1.getString(2)!!,
            p1.getString(1)!!,
            p1.getString(4)!!,
            queries.currentUserEntityAdapter.idAdapter.decode(p1.getLong(0)!!),
            p1.getBytes(5)!!,
            p1.getString(3)!!,
            p1.getString(6)!!,
            p1.getBoolean(7)!!,
            emptyList(),
            null,
            null,
            queries.currentUserEntityAdapter.testGroupAdapter.decode(p1.getLong(8)!!)
        )
    }
}
