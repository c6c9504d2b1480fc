package datetime

import korlibs.time.DateFormat

/**
 * Date formats for values sent to the server.
 */
enum class Formats(val formatter: DateFormat) {
    /** ISO-8601 in UTC with milliseconds. */
    Default(DateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
}
