/*
 * Works through a shared queue of (id, thumbnail) pairs. It takes and empties the queue, drops ids
 * that already have a stored icon and asks cloud storage for download URLs keyed by each
 * thumbnail's url. It then decrypts each downloaded thumbnail in its own coroutine and stores it
 * as a preview. `enqueue` fills the queue and builds the request that runs this job.
 */
package com.quarolia.selsanix.operations.jobs

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import ic.ThumbnailDecryptor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Downloads and decrypts the pending thumbnails that are not stored yet and saves them as icons.
 */
class ThumbnailsJob(
  appContext: Context,
  workerParams: WorkerParameters,
) : OperationJob(appContext, workerParams) {

  private val thumbnailRepository: IconsThumbnailRepository by inject()

  private val cloudStorageRepository: CloudStorageRepository by inject()

  private val cryptoService: ThumbnailDecryptor by inject()

  override suspend fun doWork(): Result {
    return try {
      coroutineScope {
        // Copying and clearing under one lock means each concurrent `enqueue` lands either in this
        // batch or in the next run.
        val pendingThumbnails = synchronized(ThumbnailsJob.pendingThumbnails) {
          ArrayList(ThumbnailsJob.pendingThumbnails).also { ThumbnailsJob.pendingThumbnails.clear() }
        }
        if (pendingThumbnails.isEmpty()) return@coroutineScope Result.success()

        val icons = thumbnailRepository
          .selectIconsByIds(pendingThumbnails.map { it.first })
        // Drop the thumbnails that are already stored
        when (icons.size) {
          // Equal counts are taken to mean every id is already stored. Otherwise only the matched
          // ids are removed.
          pendingThumbnails.size -> pendingThumbnails.clear()
          else -> if (icons.isNotEmpty()) pendingThumbnails.removeAll { it.first in icons }
        }

        if (pendingThumbnails.isEmpty()) return@coroutineScope Result.success()

        val requestedThumbnails = cloudStorageRepository.requestDownloadUrls(
          objectIds = pendingThumbnails.mapNotNull {
            val hash = it.second.url
            if (hash.isNotEmpty()) hash else null
          }
        )

        // `find` returns the first entry with that url, so two entries that share a url get only
        // one icon.
        requestedThumbnails.forEach { reference ->
          pendingThumbnails.find { it.second.url == reference.objectId }?.also { (id, thumbnail) ->
            launch {
              cryptoService.decryptThumbnail(
                tag = base64().decode(thumbnail.tag),
                iv = base64().decode(thumbnail.iv),
                key = base64().decode(thumbnail.key),
                url = reference.downloadUrl
              )?.also { decodedThumbnail ->
                thumbnailRepository.insertIcon(
                  FilePreview(
                    id = id,
                    icon = decodedThumbnail
                  )
                )
              } ?: return@launch
            }
          }
        }
        pendingThumbnails.clear()

        Result.success()
      }
    } catch (e: Exception) {
      logger().e("[Thumbnails] Failed to load thumbnails!", e)
      Result.failure()
    }
  }

  companion object {

    /**
     * Shared by all job instances and guarded by synchronizing on itself.
     */
    private val pendingThumbnails: ArrayList<Pair<String, Thumbnail>> = ArrayList()

    /**
     * The caller must submit the returned request. Several calls made before a run are handled
     * together by whichever job drains the queue first.
     */
    fun enqueue(thumbnails: ArrayList<Pair<String, Thumbnail>>): OneTimeWorkRequest {
      synchronized(pendingThumbnails) { pendingThumbnails.addAll(thumbnails) }
      return OneTimeWorkRequestBuilder<ThumbnailsJob>()
        .setInitialDelay(1, TimeUnit.SECONDS)
        .build()
    }
  }
}
