/*
 * Subclasses h_2, passing the driver straight to its constructor, and adds no members.
 */
package app.sync

import W2.h_2
import a3.d_2

class SyncDatabaseQueries(
  driver: d_2,
) : h_2(driver)
