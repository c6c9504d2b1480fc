/*
 * Reads, replaces and clears RootEntity rows through the SqlDriver; each write then calls
 * notifyQueries with MetadataAndRootTableMapper.rootTables, so queries on those tables can run
 * again and see the change.
 */
package app.sync

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on RootEntity, which holds the root entry as one stored value.
 */
class RootQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Each row is mapped by column position, and the !! throws if a stored id or value is null.
     */
    fun getRoot(): Query<RootEntity> = Query(-2_128_491_006, arrayOf("RootEntity"), driver, "Root.sq", "getRoot",
        "SELECT id, value FROM RootEntity") { cursor -> RootEntity(cursor.getString(0)!!, cursor.getString(1)!!) }

    fun insertRoot(entity: RootEntity) {
        driver.execute(1_757_322_459, "INSERT OR REPLACE INTO RootEntity (id, value) VALUES (?, ?)", 2) {
            bindString(0, entity.id)
            bindString(1, entity.value_)
        }
        notifyQueries(1_757_322_459, MetadataAndRootTableMapper.rootTables)
    }

    fun deleteAll() {
        driver.execute(-385_127_310, "DELETE FROM RootEntity", 0)
        notifyQueries(-385_127_310, MetadataAndRootTableMapper.rootTables)
    }
}
