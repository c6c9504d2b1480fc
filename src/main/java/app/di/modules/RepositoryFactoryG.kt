/*
 * Stores and reads the current user through the CurrentUser queries. Each call runs in its own
 * transaction on the IO dispatcher, and deleting before inserting keeps the table at one row.
 */
package app.di.modules

import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.CurrentUserEntity
import com.quarolia.domain.dao.CurrentUserDao
import com.quarolia.domain.model.user.CurrentUser

/**
 * The current user's own row in CurrentUserEntity; its organization parts live in their own DAOs.
 * An insert replaces whatever user was stored.
 */
class RepositoryFactoryG(db: SheetActions) : CurrentUserDao {

    private val database = db
    private val queries = db.currentUserQueries

    /**
     * executeAsOneOrNull gives null on an empty table and throws if more than one row exists. The
     * delete in insertCurrentUser keeps the table from reaching that case.
     */
    override suspend fun getCurrentUser(): CurrentUser? = database.transactionWithResultContext {
        queries.getCurrentUser().executeAsOneOrNull()?.run {
            // The model's constructor order differs from the entity's column order, so these
            // arguments are placed by position and must not be swapped.
            CurrentUser(cloudUri, createdAt, email, id, salt, updatedAt, uuid, verified, testGroup = testGroup)
        }
    }

    override suspend fun insertCurrentUser(currentUser: CurrentUser) = database.transactionWithContext {
        // The delete and the insert share one transaction, so readers never see an empty table
        // between them, or two users.
        queries.deleteAll()
        with(currentUser) {
            queries.insertCurrentUser(CurrentUserEntity(id, createdAt, cloudUri, updatedAt, email, salt, uuid, verified, testGroup))
        }
    }

    override suspend fun deleteAll() = database.transactionWithContext { queries.deleteAll() }
}
