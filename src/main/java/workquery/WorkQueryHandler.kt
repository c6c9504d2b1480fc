package workquery

import androidx.work.WorkInfo
import androidx.work.WorkQuery

/**
 * The work the transfers screen watches: the transfer workers that are queued or running (the
 * screen overlays their reported progress on the rows).
 */
class WorkQueryHandler {
    fun query(): WorkQuery = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)
}
