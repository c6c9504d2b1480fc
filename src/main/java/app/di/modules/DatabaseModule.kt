package app.di.modules

import android.database.sqlite.SQLiteException
import app.database.AppDatabase
import app.database.helper.DatabaseHelper
import app.database.helper.DatabaseSecretProvider
import app.database.helper.OpenCheckMapper
import app.identity.IdentityDaoImpl
import app.organization.db.OrganizationInviteDaoImpl
import app.organization.db.OrganizationKeyDaoImpl
import app.organization.db.OrganizationUserDaoImpl
import app.sheet.SheetActions
import app.sync.SyncDataEntity
import com.quarolia.domain.dao.CacheDao
import com.quarolia.domain.dao.CurrentUserDao
import com.quarolia.domain.dao.IconThumbnailDao
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.dao.ItemsDao
import com.quarolia.domain.dao.MetadataInfoDao
import com.quarolia.domain.dao.NotificationsDao
import com.quarolia.domain.dao.OrganizationInviteDao
import com.quarolia.domain.dao.OrganizationKeyDao
import com.quarolia.domain.dao.OrganizationUserDao
import com.quarolia.domain.dao.SyncDataDao
import com.quarolia.domain.dao.ThumbnailUploadDataDao
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.NordRandom
import org.koin.dsl.module
import sync.bridge.MetadataInfoDaoImpl

/**
 * The database file name is also kept as the helper's current name, so the recovery path deletes
 * and recreates this same file.
 */
private const val FILE_NAME = "VaultStore.db"

val databaseModule = module {

    single<SheetActions> {
        val fileHelper = DatabaseSecretProvider(
            get<Preferences>(),
            get<NordRandom>(),
            get<CBase64>()
        )
        val dbHelper = DatabaseHelper(get(), fileHelper)
        var path = dbHelper.createDriver(FILE_NAME)
        dbHelper.currentName = FILE_NAME

        // Declared as var because a failed open check swaps it for a database built on a freshly
        // created file.
        var db: AppDatabase = DatabaseHelper.createDatabase(path)
        try {
            // Test query; a failure means the stored database cannot be read and is recreated
            db.syncDataQueries.getAllSyncData(::SyncDataEntity)
                    .execute(OpenCheckMapper)
        } catch (e: SQLiteException) {
            // The driver is closed before the file is deleted, so the old connection does not keep
            // using a removed database.
            path.close()
            dbHelper.run {
                // Deleting the unreadable file discards all stored rows; only a SQLiteException
                // leads here, and other exceptions propagate out of the definition.
                context.deleteDatabase(currentName)
                path = createDriver(currentName)
            }
            // The new database is built on the driver createDriver returned above.
            db = DatabaseHelper.createDatabase(path)
        }
        db
    }
    // Each DAO below is a single that resolves the one AppDatabase defined above through get().
    single { IdentityDaoImpl(get()) as IdentityDao }
    single { app.di.modules.RepositoryFactoryG(get()) as CurrentUserDao }
    single { sync.bridge.SyncDataDaoImpl(get()) as SyncDataDao }
    single { app.filepreview.IconThumbnailDaoImpl(get()) as IconThumbnailDao }
    single { app.notifications.NotificationsDaoImpl(get()) as NotificationsDao }
    single { OrganizationInviteDaoImpl(get()) as OrganizationInviteDao }
    single { OrganizationKeyDaoImpl(get()) as OrganizationKeyDao }
    single { OrganizationUserDaoImpl(get()) as OrganizationUserDao }
    single { MetadataInfoDaoImpl(get()) as MetadataInfoDao }
    single { sync.bridge.ThumbnailUploadDataDaoImpl(get()) as ThumbnailUploadDataDao }
    single { app.cache.CacheDaoImpl(get()) as CacheDao }
    single { app.items.ItemsDaoImpl(get()) as ItemsDao }
}
