/*
 * Schedules and runs a WorkManager job that deletes cached preview files. The items to clean pass
 * through a shared companion list rather than the job's input data. createCleanUpRequest appends
 * them under a lock and puts only the cache directory path in the request. doWork then drains that
 * list and deletes each item's file.
 */
package com.quarolia.feature_preview.jobs

import org.koin.core.component.KoinComponent
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import com.quarolia.domain.model.locker.contentitem.FileItem
import logging.IconLog
import java.io.File

class CleanPreviewsJob(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    companion object {
        /**
         * Shared by all job instances, and access to it is guarded by synchronizing on the list
         * itself.
         */
        val previewFiles = ArrayList<FileItem>()

        /** The job deleting [files]' cached previews under [cachePath]. */
        fun createCleanUpRequest(files: List<FileItem>, cachePath: String): OneTimeWorkRequest {
            synchronized(previewFiles) { previewFiles += files }
            return OneTimeWorkRequest.Builder(CleanPreviewsJob::class.java)
                .setInputData(workDataOf("cache_path_key" to cachePath))
                .build()
        }
    }

    override suspend fun doWork(): Result = coroutineScope {
        IconLog.i("Cleaning preview cache...")

        // Take the pending items and empty the shared list in one step, so items added later wait for the next job.
        val pendingFiles = synchronized(previewFiles) { previewFiles.toList().also { previewFiles.clear() } }

        pendingFiles.forEach {
            val cachePath = inputData.getString("cache_path_key")
            // Each cached preview is named by the item's id, so cachePath "/cache" and id 7 give
            // "/cache/7".
            val file = File("$cachePath/${it.id}")
            if (file.exists()) {
                file.delete()
            }
        }

        IconLog.i("Cache successfully cleaned!")

        Result.success()
    }
}
