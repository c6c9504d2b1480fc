package sync

import com.quarolia.domain.errors.ApiException
import com.quarolia.domain.errors.InsufficientStorageException
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * This sync record ended by [error]: a full cloud, a full device, a cancel or any other failure,
 * with the API's error code as status code. Without an error the record is returned as it is.
 */
fun SyncData.withError(error: Throwable?): SyncData {
    error ?: return this
    val status = when (error) {
        is InsufficientStorageException -> SyncDataStatus.FAILED_CLOUD_FULL
        is IOException -> if (error.message == "No space left on device") SyncDataStatus.FAILED_NO_MEM else SyncDataStatus.FAILED
        is CancellationException -> SyncDataStatus.CANCELLED
        else -> SyncDataStatus.FAILED
    }
    return copy(status = status, error = error, statusCode = (error as? ApiException)?.code ?: statusCode)
}
