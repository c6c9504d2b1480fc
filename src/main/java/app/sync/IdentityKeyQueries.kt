package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on the IdentityKeyEntity table; carries the transaction support it inherits from TransacterImpl.
 */
class IdentityKeyQueries(driver: SqlDriver) : TransacterImpl(driver)
