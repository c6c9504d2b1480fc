/*
 * Decides when the NPS feedback form is next shown after the user responds, and records that
 * choice in local settings and in backend storage values. invoke reads the last local state and
 * timestamp, the current time and the backend values, then picks a new show time and closed count
 * for each response kind. If local settings were never set, it restores them from the backend, or
 * resets when the backend has nothing. Every path writes both stores, and backend failures are
 * only logged.
 */
package com.quarolia.domain.usecase.nps

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.repository.GeneralTimeRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.StorageValuesRepository
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DelayNPSFeedbackUseCase : KoinComponent {
    private val settingsRepository: SettingsRepository by inject()
    private val storageValuesRepository: StorageValuesRepository by inject()
    private val generalTimeRepository: GeneralTimeRepository by inject()
    private val logger: LogHelper by inject()

    /**
     * Saved as the last delay state; a stored Unknown with a zero timestamp makes invoke rebuild
     * local settings from the backend.
     */
    enum class UserDelay {
        SentFeedback,
        Close,
        AskLater,
        Unknown,
    }

    companion object {
        /**
         * Backend keys, always written together by updateNPSBackend as the strings of a Long and
         * an Int.
         */
        const val NEXT_NPS_TIMESTAMP_KEY = "next_nps_timestamp"
        const val CLOSED_NPS_COUNT_KEY = "closed_nps_count"
    }


    /**
     * Works in UTC, and Calendar.add clamps the day to the shorter month, so Jan 31 becomes Feb 28
     * or 29.
     */
    private fun addOneMonth(timestamp: Long): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = timestamp
        calendar.add(Calendar.MONTH, 1)

        return calendar.timeInMillis
    }

    /**
     * Returns -1 for a missing key or null value; callers treat a timestamp of 0 or less as
     * missing and clamp the count to 0.
     */
    private fun getStorageValue(storageValues: List<StorageValue>, key: String): Long {
        return storageValues.find { it.key == key }?.value?.toLong() ?: -1
    }

    /**
     * Moves to day 1 of the last month of the current UTC quarter. For example, May (4) gives (1 +
     * 1) * 3 - 1 = 5, which is June.
     */
    private fun getCurrentQuarterTimestamp(): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val month = calendar.get(Calendar.MONTH)
        calendar.set(calendar.get(Calendar.YEAR), ((month / 3) + 1) * 3 - 1, 1, 0, 0, 0)

        return calendar.timeInMillis
    }

    private fun getNextQuarterTimestamp(): Long {
        return generalTimeRepository.getNextQuarterTimestamp()
    }

    private fun getNextQuarterTimestamp(timestamp: Long): Long {
        return generalTimeRepository.getNextQuarterTimestamp(timestamp)
    }

    /**
     * Each save has its own try, so a failed timestamp save still lets the count save run, and no
     * error reaches the caller's local writes.
     */
    private suspend fun updateNPSBackend(timestamp: Long, closedCount: Int) {
        try {
            storageValuesRepository.safelySaveStorageValue(StorageValue(NEXT_NPS_TIMESTAMP_KEY, timestamp.toString()))
        } catch (e: Exception) {
            logger.e("[Network] NPSForm TimeStamp update error", e)
        }

        try {
            storageValuesRepository.safelySaveStorageValue(StorageValue(CLOSED_NPS_COUNT_KEY, closedCount.toString()))
        } catch (e: Exception) {
            logger.e("[Network] NPSForm Count update error", e)
        }
    }

    private suspend fun setupNPSForm() {
        val nextTimeStamp = generalTimeRepository.getNextQuarterTimestamp()
        updateNPSBackend(nextTimeStamp, 0)
        settingsRepository.setNextNPSShowTimestamp(nextTimeStamp)
        settingsRepository.setLastDelayState(UserDelay.Close)
    }

    /**
     * Applies the next-quarter step twice, with count 0 and state Close.
     */
    private suspend fun errornousSetupNPSForm() {
        val nextTimeStamp = generalTimeRepository.getNextQuarterTimestamp(generalTimeRepository.getNextQuarterTimestamp())
        updateNPSBackend(nextTimeStamp, 0)
        settingsRepository.setNextNPSShowTimestamp(nextTimeStamp)
        settingsRepository.setLastDelayState(UserDelay.Close)
    }

    suspend operator fun invoke(delay: UserDelay) {
        if (delay == UserDelay.Unknown) {
            errornousSetupNPSForm()
            return
        }
        val previousState = settingsRepository.getLastDelayState()
        val previousTimeStamp = settingsRepository.getNextNPSShowTimestamp()

        val memory = generalTimeRepository.getCurrentTimeMillis()
        val storageValues = storageValuesRepository.getStorageValues()
        var backendTimeStamp = getStorageValue(storageValues, NEXT_NPS_TIMESTAMP_KEY)
        val backendClosedCount = getStorageValue(storageValues, CLOSED_NPS_COUNT_KEY)

        // If the backend timestamp is positive it is adopted here. previousState keeps the value
        // read earlier, so the AskLater branch still sees Unknown.
        if (previousTimeStamp == 0L && previousState == UserDelay.Unknown) {
            if (backendTimeStamp <= 0L) {
                errornousSetupNPSForm()
                Timber.e("NPS Entered an erroneous state, resetting to next quarter: delay was given as $delay")
                return
            }

            settingsRepository.setNextNPSShowTimestamp(backendTimeStamp)
            settingsRepository.setLastDelayState(UserDelay.Close)
        }

        // Turns the -1 missing marker into 0 before it is incremented.
        val closedCount = max(backendClosedCount.toInt(), 0)

        when (delay) {
            UserDelay.AskLater -> {
                // Postponed twice in a row: move to the next quarter
                if (previousState == UserDelay.AskLater) {
                    val nextTimeStamp = getNextQuarterTimestamp()
                    settingsRepository.setLastDelayState(UserDelay.Close)
                    settingsRepository.setNextNPSShowTimestamp(nextTimeStamp)
                    updateNPSBackend(nextTimeStamp, 0)
                    return
                }

                // Postpone by one week, unless that reaches the next quarter
                val triWeeklyTimeStamp = memory + 7 * 24 * 60 * 60 * 1000L
                // This is the first day of the next quarter: from May, June 1 plus one month gives
                // July 1. A request on May 20 gives May 27, which is before July 1, so the form
                // waits a week. A request on June 28 gives July 5, so the form moves to the next
                // quarter instead.
                val lastQuarterPlusMonth = addOneMonth(getCurrentQuarterTimestamp())

                if (lastQuarterPlusMonth <= triWeeklyTimeStamp) {
                    val nextTimeStamp = getNextQuarterTimestamp()
                    settingsRepository.setLastDelayState(UserDelay.Close)
                    settingsRepository.setNextNPSShowTimestamp(nextTimeStamp)
                    updateNPSBackend(nextTimeStamp, 0)
                    return
                }

                settingsRepository.setLastDelayState(UserDelay.AskLater)
                settingsRepository.setNextNPSShowTimestamp(triWeeklyTimeStamp)
                updateNPSBackend(triWeeklyTimeStamp, closedCount + 1)
            }
            UserDelay.Close -> {
                // Only Close and a one-week postpone raise the count; the other branches reset it
                // to 0.
                val nextTimeStamp = getNextQuarterTimestamp()
                settingsRepository.setNextNPSShowTimestamp(nextTimeStamp)
                settingsRepository.setLastDelayState(UserDelay.Close)
                updateNPSBackend(nextTimeStamp, closedCount + 1)
            }
            UserDelay.SentFeedback -> {
                // Feeding the first next-quarter result back in skips one quarter further.
                val nextTimeStamp = getNextQuarterTimestamp(getNextQuarterTimestamp())
                settingsRepository.setNextNPSShowTimestamp(nextTimeStamp)
                settingsRepository.setLastDelayState(UserDelay.Close)
                updateNPSBackend(nextTimeStamp, 0)
            }
            else -> {
                // This should not happen, but if it does, it is likely a bug, therefore we should still report it.
                Timber.e("NPSForm Delay error: delay was given as $delay, resetting to next quarter")
                setupNPSForm()
            }
        }
    }
}
