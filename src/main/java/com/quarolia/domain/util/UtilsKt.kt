/*
 * Time, date-format and file-size helpers. The formatDate overloads render times in the device's
 * current UTC offset, and daysFromNow combines parseDate with getMillisForDay to count whole days
 * remaining.
 */
package com.quarolia.domain.util

import korlibs.time.DateFormat
import korlibs.time.DateTime
import korlibs.time.DateTimeTz
import korlibs.time.parse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.math.pow

fun currentTimeInMillis() = DateTimeTz.nowLocal().local.unixMillisLong
fun randomUUID() = UUID.randomUUID().toString()
fun formatDate(date: String, pattern: String,) = DateFormat(pattern).parse(date)
    .let {
        val localTime = DateTimeTz.utc(it.utc, DateTimeTz.nowLocal().offset)
        DateFormat(DATE_FORMAT).format(localTime)
    }

fun formatDate(date: String): String {
    var exception: Throwable? = null

    // Tries each built-in format in turn and returns on the first that parses; failures are
    // remembered and, if none succeeds, the last one is rethrown.
    DateFormat.FORMATS.forEach { format ->
        val parsed = kotlin.runCatching {
            format.parse(date)
        }.getOrElse { exception = it; return@forEach }

        return DateFormat(DATE_FORMAT).format(DateTimeTz.utc(parsed.utc, DateTimeTz.nowLocal().offset))
    }

    throw exception!!
}

fun formatDate(timeInSeconds: Long): String =
    DateFormat(DATE_TIME_FORMAT)
        .format(DateTimeTz.utc(DateTime(timeInSeconds * 1000), DateTimeTz.nowLocal().offset))

const val MILLIS_IN_DAY = 24 * 3600 * 1000

fun daysFromNow(date: String, daysInTrash: Int): Int {
    // Both times are reduced to their local calendar day first, so the gap is in whole days;
    // deleted 3 days ago with daysInTrash 30 gives 27.
    val days = ((getMillisForDay(System.currentTimeMillis()) - getMillisForDay(parseDate(date))) / MILLIS_IN_DAY).toInt()
    return daysInTrash - days
}

/**
 * Converts long value of size to string and rounds result
 */
fun formatAsFileSize(size: Long): String {
    // Zero becomes 1.0 so the logarithm is 0 rather than negative infinity.
    val n = if (size == 0L) 1.0 else size.toDouble()

    // Groups are powers of 1024: 1536 bytes gives log2 about 10.58, group 1, num 1.5, so "1.5 KB";
    // 500 gives "500 B".
    val groups = (Math.log(n) / Math.log(2.0)).toInt() / 10
    val units = arrayOf("", "K", "M", "G", "T", "P", "E", "Z", "Y")

    val num = (size / 2.0.pow((groups * 10).toDouble()))
    val size = when (groups) {
        0 -> num.toInt().toString()
        1 -> (Math.rint((num * 10)) / 10).toString()
        else -> (Math.rint((num * 100)) / 100).toString()
    }

    return "$size ${units[groups]}B"
}

/**
 * This functions used to parse date with [DATE_TIME_FORMAT] format
 *
 * @return time in millis
 */
fun parseDate(date: String): Long {
    if (date.isEmpty()) {
        return 0
    }
    // Locale.US keeps English month abbreviations parseable whatever the device locale.
    return SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(date)?.time ?: 0
}

fun getMillisForDay(time: Long): Long {
    val dayCalendar = Calendar.getInstance().apply { timeInMillis = time }

    return Calendar.getInstance().run {
        timeInMillis = 0
        set(dayCalendar.get(Calendar.YEAR), dayCalendar.get(Calendar.MONTH), dayCalendar.get(Calendar.DAY_OF_MONTH))
        timeInMillis
    }
}

const val FOLDER_PATH_DELIMITER = "/"
const val FILE_PATH_DELIMITER = "."
