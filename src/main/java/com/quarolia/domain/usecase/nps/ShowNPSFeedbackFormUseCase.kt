package com.quarolia.domain.usecase.nps

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.GeneralTimeRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.StorageValuesRepository
import java.util.Calendar
import java.util.TimeZone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShowNPSFeedbackFormUseCase : KoinComponent {

    private val settingsRepository by inject<SettingsRepository>()
    private val delayNPSFeedbackUseCase = DelayNPSFeedbackUseCase()
    private val storageValuesRepository by inject<StorageValuesRepository>()
    private val generalTimeRepository by inject<GeneralTimeRepository>()
    private val logger by inject<LogHelper>()

    /**
     * Returns 0 when the key is absent or its value cannot be read or parsed, so a bad server
     * value falls back to the local timestamp.
     */
    private suspend fun getBackEndNextTimestamp(): Long {
        var result = 0L
        try {
            storageValuesRepository.getStorageValues().firstOrNull {
                it.key == "next_nps_timestamp"
            }?.value?.let {
                result = it.toLong()
            }
        } catch (e: Exception) {
            logger.e("[NPS] Failed to get next nps timestamp", e)
        }
        return result
    }

    /**
     * Returns the time from the given instant to the same time of day one calendar month later in
     * UTC. For example, 15 Jan 10:00 gives 31 days (up to 15 Feb 10:00).
     */
    private fun getOneMonthMillis(timestamp: Long): Long {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.timeInMillis = timestamp
        cal.add(Calendar.MONTH, 1)
        return cal.timeInMillis - timestamp
    }

    private fun isDelayedMoreThanOneMonth(lastNpsShowTimestamp: Long, currentTimestamp: Long): Boolean {
        // The allowed lateness is one calendar month counted from the scheduled show time.
        return currentTimestamp - lastNpsShowTimestamp > getOneMonthMillis(lastNpsShowTimestamp)
    }

    suspend operator fun invoke(): Boolean {
        try {
            var nextNPSShowTimestamp = settingsRepository.getNextNPSShowTimestamp()
            val currentTimestamp = generalTimeRepository.getCurrentTimeMillis()
            val backEndTimestamp = getBackEndNextTimestamp()

            // The later of the local and server schedules wins, so neither can bring the form
            // forward.
            if (backEndTimestamp > nextNPSShowTimestamp) {
                nextNPSShowTimestamp = backEndTimestamp
            }

            // If there are no stored data we will register the first one, and will NOT show the form
            if (nextNPSShowTimestamp == 0L) {
                delayNPSFeedbackUseCase.invoke(DelayNPSFeedbackUseCase.UserDelay.Unknown)
                return false
            }

            if (currentTimestamp >= nextNPSShowTimestamp) {
                if (isDelayedMoreThanOneMonth(nextNPSShowTimestamp, currentTimestamp)) {
                    // The show time passed more than a month ago, so it is moved forward instead of showing the form
                    delayNPSFeedbackUseCase.invoke(DelayNPSFeedbackUseCase.UserDelay.Close)
                    return false
                }
                return true
            }
        } catch (ex: Exception) {
            // this is just for safety to make sure NPS form does not crash the app
            logger.e("[NPS] Failed to properly handle NPS form", ex)
            return false
        }

        // Reached only when the show time is still in the future.
        return false
    }
}
