package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on the IdentityEntity table; carries the transaction support it inherits from TransacterImpl.
 */
class IdentityQueries(driver: SqlDriver) : TransacterImpl(driver)
