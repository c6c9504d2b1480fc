package progress

import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType

/** Told of each step of a transfer: its percent, its file name, its status or the error that ended it. */
interface SyncProgressListener {
    suspend fun updateProgress(
        syncId: String,
        progress: Int = 0,
        fileName: String? = null,
        status: SyncDataStatus? = null,
        error: Throwable? = null,
        type: SyncDataType,
    )
}
