package autolock

import java.util.concurrent.TimeUnit

/**
 * The auto-lock timer presets offered in settings, in milliseconds.
 */
object AutoLockDurations {
    val FIVE = TimeUnit.MINUTES.toMillis(5)
    val TEN = TimeUnit.MINUTES.toMillis(10)
    val FIFTEEN = TimeUnit.MINUTES.toMillis(15)
    val THIRTY = TimeUnit.MINUTES.toMillis(30)
    val HOUR = TimeUnit.HOURS.toMillis(1)
    val DEFAULT = FIVE
}
