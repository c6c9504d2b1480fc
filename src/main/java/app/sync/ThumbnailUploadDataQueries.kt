package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Carries only the transaction support it inherits from TransacterImpl.
 */
class ThumbnailUploadDataQueries(driver: SqlDriver) : TransacterImpl(driver)
