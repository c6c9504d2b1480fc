package datetime

import korlibs.time.DateTime
import korlibs.time.DateTimeTz

/**
 * Points in time as the items carry them.
 */
object Timestamp {
    /** The current time, in UTC. */
    fun now(): DateTimeTz = DateTime.now().utc
}
