package selsanix.repository

import com.quarolia.domain.repository.GeneralTimeRepository
import java.util.Calendar
import java.util.TimeZone

/**
 * The device clock; a quarter's timestamp is the first day of its last month at 00:00:00 UTC, as
 * the NPS form counts quarters.
 */
class GeneralTimeRepositoryImpl : GeneralTimeRepository {
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    /** The quarter after the one [currentTimeStamp] falls in, e.g. 10 February gives 1 June. */
    override fun getNextQuarterTimestamp(currentTimeStamp: Long): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = currentTimeStamp }
        val month = calendar.get(Calendar.MONTH)
        calendar.set(calendar.get(Calendar.YEAR), ((month / 3) + 2) * 3 - 1, 1, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
