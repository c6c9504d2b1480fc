/*
 * Binds a SqlDriver to a transacter and adds no queries of its own.
 */
package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class SyncDataQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
