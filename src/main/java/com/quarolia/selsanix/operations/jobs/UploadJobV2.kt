/*
 * Runs one file upload as a WorkManager worker. doWork reads the operation's inputs, rejects files
 * that are too large or exceed the free quota, and can cache a camera capture first. It then
 * uploads the file and a thumbnail concurrently through DoWorkTask. Once the uploader returns a
 * tree entry, the job decrypts the locker's current tree under operationMutex, merges in the new
 * entry, builds an updated item from it and syncs that item. Uploader status reports return
 * through handleCallback and handleUploadError. Any failure after the entry exists deletes the
 * uploaded remote file.
 */
package com.quarolia.selsanix.operations.jobs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.quarolia.domain.errors.InsufficientStorageException
import com.quarolia.domain.errors.MaxFileSizeException
import com.quarolia.domain.errors.MethodNotAllowedException
import com.quarolia.domain.errors.OutdatedLockerException
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.toFileItem
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.GeneralTimeRepository
import com.quarolia.domain.repository.ItemsLocalRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.usecase.camera.ClearSavedDataFromCameraUseCase
import com.quarolia.domain.util.ioDispatcher
import delegate.Delegate
import helpers.isOneOf
import icons.download.FileRemover
import util.UuidGenerator
import app.selsanix.jobs.CurrentTreeData
import app.selsanix.jobs.TrackData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import logging.IconLog
import mapper.ItemMapper
import util.FileNameNormalizer
import org.koin.core.qualifier.StringQualifier
import upload.UploadFileHelper
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.util.SUPPORTED_THUMBNAIL_TYPES
import com.quarolia.domain.util.randomUUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tree.utils.TreeUtils
import upload.UploadApi

/**
 * Worker for a single upload operation. It is open so a subclass can override parentFolderId to
 * change where the local file record lands.
 */
open class UploadJobV2(
    appContext: Context,
    workerParams: WorkerParameters,
) : OperationJob(appContext, workerParams) {
    /**
     * Marks every SyncData record this job builds as an upload.
     */
    override val syncDataType: SyncDataType = SyncDataType.UPLOAD

    /**
     * Resolved with the "uploaderV2" qualifier, whereas uploader below is resolved without a
     * qualifier.
     */
    internal val uploaderLogger: UploadApi by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SyncRepositoryProvider(this, StringQualifier("uploaderV2"), null),
    )
    internal val iconsThumbnailRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        IconsThumbnailRepositoryProvider(this, null, null),
    )
    /**
     * Used for the pre-upload quota check and for deleting the uploaded file after a failure.
     */
    internal val cloudStorageRepository: CloudStorageRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CloudStorageRepositoryProvider(this, null, null),
    )
    internal val generalTimeRepository: GeneralTimeRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        GeneralTimeRepositoryProvider(this, null, null),
    )
    /**
     * Holds a camera capture under the key "<operationId>_cached" from the caching step in doWork
     * until the tree sync succeeds.
     */
    internal val cameraCacheRepository: CameraCacheRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CameraCacheRepositoryProvider(this, null, null),
    )
    private val clearCameraDataUseCase: ClearSavedDataFromCameraUseCase by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ClearSavedDataFromCameraUseCaseProvider(this, null, null),
    )
    internal val itemsLocalRepository: ItemsLocalRepository by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ItemsLocalRepositoryProvider(this, null, null),
    )
    /**
     * Kept as a Lazy object rather than a delegate, so DoWorkTask reads it through value. Both
     * async branches share the one instance that the default synchronized initialization creates.
     */
    internal val uploader: Lazy<UploadApi> = lazy(SyncRepositoryProvider(this, null, null))
    internal val treeUtils by inject<TreeUtils>()

    /**
     * Set from input in doWork. When a camera capture was cached, DoWorkTask uploads from the
     * cache instead of from filePath.
     */
    internal var temporaryUpload = false
    /**
     * Stays empty until doWork reads data_filePath. DoWorkTask and createThumbnail read it, so
     * doWork must set it before the task starts.
     */
    internal var filePath: String = ""

    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            // A missing required input ends the job with whatever runOperation() returns, before
            // any sync data is read.
            operationId = inputData.getString("data_operationId") ?: return@withContext runOperation()
            temporaryUpload = inputData.getBoolean("data_temporaryUpload", false)
            filePath = inputData.getString("data_filePath") ?: return@withContext runOperation()
            val parentFolderId = parentFolderId() ?: return@withContext runOperation()
            val lockerId = inputData.getString("data_lockerId") ?: return@withContext runOperation()
            val lockerIsShared = inputData.getBoolean("data_lockerIsShared", false)
            val lockerVersion = inputData.getString("data_lockerVersion") ?: return@withContext runOperation()
            val treeId = inputData.getString("data_treeId") ?: return@withContext runOperation()
            val fileName = inputData.getString("data_fileName") ?: return@withContext runOperation()
            // May be null. It is only passed to createItem as rootItemId.
            val itemId = inputData.getString("root_folderId")
            // The safe cast succeeds only for a stored Long. A missing key or a different numeric
            // type gives 0, which passes both size checks below.
            val fileSize = inputData.keyValueMap["data_fileSize"] as? Long ?: 0L

            val syncData = syncRepository.getSyncData(operationId)

            // A fileSize of 8589934593 stops here, while 8589934592 continues. The error record is
            // built fresh with statusCode 200 instead of copying syncData.
            if (fileSize > 8589934592L) {
                handleOperationCallback(
                    Delegate.withError(
                        SyncData(id = operationId, type = syncDataType, statusCode = 200),
                        MaxFileSizeException("Max file size limit reached!", 200),
                    ),
                )
                return@withContext Result.failure()
            }

            // A failing quota check does not stop the upload
            try {
                val quota = cloudStorageRepository.getQuota()
                // Only a clear overrun stops the job. For example, fileSize 500 against 400 free
                // fails with statusCode 100, while a quota lookup that throws lets the upload
                // continue.
                if (fileSize > quota.free) {
                    handleOperationCallback(
                        Delegate.withError(
                            syncData.copy(id = operationId, type = syncDataType, statusCode = 100),
                            InsufficientStorageException("Quota limit reached!", 100),
                        ),
                    )
                    return@withContext Result.failure()
                }
            } catch (e: Exception) {
            }

            val identity = fileSystem.getLocalIdentity()

            // Stays null until DoWorkTask returns. The catch block uses it to choose between
            // logging the error and deleting the already uploaded remote file.
            var tree: TreeObject? = null
            try {
                startSyncService()
                if (!featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) {
                    showNotification(fileName)
                } else {
                    operationTracker.updateOperationsNotifications()
                }

                progress = TrackData(fileSize, true, lockerIsShared, lockerId)

                // Camera uploads: cache the captured image before its source files are cleared
                val hasCachedData = AtomicReference<Boolean?>(false)
                // If a cached value already exists for this operationId, reading is skipped and
                // the existing bytes are reused. The finally block removes the directory
                // containing filePath and clears camera data whether or not caching succeeded.
                if (temporaryUpload) {
                    if (!cameraCacheRepository.existsCachedValue("${operationId}_cached")) {
                        try {
                            // A null read is turned into an exception, so it takes the same path
                            // as a read error: log it and end with runOperation().
                            UploadFileHelper.readContentUri(filePath)?.let {
                                cameraCacheRepository.cacheValue("${operationId}_cached", it)
                            } ?: throw Exception("Failed to cache image from camera!")
                        } catch (e: Exception) {
                            IconLog.d(e)
                            return@withContext runOperation()
                        } finally {
                            FileRemover.remove(filePath.substringBeforeLast("/"))
                            clearCameraDataUseCase()
                        }
                    }
                    // Reached only when a cached value exists. It tells DoWorkTask to build the
                    // thumbnail from the cached bytes and to upload with uploadFileVersion.
                    hasCachedData.set(true)
                }

                // coroutineScope waits for both child tasks of DoWorkTask. A null result, from a
                // stop or from the uploader returning nothing, fails the work without an error
                // callback.
                tree = coroutineScope(
                    DoWorkTask(fileName, this@UploadJobV2, hasCachedData, lockerId, fileSize),
                ) ?: return@withContext Result.failure()

                // This exception type extends Exception, so the catch below handles it: the
                // uploaded file is deleted and failure is reported.
                if (isStopped) throw CancellationException("Cancelled!")
                // The tree fetch, merge and sync run inside one critical section. Other code
                // holding the same operationMutex therefore cannot change the tree between this
                // job's read and its write-back.
                operationMutex.withLock {
                    val treeData = createItem(identity, treeId, itemId, lockerId, lockerVersion)
                    // Checked again after the network fetch so that a stop still prevents the
                    // write.
                    if (isStopped) throw Exception("Cancelled!")

                    val bytes = serializeTree(tree, treeData.tree)
                    // The serialized tree is combined with the decrypted item keys and the fetched
                    // item into one updated item, which is synced under a fresh id.
                    val items = listOf(itemFactory.updateItem(bytes, identity, treeData.decryptedItemKeys, treeData.treeItem))
                    itemsRemoteRepository.syncItems(items, identity, cloudStorage, UuidGenerator.generate())
                }

                // Update the sync timestamp of the operation
                syncRepository.updateTimeStamp(operationId, generalTimeRepository.getCurrentTimeMillis())
                // The cache entry is removed only after a successful sync. On failure it stays, so
                // a rerun skips the capture step.
                if (temporaryUpload) cameraCacheRepository.deleteCachedValue("${operationId}_cached")
                if (featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) itemsLocalRepository.insertFile(lockerId, parentFolderId, tree.toFileItem())

                val completedData = syncData.copy(
                    id = operationId,
                    status = SyncDataStatus.COMPLETE,
                    type = syncDataType,
                    name = FileNameNormalizer.normalize(fileName),
                )
                handleOperationCallback(completedData)
            } catch (e: Exception) {
                // A null tree means nothing reached remote storage yet, so the error is only
                // logged. Otherwise, the uploaded file is deleted instead of being logged here.
                if (tree == null) {
                    logHelper.e("[Operation] UploadJob Exception", e)
                } else {
                    deleteRemoteItem(lockerId, tree)
                }
                handleOperationCallback(Delegate.withError(syncData.copy(id = operationId, type = syncDataType), e))
                return@withContext Result.failure()
            }

            return@withContext Result.success()
        }
    }

    /** The folder the file lands in, for the local items. */
    internal open fun parentFolderId(): String? = inputData.getString("data_parentFolderId")

    /**
     * Builds the locker tree bytes with the new entry added. The path is normalized against the
     * paths of entries that are not deleted, the new name is recorded on the operation's sync
     * data, duplicates are filtered out, and the JSON is broadcast before it is returned.
     */
    internal suspend fun serializeTree(tree: TreeObject, treeData: Tree): ByteArray {
        // check for name collisions
        val items = treeData.tree.toMutableList()
        val newFileName =
            FileNameNormalizer.normalize(
                tree.path,
                treeData.tree.filterNot { it.isDeleted }.map { it.path },
            )
        // Takes the last path segment. For example, "docs/a (1).pdf" gives "a (1).pdf", and a path
        // with no "/" gives lastIndexOf -1, so the whole string is kept.
        val newName = newFileName.substring(newFileName.lastIndexOf("/") + 1)
        val newTree = tree.copy(path = newFileName)
        syncRepository.updateFileNameSyncData(
            operationId,
            newName,
        )
        // The new entry is appended last. Because distinctBy keeps the first occurrence, an
        // existing entry with the same id or path wins over it.
        items.add(newTree)

        // Filter and deduplicate locker items
        val finalTreeItems = if (featureToggleManager.isEnabled(FeatureToggle.TRASH_BIN)) {
            // With trash enabled, deleted entries are deduplicated by id only, so several deleted
            // entries may share a path. Live entries are deduplicated by id and then by path, and
            // deleted entries come first in the result.
            val groupedFiles = items.groupBy { it.isDeleted }
            val nonDeletedDistinct = groupedFiles[false]?.distinctBy { it.id }?.distinctBy { it.path } ?: emptyList()
            val deletedDistinct = groupedFiles[true]?.distinctBy { it.id } ?: emptyList()
            deletedDistinct + nonDeletedDistinct
        } else {
            // Without trash, deleted and live entries are deduplicated together, so a deleted
            // entry can remove a later live entry that has the same path.
            items.distinctBy { it.id }.distinctBy { it.path }
        }

        val treeWithFinalTreeItems = treeData.copy(tree = finalTreeItems)
        val json = Json.encodeToString(Tree.serializer(), treeWithFinalTreeItems)
        // Report when duplicate items were removed from the tree
        if (treeWithFinalTreeItems.tree.size != items.size) {
            logHelper.e("Duplicate Locker tree items!")
        }
        eventBus.sendTree(json)
        return json.toByteArray()
    }

    internal suspend fun deleteRemoteItem(lockerId: String, tree: TreeObject?) {
        // Called from the catch block in doWork. A delete failure is only logged, so the original
        // error is still the one reported.
        if (tree == null) return

        try {
            cloudStorageRepository.delete(lockerId, listOf(tree.id))
        } catch (e: Exception) {
            logHelper.e("[Operation] Failed to clean up - operation($id) - $e")
        }
    }

    /**
     * Receives uploader errors. A 405 MethodNotAllowedException clears the sync files. If the job
     * was stopped, the error is replaced by a cancellation.
     */
    internal suspend fun handleUploadError(
        syncData: SyncData,
        error: Exception,
    ) {
        // Captured before any suspending call, so the decision below uses the stop state from when
        // the error arrived.
        val hasStopped = isStopped

        // The error already stored on the record takes priority over the new one for the 405
        // check.
        val syncError = syncData.error ?: error
        if (syncError is MethodNotAllowedException) {
            if (syncError.errorCode == 405) clearSyncFiles(syncData)
        }

        // Throwing here skips the error callback, and the exception goes back to whoever invoked
        // the status callback.
        if (hasStopped && error !is CancellationException) {
            throw CancellationException("Cancelled by the user!")
        }

        handleOperationCallback(Delegate.withError(syncData, error))
    }

    /** The uploader's status report for this operation, handed on as its sync record. */
    internal suspend fun handleCallback(syncId: String, progress: Int, fileName: String?, status: SyncDataStatus?, error: Throwable?, type: SyncDataType) {
        // A null status defaults to IN_PROGRESS and a null name becomes an empty string.
        val data = SyncData(id = syncId, progress = progress, name = fileName.orEmpty(), status = status ?: SyncDataStatus.IN_PROGRESS, type = type)
        // A Throwable that is not an Exception goes through the plain callback, and its error is
        // dropped.
        if (error is Exception) handleUploadError(data, error) else handleOperationCallback(data)
    }

    /**
     * Returns JPEG bytes of the image scaled to fit 512x512, or null on any failure. The image
     * comes from byteArray when temporaryUpload is true, and from filePath parsed as a Uri
     * otherwise.
     */
    internal fun createThumbnail(
        filePath: String,
        temporaryUpload: Boolean,
        byteArray: ByteArray?,
    ): ByteArray? {
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var bitmap: Bitmap? = null
        var thumbnail: ByteArray? = null
        try {
            byteArrayOutputStream = ByteArrayOutputStream()
            bitmap = if (temporaryUpload) {
                // submit().get() blocks the calling thread until Glide finishes. DoWorkTask calls
                // this from a coroutine that inherits ioDispatcher.
                Glide.with(applicationContext).asBitmap().override(512, 512).fitCenter().load(byteArray).submit()
                    .get()
            } else {
                Glide.with(applicationContext).asBitmap().override(512, 512).fitCenter().load(Uri.parse(filePath)).submit()
                    .get()
            }
            // Compressed at JPEG quality 50.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
            thumbnail = byteArrayOutputStream.toByteArray()
        } catch (e: Exception) {
            IconLog.e("[Operation] UploadJob Exception -> Create bitmap failed [${e.message}]")
        } finally {
            byteArrayOutputStream?.flush()
            byteArrayOutputStream?.close()
            // The bitmap is recycled after its bytes are copied out, and also after a compress
            // failure.
            bitmap?.recycle()
        }
        return thumbnail
    }

    /**
     * Fetches the tree item, decrypts the current tree and returns it with the item's keys and
     * mapped item. Version "2.0.0" is rejected before any fetch.
     */
    internal suspend fun createItem(identity: Identity, treeId: String, rootItemId: String?, lockerId: String, lockerVersion: String): CurrentTreeData {
        // if tree version not supported throw error and stop the UploadJob
        if (lockerVersion == "2.0.0") throw OutdatedLockerException("Locker not supported to upload!")

        val encryptedItem = itemsRemoteRepository.getItem(identity.identityId, treeId)

        // The lambda only asks for the root item when rootItemId is not null.
        val tree = treeUtils.decryptCurrentTree(
            lockerId,
            identity.identityId,
            encryptedItem,
            { rootItemId?.let { selsaNixRepository.getRootItem(it) } },
        )

        val treeItem = ItemMapper.toItem(encryptedItem, base64)

        return CurrentTreeData(tree.first, treeItem, tree.second)
    }

  /**
   * Suspend function that doWork passes to coroutineScope. It starts a thumbnail task and an
   * upload task concurrently and returns the uploaded tree entry, with a thumbnail added when one
   * was produced, or null if the upload yields nothing.
   */
  public class DoWorkTask(
    private val extension: String,
    private val job: UploadJobV2,
    private val cached: AtomicReference<Boolean?>,
    private val name: String,
    private val size: Long,
  ) : suspend (CoroutineScope) -> TreeObject? {

    public override suspend fun invoke(scope: CoroutineScope): TreeObject? {
      // One id is shared: the local preview is stored under it, and the file is uploaded with it
      // as locationId.
      val fileID = randomUUID()
      val thumbnailJob = scope.async {
        try {
          // Types not in SUPPORTED_THUMBNAIL_TYPES skip the thumbnail entirely.
          val canGenerateThumbnail: Boolean = extension.isOneOf(SUPPORTED_THUMBNAIL_TYPES)
          if (!canGenerateThumbnail) {
            return@async null
          }
          val filePath = job.filePath
          // The AtomicReference may hold null, so only an explicit true selects the cached bytes.
          val isCached = cached.get() == true
          val filesData = job.cameraCacheRepository.getCachedValue("${job.operationId}_cached")
          val createdThumbnail =
            job.createThumbnail(filePath, isCached, filesData) ?: return@async null
          if (job.isStopped) {
            return@async null
          }
          // The preview is stored locally before the icon upload, so it stays even if uploadIcon
          // fails.
          job.iconsThumbnailRepository.insertIcons(
            listOf(
              FilePreview(
                fileId = fileID,
                icon = createdThumbnail,
              )
            ))
          // The generated id is not used
          randomUUID()
          // The thumbnail gets its own key and nonce, separate from the file's.
          job.uploader.value.uploadIcon(
            locationId = job.operationId,
            thumbnailPath = name,
            thumbnail = createdThumbnail,
            ivBytes = job.keyNonceGenerator.generateNonce(),
            keyBytes = job.keyNonceGenerator.generateKey(),
          )
        } catch (ex: Exception) {
          // Any thumbnail error becomes null, so the file upload and the job continue without a
          // thumbnail.
          job.logHelper.e("[Operation] Failed to generate thumbnail!", ex)
          null
        }
      }
      val treeObject = scope.async {
        // A stop before the upload starts yields null, which doWork turns into a failure.
        if (job.isStopped) {
          return@async null
        }
        if (cached.get() == true) {
          val iv = job.keyNonceGenerator.generateNonce()
          val key = job.keyNonceGenerator.generateKey()
          // Cached captures are uploaded from the cache entry instead of a path. Each branch
          // generates a fresh key and nonce for this call.
          job.uploader.value.uploadFileVersion(
            locationId = fileID,
            cacheId = "${job.operationId}_cached",
            manifestId = job.operationId,
            path = name,
            fileName = extension,
            fileSizeBytes = size,
            fileKey = key,
            fileIV = iv,
            status = job::handleCallback,
          )
        } else {
          val itemPath = job.filePath
          val iv = job.keyNonceGenerator.generateNonce()
          val key = job.keyNonceGenerator.generateKey()
          job.uploader.value.uploadFile(
            locationId = fileID,
            manifestId = job.operationId,
            path = name,
            uri = itemPath,
            fileName = extension,
            fileSizeBytes = size,
            fileKey = key,
            fileIV = iv,
            status = job::handleCallback,
          )
        }
      }
      // If the upload throws, coroutineScope cancels the thumbnail task and rethrows into doWork's
      // catch while tree is still null.
      val tree = treeObject.await() ?: return null
      // A null thumbnail leaves the entry unchanged.
      return thumbnailJob.await()?.let { thumbnail ->
        tree.copy(thumbnail = thumbnail)
      } ?: tree
    }
  }

  /**
   * Each provider resolves its type from the component's own scope when the component is a
   * KoinScopeComponent, and from the Koin root scope otherwise.
   */
  public class SyncRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<UploadApi> {
    /**
     * Resolves the uploader with whichever qualifier the caller passed: "uploaderV2" for
     * uploaderLogger, none for uploader.
     */
    public override operator fun invoke(): UploadApi =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<UploadApi>(qualifier, parameters)
  }

  public class IconsThumbnailRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<IconsThumbnailRepository> {
    /**
     * Lazily supplies the repository that stores thumbnail previews.
     */
    public override operator fun invoke(): IconsThumbnailRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<IconsThumbnailRepository>(qualifier, parameters)
  }

  public class CloudStorageRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<CloudStorageRepository> {
    /**
     * Lazily supplies the cloud storage client used for the quota check and for cleanup.
     */
    public override operator fun invoke(): CloudStorageRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<CloudStorageRepository>(qualifier, parameters)
  }

  public class GeneralTimeRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<GeneralTimeRepository> {
    /**
     * Lazily supplies the clock that timestamps a finished operation.
     */
    public override operator fun invoke(): GeneralTimeRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<GeneralTimeRepository>(qualifier, parameters)
  }

  public class CameraCacheRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<CameraCacheRepository> {
    /**
     * Lazily supplies the camera capture cache.
     */
    public override operator fun invoke(): CameraCacheRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<CameraCacheRepository>(qualifier, parameters)
  }

  public class ClearSavedDataFromCameraUseCaseProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<ClearSavedDataFromCameraUseCase> {
    /**
     * Lazily supplies the use case that clears camera data after caching.
     */
    public override operator fun invoke(): ClearSavedDataFromCameraUseCase =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<ClearSavedDataFromCameraUseCase>(qualifier, parameters)
  }

  public class ItemsLocalRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<ItemsLocalRepository> {
    /**
     * Lazily supplies the local items store, written to only when NEW_TRANSFERS is enabled.
     */
    public override operator fun invoke(): ItemsLocalRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<ItemsLocalRepository>(qualifier, parameters)
  }


    companion object
}
