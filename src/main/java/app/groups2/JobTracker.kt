package app.groups2

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** Parent of the fetches a view model starts, so the next one can cancel those still running. */
@Suppress("FunctionName")
internal fun JobTracker(): CompletableJob = SupervisorJob()
