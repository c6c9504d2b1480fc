package util

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Reads and writes the backend's ISO-8601 date-times (e.g. "2024-01-01T10:00:00Z").
 */
object DateParser {
    fun parse(text: String): Date = Date.from(OffsetDateTime.parse(text).toInstant())

    fun format(date: Date): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date.toInstant().atOffset(ZoneOffset.UTC))
}
