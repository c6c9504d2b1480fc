package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Exposes its adapter publicly so that the mappers and binders can convert ids.
 */
class CurrentUserQueries(
    driver: SqlDriver,
    val currentUserEntityAdapter: CurrentUserEntity.Adapter
) : TransacterImpl(driver)
