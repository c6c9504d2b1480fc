package app.database.helper

import android.content.Context
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.database.AppDatabase
import app.sync.CurrentUserEntity
import app.sync.OrganizationEntity
import app.sync.OrganizationInviteEntity
import app.sync.OrganizationUserEntity
import app.sync.SyncDataEntity

/**
 * Opens the database file through SQLDelight's Android driver; currentName is the file in use, so
 * a failed open check can delete and recreate it.
 */
class DatabaseHelper(val context: Context, secretProvider: DatabaseSecretProvider) {

    var currentName: String = ""

    fun createDriver(name: String): SqlDriver = AndroidSqliteDriver(AppDatabase.Schema, context, name)

    companion object {
        internal fun createDatabase(driver: SqlDriver): AppDatabase = AppDatabase(
            driver,
            CurrentUserEntity.Adapter(IntColumnAdapter, IntColumnAdapter),
            OrganizationEntity.OrganizationColumnAdapters(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            OrganizationInviteEntity.OrganizationInviteEntityAdapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            OrganizationUserEntity.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter),
            SyncDataEntity.SyncDataEntityAdapter(IntColumnAdapter),
        )
    }
}

/** Stores Int columns as SQLite INTEGER (Long). */
private object IntColumnAdapter : ColumnAdapter<Int, Long> {
    override fun decode(databaseValue: Long): Int = databaseValue.toInt()
    override fun encode(value: Int): Long = value.toLong()
}
