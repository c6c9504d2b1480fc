// Stands for androidx.work (WorkManager, its one-time requests and work infos) under its R8 name I2.
package I2

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

typealias A_2 = WorkManager
typealias s_2 = OneTimeWorkRequest
typealias g_2 = ExistingWorkPolicy
typealias f_2 = androidx.work.DirectExecutor

/** WorkInfo and its State entries as the callers name them (z_2.c_2.RUNNING ...). */
object z_2 {
    object c_2 {
        val BLOCKED = WorkInfo.State.BLOCKED
        val ENQUEUED = WorkInfo.State.ENQUEUED
        val RUNNING = WorkInfo.State.RUNNING
    }
}

/** WorkInfo.state. */
val WorkInfo.b: WorkInfo.State get() = state

/** WorkManager.cancelAllWork(). */
fun WorkManager.a(): Operation = cancelAllWork()

/** WorkManager.cancelAllWorkByTag(tag). */
fun WorkManager.b(tag: String): Operation = cancelAllWorkByTag(tag)

/** WorkManager.enqueue(requests). */
fun WorkManager.c(requests: List<WorkRequest>): Operation = enqueue(requests)

/** WorkManager.enqueueUniqueWork(name, policy, requests). */
fun WorkManager.d(name: String, policy: ExistingWorkPolicy, requests: List<OneTimeWorkRequest>): Operation =
    enqueueUniqueWork(name, policy, requests)

/** WorkManager.getWorkInfosByTag of the thumbnails (icons upload) job's tag. */
fun WorkManager.e(): ListenableFuture<List<WorkInfo>> = getWorkInfosByTag("UploadIconsJob")

/** WorkManager.pruneWork(). */
fun WorkManager.g(): Operation = pruneWork()

/** ListenableFuture.addListener(listener, executor). */
fun <V> ListenableFuture<V>.c(listener: Runnable, executor: Executor) = addListener(listener, executor)

/** OneTimeWorkRequest.Builder(worker). */
fun OneTimeWorkRequest.Companion.a_2(worker: Class<out ListenableWorker>) = OneTimeWorkRequest.Builder(worker)

/** Builder.addTag(tag). */
fun OneTimeWorkRequest.Builder.a(tag: String): OneTimeWorkRequest.Builder = addTag(tag)

/** Builder.build(). */
fun OneTimeWorkRequest.Builder.b(): OneTimeWorkRequest = build()

/** Builder.setBackoffCriteria with the default policy and delay (exponential, 30), counted in [unit]. */
fun OneTimeWorkRequest.Builder.e(unit: TimeUnit): OneTimeWorkRequest.Builder =
    setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS / 1000, unit)

/** Builder's work spec, as far as its input data is set (`b.e = data`). */
val OneTimeWorkRequest.Builder.b: WorkSpecInput get() = WorkSpecInput(this)

/** The work spec's input: setting it hands the data to Builder.setInputData. */
class WorkSpecInput(private val builder: OneTimeWorkRequest.Builder) {
    var e: Data = Data.EMPTY
        set(value) {
            field = value
            builder.setInputData(value)
        }
}
