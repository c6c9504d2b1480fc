/*
 * Downloads and stores encrypted file thumbnails in the background. The enqueue method adds (file
 * id, Thumbnail) pairs to the shared companion list and schedules a one-time run. Each run takes
 * that list, drops ids whose icon is already stored, and requests download URLs in groups of 15.
 * It then decrypts and inserts each download, and reports each group's stored ids to the
 * SyncStateListener.
 */
package com.quarolia.selsanix.operations.jobs.thumbnails

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.util.ioDispatcher
import com.quarolia.selsanix.operations.jobs.OperationJob
import icons.download.IconDownloadService
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

internal class ThumbnailsJob(
	appContext: Context,
	workerParams: WorkerParameters,
) : OperationJob(appContext, workerParams) {

	private val iconsRepository by inject<IconsThumbnailRepository>()
	private val cloudStorageRepository by inject<CloudStorageRepository>()
	private val decryptor by inject<IconDownloadService>()
	private val syncStateListener by inject<SyncStateListener>()
	override val syncDataType: SyncDataType = SyncDataType.DOWNLOAD

	override suspend fun doWork(): Result = withContext(ioDispatcher) {
		// Copies and empties the shared queue under the lock enqueue uses, so entries added
		// meanwhile are left for the run that enqueue schedules with them.
		val pendingThumbnails = synchronized(ThumbnailsJob.pendingThumbnails) {
			ArrayList(ThumbnailsJob.pendingThumbnails).also { ThumbnailsJob.pendingThumbnails.clear() }
		}
		try {
			if (pendingThumbnails.isEmpty()) {
				return@withContext Result.success()
			}
			val idsInSync = pendingThumbnails.map { it.first }
			val existing = iconsRepository.selectIconsByIds(idsInSync)
			// If every pending id already has an icon, nothing remains; otherwise only the stored
			// ones are removed.
			if (existing.size == pendingThumbnails.size) {
				pendingThumbnails.clear()
			} else if (existing.isNotEmpty()) {
				pendingThumbnails.removeAll { existing.contains(it.first) }
			}

			if (pendingThumbnails.isEmpty()) {
				return@withContext Result.success()
			}

			val urlsToSync = ArrayList<String>()
			pendingThumbnails.forEach {
				// Entries with an empty URL are never requested, so this run never stores them.
				if (it.second.url.isNotEmpty())
					urlsToSync.add(it.second.url)
			}

			// Download URLs are requested in groups of 15
			val numberOfGroups = if (urlsToSync.size < 15)
				1
			else
				(urlsToSync.size / 15) + (if ((urlsToSync.size % 15) > 0) 1 else 0)
			val affectedIds = ArrayList<String>()
			repeat(numberOfGroups) { groupIndex ->
				affectedIds.clear()
				// Every group but the last takes exactly 15. With 31 URLs the last group covers
				// index 30 only; with none it is empty and no request is made.
				val groupUrls = if (groupIndex != numberOfGroups - 1)
					urlsToSync.subList(groupIndex * 15, (groupIndex * 15) + 15)
				else
						urlsToSync.subList(groupIndex * 15, urlsToSync.size)

				if (groupUrls.isNotEmpty()) {
					val downloadMap = cloudStorageRepository.requestDownloadUrls(objectIds = groupUrls)
					downloadMap.forEach { downloadResponse ->
						val thumbnail = pendingThumbnails.firstOrNull { it.second.url == downloadResponse.objectId }
						thumbnail?.let {
							val tag = base64.decode(it.second.tag)
							val iv = base64.decode(it.second.iv)
							val key = base64.decode(it.second.key)
							val content = decryptor.downloadThumbnail(
								tag,
								iv,
								key,
								url = downloadResponse.downloadUrl
							)
							// A null download is neither stored nor reported.
							content?.let {
								affectedIds.add(thumbnail.first)
								iconsRepository.insertIcon(
									FilePreview(
										thumbnail.first,
										it
									)
								)
							}
						}
					}
				}

				// affectedIds is cleared per group and copied here, so each emission holds only
				// this group's ids, possibly none.
				syncStateListener.emitThumbnailState(affectedIds.toList())
			}

			affectedIds.clear()
			pendingThumbnails.clear()

			return@withContext Result.success()
		} catch (e: Exception) {
			// Any exception fails the whole run, and the taken entries are not put back in the
			// shared queue.
			pendingThumbnails.clear()
			logHelper.e("[Thumbnails] Failed to load thumbnails!", e)
			return@withContext Result.failure()
		}
	}

	companion object {

		/**
		 * Both enqueue and doWork access this list only while holding its own lock.
		 */
		val pendingThumbnails = ArrayList<Pair<String, Thumbnail>>()

		/** Queues a run for the thumbnails stored with [tree]'s files (the upload's own), if any; it skips those already stored. */
		fun enqueue(workManager: WorkManager, tree: List<TreeObject>) {
			// Files without a thumbnail are skipped; if none have one, no work is scheduled.
			val thumbnails = tree.mapNotNull { file -> file.thumbnail?.let { file.id to it } }
			if (thumbnails.isEmpty()) return
			synchronized(pendingThumbnails) { pendingThumbnails.addAll(thumbnails) }
			workManager.enqueue(OneTimeWorkRequest.from(ThumbnailsJob::class.java))
		}

	}

}
