package analytics

import app.selsanix.jobs.TrackData
import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics

/**
 * FileManagementAnalytics for transfer jobs: an added file's success carries its size from the
 * job's track data.
 */
class FileManagementAnalyticsTracker(private val analytics: FileManagementAnalytics) : FileManagementAnalytics by analytics {
    fun addFileSuccess(trackData: TrackData) = analytics.addFileSuccess(trackData.fileSize)
}
