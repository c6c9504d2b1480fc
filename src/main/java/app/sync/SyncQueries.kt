/*
 * Extends h_2 by passing the driver to its constructor. It declares nothing else.
 */
package app.sync

import W2.h_2
import a3.d_2

class SyncQueries(
  driver: d_2,
) : h_2(driver)
