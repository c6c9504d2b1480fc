package formatting

import java.text.DateFormat
import java.util.Date

/** A notification's date (seconds since the epoch, as the notifications store keeps it) for display. */
fun date(seconds: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(seconds * 1000))
