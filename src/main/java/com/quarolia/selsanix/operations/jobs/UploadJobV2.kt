package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.GeneralTimeRepository
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.ItemsLocalRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.usecase.camera.ClearSavedDataFromCameraUseCase
import com.quarolia.domain.util.FileNameNormalizer
import com.quarolia.domain.util.SUPPORTED_THUMBNAIL_TYPES
import com.quarolia.domain.util.randomUUID
import helpers.isOneOf
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import upload.UploadApi

/**
 * Each dependency is resolved lazily on first use through the provider classes below, so a
 * dependency that is never used is never looked up.
 */
public class UploadJobV2 : BaseJob {
  private val syncRepository: Lazy<UploadApi> = lazy(SyncRepositoryProvider(this, null, null))

  private val iconsThumbnailRepository: Lazy<IconsThumbnailRepository> =
    lazy(IconsThumbnailRepositoryProvider(this, null, null))

  private val cloudStorageRepository: Lazy<CloudStorageRepository> =
    lazy(CloudStorageRepositoryProvider(this, null, null))

  private val cameraCacheRepository: Lazy<CameraCacheRepository> =
    lazy(CameraCacheRepositoryProvider(this, null, null))

  private val clearSavedDataFromCameraUseCase: Lazy<ClearSavedDataFromCameraUseCase> =
    lazy(ClearSavedDataFromCameraUseCaseProvider(this, null, null))

  private val timeRepository: Lazy<GeneralTimeRepository> =
    lazy(GeneralTimeRepositoryProvider(this, null, null))

  private val itemsLocalRepository: Lazy<ItemsLocalRepository> =
    lazy(ItemsLocalRepositoryProvider(this, null, null))

  public override val itemName: String
    get() = jobState.rootName

  public override suspend fun doWork(scope: CoroutineScope) {
    try {
      logHelper.i("[Operation] Executing upload job")
      val fileName = extractName(filePath).normalized()
      // Set once before any task starts and only read afterwards. The tasks see true only when a
      // cache entry existed for this operation and name.
      val cached = AtomicReference<Boolean?>()
      cached.set(cameraCacheRepository.value.getCacheByIdAndPath(operationId, fileName) != null)
      val filters = getFilterList(fileName)
      val fileSize = cameraCacheRepository.value.getFileSize(filters, operationId, fileName)
      // A zero or negative size ends the job quietly. Nothing is uploaded, nothing is inserted,
      // and the job is not marked as failed.
      if (fileSize <= 0L) {
        return
      }
      val uploadResult = DoWorkTask(fileName, this, cached, fileName, fileSize).invoke(scope)
      // Insertion is skipped on cancellation even when an upload result came back, so a cancelled
      // job leaves no local item.
      if (!isCancelled() && uploadResult != null) {
        itemFactory.value.insertItems(listOf(uploadResult))
      }
    } catch (e: Exception) {
      // Cancellation is rethrown by nothing and only swallowed, so a cancelled job ends silently.
      // Any other exception marks the job failed with a fixed message.
      if (e !is CancellationException) {
        logHelper.e("[Operation] Failed to upload new version", e)
        init.value.fail("Upload failed")
      }
    }

  }

  public override fun onCancelled() {
  }

  public override fun onFinal() {
  }

  /**
   * Callable task that runs the file upload and the optional thumbnail upload in the caller's
   * scope. Its result is the uploaded tree object, with the thumbnail attached when one was
   * produced.
   */
  public class DoWorkTask(
    private val extension: String,
    private val job: UploadJobV2,
    private val cached: AtomicReference<Boolean?>,
    private val name: String,
    private val size: Long,
  ) : suspend (CoroutineScope) -> TreeObject? {

    public override suspend fun invoke(scope: CoroutineScope): TreeObject? {
      // The same id keys the local icon preview and the uploaded file, which ties the two
      // together.
      val fileID = randomUUID()
      val thumbnailJob = scope.async {
        try {
          val canGenerateThumbnail: Boolean = extension.isOneOf(SUPPORTED_THUMBNAIL_TYPES)
          if (!canGenerateThumbnail) {
            return@async null
          }
          val filePath = job.filePath
          val isCached = cached.get() == true
          val filesData = job.cameraCacheRepository.value.getCachedValue("${job.operationId}_cached")
          val createdThumbnail =
            job.createThumbnail(filePath, isCached, filesData) ?: return@async null
          // Checked after the thumbnail is built, which can be slow, so a cancelled job stores and
          // uploads no icon.
          if (job.isCancelled()) {
            return@async null
          }
          job.iconsThumbnailRepository.value.insertIcons(
            listOf(
              FilePreview(
                fileID = fileID,
                bytes = createdThumbnail,
              )
            ))
          // The generated id is not used
          randomUUID()
          job.syncRepository.value.uploadIcon(
            operationID = job.operationId,
            itemName = name,
            data = createdThumbnail,
            iv = job.keyNonceGenerator.generateNonce(),
            key = job.keyNonceGenerator.generateKey(),
          )
        } catch (ex: Exception) {
          // Any thumbnail error, including a failed icon upload, is logged and turned into null so
          // it cannot cancel or fail the file upload running beside it.
          job.logHelper.e("[Operation] Failed to generate thumbnail!", ex)
          null
        }
      }
      val treeObject = scope.async {
        if (job.isCancelled()) {
          return@async null
        }
        // The cached flag picks the upload source. When it is true, the data is read through the
        // "<operationId>_cached" identifier, which is the same key the thumbnail task reads,
        // rather than from filePath.
        if (cached.get() == true) {
          val iv = job.keyNonceGenerator.generateNonce()
          val key = job.keyNonceGenerator.generateKey()
          job.syncRepository.value.uploadFileVersion(
            fileID = fileID,
            cacheIdentifier = "${job.operationId}_cached",
            operationID = job.operationId,
            itemName = name,
            itemExtension = extension,
            itemFileSize = size,
            key = key,
            iv = iv,
            onError = job::handleCallback,
          )
        } else {
          val itemPath = job.filePath
          val iv = job.keyNonceGenerator.generateNonce()
          val key = job.keyNonceGenerator.generateKey()
          job.syncRepository.value.uploadFile(
            fileID = fileID,
            operationID = job.operationId,
            itemName = name,
            itemPath = itemPath,
            itemExtension = extension,
            itemFileSize = size,
            key = key,
            iv = iv,
            onError = job::handleCallback,
          )
        }
      }
      // A null tree means the file upload produced nothing, so the result is null and the
      // thumbnail outcome is discarded, even if an icon was already stored and uploaded.
      val tree = treeObject.await() ?: return null
      // Both tasks are started before either is awaited, so the thumbnail work runs alongside the
      // file upload. A missing or failed thumbnail never fails the upload; the tree is returned
      // without a thumbnail instead.
      return thumbnailJob.await()?.let { thumbnail ->
        tree.copy(thumbnail = thumbnail)
      } ?: tree
    }
  }

  public class SyncRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<UploadApi> {
    /**
     * Resolves the dependency from the component's own scope when it has one, and otherwise from
     * the Koin root scope. The qualifier and parameters are passed through unchanged, so null
     * means the default binding with no parameters.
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
    public override operator fun invoke(): IconsThumbnailRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<IconsThumbnailRepository>(qualifier, parameters)
  }

  public class CloudStorageRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<CloudStorageRepository> {
    public override operator fun invoke(): CloudStorageRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<CloudStorageRepository>(qualifier, parameters)
  }

  public class GeneralTimeRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<GeneralTimeRepository> {
    public override operator fun invoke(): GeneralTimeRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<GeneralTimeRepository>(qualifier, parameters)
  }

  public class CameraCacheRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<CameraCacheRepository> {
    public override operator fun invoke(): CameraCacheRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<CameraCacheRepository>(qualifier, parameters)
  }

  public class ClearSavedDataFromCameraUseCaseProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<ClearSavedDataFromCameraUseCase> {
    public override operator fun invoke(): ClearSavedDataFromCameraUseCase =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<ClearSavedDataFromCameraUseCase>(qualifier, parameters)
  }

  public class ItemsLocalRepositoryProvider(
      public val component: KoinComponent,
      public val qualifier: Qualifier?,
      public val parameters: Function0<ParametersHolder>?,
  ) : Function0<ItemsLocalRepository> {
    public override operator fun invoke(): ItemsLocalRepository =
      (if (component is KoinScopeComponent) component.scope else
        component.getKoin().scopeRegistry.rootScope).get<ItemsLocalRepository>(qualifier, parameters)
  }

}
