package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on the RootEntity table; carries the transaction support it inherits from TransacterImpl.
 */
class RootQueries(driver: SqlDriver) : TransacterImpl(driver)
