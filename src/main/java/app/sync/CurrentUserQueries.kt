/*
 * Runs the SQL for the CurrentUserEntity table through a SqlDriver: one select mapped to
 * CurrentUserEntity, an upsert, and a full delete. Each write calls notifyQueries with the same
 * identifier it executed under. The emitter then reports the CurrentUserEntity table, so queries
 * registered on that table re-run.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class CurrentUserQueries(
    driver: SqlDriver,
    val currentUserEntityAdapter: CurrentUserEntity.Adapter
) : TransacterImpl(driver) {
    /**
     * The cursor reads columns by index in the select list's order. Each !! throws if a column
     * comes back null.
     */
    fun getCurrentUser(): Query<CurrentUserEntity> = Query(-1_329_145_512, arrayOf("CurrentUserEntity"), driver,
        "CurrentUser.sq", "getCurrentUser",
        "SELECT id, createdAt, cloudUri, updatedAt, email, salt, uuid, verified, testGroup FROM CurrentUserEntity") { cursor ->
        CurrentUserEntity(
            currentUserEntityAdapter.idAdapter.decode(cursor.getLong(0)!!),
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getBytes(5)!!,
            cursor.getString(6)!!,
            cursor.getBoolean(7)!!,
            currentUserEntityAdapter.testGroupAdapter.decode(cursor.getLong(8)!!)
        )
    }

    /**
     * INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing. The nine
     * values are bound by CurrentUserInsertBinder.
     */
    fun insertCurrentUser(entity: CurrentUserEntity) {
        driver.execute(1_592_740_263, "INSERT OR REPLACE INTO CurrentUserEntity (id, createdAt, cloudUri, updatedAt, email, salt, uuid, verified, testGroup) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            9, CurrentUserInsertBinder(this, entity))
        notifyQueries(1_592_740_263) { emit -> CurrentUserIdMapper.entityEmitter(emit) }
    }

    /**
     * Clears every row; on an already empty table it deletes nothing but still notifies listeners.
     */
    fun deleteAll() {
        driver.execute(-464_187_201, "DELETE FROM CurrentUserEntity", 0)
        notifyQueries(-464_187_201) { emit -> CurrentUserIdMapper.entityEmitter(emit) }
    }
}
