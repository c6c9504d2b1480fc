// Stands for klock (korlibs.time) under its R8 name Dd.
package Dd

import korlibs.time.DateFormat
import korlibs.time.DateTime
import korlibs.time.PatternDateFormat
import korlibs.time.format
import korlibs.time.milliseconds

typealias b_2 = DateFormat
typealias d_2 = DateTime
typealias k = PatternDateFormat

val DateFormat.Companion.a_2: DateFormat.Companion get() = this

/** DateFormat(pattern). */
fun DateFormat.Companion.a(pattern: String): PatternDateFormat = invoke(pattern)

/** DateFormat.format(DateTime). */
fun DateFormat.a(date: DateTime): String = format(date)

val DateTime.Companion.a_2: DateTime.Companion get() = this

/** DateTime.now(). */
fun DateTime.Companion.a(): DateTime = now()

typealias c_2 = DateTime
typealias l_2 = korlibs.time.TimeSpan

/** DateTime's unixMillis. */
val DateTime.a: Double get() = unixMillis

/** DateTime(unixMillis).add(MonthSpan(months), timeSpan), as unixMillis. */
fun DateTime.Companion.a(unixMillis: Double, months: Int, timeSpan: korlibs.time.TimeSpan): Double =
    DateTime(unixMillis).add(korlibs.time.MonthSpan(months), timeSpan).unixMillis

/** TimeSpan.fromMilliseconds(milliseconds). */
fun korlibs.time.TimeSpan.Companion.b(milliseconds: Int): korlibs.time.TimeSpan = milliseconds.milliseconds

/** DateTime.now() as unixMillis. */
fun DateTime.Companion.c(): Double = now().unixMillis
