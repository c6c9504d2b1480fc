package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date as year-month-day and time, e.g. 2030-01-01 00:00:00. */
fun Date.dateYMDTHHMMSS(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(this)
