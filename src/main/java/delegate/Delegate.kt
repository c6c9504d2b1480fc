package delegate

import com.quarolia.domain.model.sync.SyncData
import sync.withError

/** A job's sync record ended by an error, as [withError] gives it. */
object Delegate {
    fun withError(data: SyncData, error: Throwable?): SyncData = data.withError(error)
}
