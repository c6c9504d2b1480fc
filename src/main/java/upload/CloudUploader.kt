/*
 * Uploads files and thumbnails to cloud storage as AES-GCM encrypted multipart uploads. Each
 * upload asks the storage repository for signed part URLs. A chunk helper then reads the plaintext
 * in fixed-size pieces, hashes it with SHA-1, encrypts it with one cipher across all pieces and
 * PUTs each piece through the transfer API, collecting the returned ETags by part index. The
 * caller completes the upload with those ETags and builds a result holding the hash, the Base64
 * key, IV and GCM tag, and the uploaded object id. File uploads read from a content URI or the
 * camera cache, report progress through a status callback, and turn any failure into a status
 * report and a null result.
 */
package upload

import android.content.Context
import android.net.Uri
import app.remote.api.FileTransferApi
import com.quarolia.domain.errors.EmptyFileException
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.model.sync.ThumbnailUploadData
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.sync.CompleteUploadParameters
import com.quarolia.domain.model.sync.CompleteUploadPart
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.model.sync.UploadParameters
import com.quarolia.domain.model.sync.UploadPart
import com.quarolia.domain.repository.CameraCacheRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import encoding.toHex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.IconLog
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implementation of [UploadApi] using [CloudStorageRepository].
 */
class CloudUploader(
    private val cloudStorage: CloudStorageRepository,
    private val cameraCache: CameraCacheRepository,
    private val base64: CBase64,
    private val operationsApi: FileTransferApi,
    private val syncRepository: SyncRepository,
    private val logger: LogHelper,
) : UploadApi {

    /**
     * Streams the content at uri through the chunk upload and returns the tree entry for the
     * finished file, or null after reporting an error through status. The order is fixed: prepare
     * yields the part URLs and upload id, the parts are sent, completion uses the collected ETags,
     * and only then is the sync record read for the parent path.
     */
    override suspend fun uploadFile(
        locationId: String,
        manifestId: String,
        path: String,
        uri: String,
        fileName: String,
        fileSizeBytes: Long,
        fileKey: ByteArray,
        fileIV: ByteArray,
        status: suspend (String, Int, String?, SyncDataStatus?, Throwable?, SyncDataType) -> Unit,
    ): TreeObject? {
        // A zero-byte file is reported as an EmptyFileException with 0 percent and never reaches
        // storage, so the percent division in the chunk helper never sees a size of 0.
        if (fileSizeBytes == 0L) {
            status(manifestId, 0, null, null, EmptyFileException("File size is 0B"), SyncDataType.UPLOAD)
            return null
        }
        // Filled by the chunk helper's callback, keyed by the zero-based index of each part in
        // uploadParts.
        val eTagsMap = mutableMapOf<Int, String>()

        // The part count comes from the same chunkSizeFor rule the chunk helper uses for its
        // buffer, so each returned part URL receives one buffer's worth of data.
        val data = listOf(
            UploadParameters(
                path,
                fileSizeBytes,
                partCount(fileSizeBytes),
            ),
        )
        try {
            // Only the first prepared upload is used, matching the single parameter set sent.
            val uploadData = cloudStorage.prepareUpload(data).first()
            val (uploadHash, tag) = uploadFileChunks(
                manifestId,
                uri,
                uploadData.uploadParts,
                fileName,
                fileSizeBytes,
                fileIV,
                fileKey,
                status
            ) { index, tagFile ->
                eTagsMap[index] = tagFile
            }.let {
                Pair(it.first, it.second)
            }
            // Completion lists every part index with its ETag from the map, so each index appears
            // once.
            val completeParameters = listOf(
                CompleteUploadParameters(
                    path,
                    fileSizeBytes,
                    uploadData.uploadId,
                    eTagsMap.map { CompleteUploadPart(it.key, it.value) },
                ),
            )
            val completedUploadInfo = cloudStorage.completeUpload(completeParameters)

            val fileIVString = base64.encodeToString(fileIV)
            val fileKeyString = base64.encodeToString(fileKey)
            val calendar = Calendar.getInstance()
            // Upload time in whole seconds since the epoch, truncated.
            val fileTime = calendar.timeInMillis / 1000
            val syncData = syncRepository.getSyncData(manifestId)
            val parentPath = syncData.parent
            // Example: parent "docs" and name "a.pdf" give "docs/a.pdf"; an empty parent gives
            // just "a.pdf".
            val fullPath = if (parentPath.isEmpty()) {
                fileName
            } else {
                "$parentPath/$fileName"
            }

            // The SHA-1 of the plaintext goes first, the key and IV go out Base64 encoded
            // alongside the GCM tag, and the object id comes from the first completion result.
            return TreeObject(
                uploadHash,
                locationId,
                fileTime,
                fullPath,
                fileSizeBytes,
                ContentType.FILE,
                locked = false,
                fileIVString,
                fileKeyString,
                base64.encodeToString(tag),
                completedUploadInfo.data.first().uploadedObjectId,
            )
        } catch (e: Exception) {
            // Any exception from preparing, sending parts, completing or reading sync data ends
            // here, including a missing ETag header; progress is reported as 0 with the error and
            // the caller gets null.
            logger.e("Upload failed [${e.message}]")
            status(manifestId, 0, null, null, e, SyncDataType.UPLOAD)
            return null
        }
    }

    /**
     * Same flow as uploadFile, but the plaintext comes from the camera cache entry cacheId through
     * uploadChunks instead of a content URI.
     */
    override suspend fun uploadFileVersion(
        locationId: String,
        cacheId: String,
        manifestId: String,
        path: String,
        fileName: String,
        fileSizeBytes: Long,
        fileKey: ByteArray,
        fileIV: ByteArray,
        status: suspend (String, Int, String?, SyncDataStatus?, Throwable?, SyncDataType) -> Unit,
    ): TreeObject? {
        // Same empty-file rule as uploadFile.
        if (fileSizeBytes == 0L) {
            status(manifestId, 0, null, null, EmptyFileException("File size is 0B"), SyncDataType.UPLOAD)
            return null
        }
        val eTagsMap = mutableMapOf<Int, String>()

        val data = listOf(
            UploadParameters(
                path,
                fileSizeBytes,
                partCount(fileSizeBytes),
            )
        )
        try {
            val uploadData = cloudStorage.prepareUpload(data).first()
            val (uploadHash, tag) = uploadChunks(
                cacheId,
                manifestId,
                uploadData.uploadParts,
                fileName,
                fileSizeBytes,
                fileIV,
                fileKey,
                status
            ) { index, tagFile ->
                eTagsMap[index] = tagFile
            }.let {
                Pair(it.first, it.second)
            }

            val completeParameters = listOf(
                CompleteUploadParameters(
                    path,
                    fileSizeBytes,
                    uploadData.uploadId,
                    eTagsMap.map { CompleteUploadPart(it.key, it.value) },
                ),
            )
            val completedUploadInfo = cloudStorage.completeUpload(completeParameters)

            val fileIVString = base64.encodeToString(fileIV)
            val fileKeyString = base64.encodeToString(fileKey)
            val calendar = Calendar.getInstance()
            val fileTime = calendar.timeInMillis / 1000
            val syncData = syncRepository.getSyncData(manifestId)
            val parentPath = syncData.parent
            val fullPath = if (parentPath.isEmpty()) {
                fileName
            } else {
                "$parentPath/$fileName"
            }
            return TreeObject(
                uploadHash,
                locationId,
                fileTime,
                fullPath,
                fileSizeBytes,
                ContentType.FILE,
                locked = false,
                fileIVString,
                fileKeyString,
                base64.encodeToString(tag),
                completedUploadInfo.data.first().uploadedObjectId,
            )
        } catch (e: Exception) {
            logger.e("Upload failed [${e.message}]")
            status(manifestId, 0, null, null, e, SyncDataType.UPLOAD)
            return null
        }
    }

    /**
     * Uploads an in-memory thumbnail with the given key and IV and returns its Thumbnail
     * descriptor. Failures are only logged, with no status callback, and yield null. The SHA-1
     * digest is computed but not put into the result.
     */
    override suspend fun uploadIcon(
        locationId: String,
        thumbnailPath: String,
        thumbnail: ByteArray,
        keyBytes: ByteArray,
        ivBytes: ByteArray,
    ): Thumbnail? {
        // Sizes come from the byte array length, so a thumbnail above 5,242,880 bytes is split
        // into several parts like a file.
        val data = listOf(
            UploadParameters(
                thumbnailPath,
                thumbnail.size.toLong(),
                partCount(thumbnail.size.toLong()),
            ),
        )
        return try {
            val uploadData = cloudStorage.prepareUpload(data).first()
            val uploadId: String = uploadData.uploadId
            val eTagsMap = mutableMapOf<Int, String>()
            val (digest, tag) = uploadIconChunks(
                uploadData.uploadParts,
                thumbnail,
                ivBytes,
                keyBytes,
            ) { index, tagFile ->
                eTagsMap[index] = tagFile
            }.let {
                Pair(it.first, it.second)
            }
            val manifestParameters = listOf(
                CompleteUploadParameters(
                    thumbnailPath,
                    thumbnail.size.toLong(),
                    uploadId,
                    eTagsMap.map { CompleteUploadPart(it.key, it.value) },
                ),
            )
            val completedUploadInfo = cloudStorage.completeUpload(manifestParameters)

            Thumbnail(
                iv = base64.encodeToString(ivBytes),
                key = base64.encodeToString(keyBytes),
                tag = base64.encodeToString(tag),
                url = completedUploadInfo.data.first().uploadedObjectId,
            )
        } catch (e: Exception) {
            logger.e("Upload icon failed for $locationId [${e.message}]")
            null
        }
    }

    /**
     * Only logs a warning and returns null; none of its arguments are read.
     */
    override suspend fun uploadCacheChunks(
        cacheId: String,
        itemPath: List<UploadPart>,
        nodeLockIcons: List<UploadPart>,
        keyBytes: ByteArray,
        ivBytes: ByteArray,
    ): List<Thumbnail>? {
        // no icons handling in v2
        IconLog.w("[uploadMultipleIcons] Not used by V2!")
        return null
    }

    /**
     * Logs a warning and returns null without reading its arguments.
     */
    override suspend fun uploadIcons(
        lockerId: String,
        items: List<ThumbnailUploadData>,
        oldIcons: List<FilePreview>,
        keyBytes: ByteArray,
        ivBytes: ByteArray,
    ): Icons? {
        // no icons handling in v2
        IconLog.w("[uploadIcons] Not used by V2!")
        return null
    }

    /**
     * Logs a warning and returns null without reading its arguments.
     */
    override suspend fun uploadDeleteIcons(
        cacheId: String,
        itemPath: List<UploadPart>,
        nodePaths: List<UploadPart>,
        keyBytes: ByteArray,
        ivBytes: ByteArray,
    ): List<Thumbnail>? {
        // no icons handling in v2
        IconLog.w("[uploadDeleteIcons] Not used by V2!")
        return null
    }

    /**
     * Number of parts for size at the chunk size chunkSizeFor picks. Example: 12,582,912 bytes
     * uses 5,242,880-byte parts, giving 2 full parts and a remainder of 2,097,152, so 3;
     * 62,914,560 bytes uses 10,485,760-byte parts, giving exactly 6 with no remainder.
     */
    private fun partCount(size: Long): Int {
        val chunkSize = chunkSizeFor(size)
        return when {
            // Anything below one chunk, including 0, is a single part.
            size < chunkSize -> 1
            else -> (size / chunkSize).toInt() + if (size % chunkSize > 0) 1 else DEFAULT_STATE
        }
    }

    /**
     * Encrypts and uploads thumbnail bytes one buffer per part URL, returning the SHA1-prefixed
     * hex digest of the plaintext and the 16-byte GCM tag.
     */
    private suspend fun uploadIconChunks(
        itemPath: List<UploadPart>,
        thumbnail: ByteArray,
        ivBytes: ByteArray,
        keyBytes: ByteArray,
        eTagCallback: (index: Int, eTag: String) -> Unit,
    ): Pair<String, ByteArray> {
        // One cipher spans all parts, so the parts together form one GCM ciphertext and only the
        // final call produces the tag.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(keyBytes, "AES"),
            GCMParameterSpec(128, ivBytes)
        )
        val mdigest = MessageDigest.getInstance("SHA1")
        val fileSizeBytes = thumbnail.size.toLong()
        val strem: InputStream = ByteArrayInputStream(thumbnail)
        val buffer = ByteArray(chunkSizeFor(fileSizeBytes))
        var tag = ByteArray(GCM_TAG_LENGTH)
        var processedBytes = 0L
        strem.use { stream ->
            itemPath.forEachIndexed { index, it ->
                val bytesRead = stream.read(buffer)
                val encryptedChunk = if (bytesRead >= 0) {
                    processedBytes += bytesRead
                    val plain = buffer.copyOfRange(0, bytesRead)
                    mdigest.update(plain)
                    // The last chunk is recognised by the running byte count reaching the total.
                    // doFinal returns the remaining ciphertext with the tag appended, so the tag
                    // is split off and only the ciphertext is uploaded.
                    if (processedBytes == fileSizeBytes) {
                        val enc = cipher.doFinal(plain)
                        tag = enc.copyOfRange(enc.size - GCM_TAG_LENGTH, enc.size)
                        enc.copyOfRange(0, enc.size - GCM_TAG_LENGTH)
                    } else {
                        cipher.update(plain)
                    }
                } else {
                    // If the stream is already exhausted, the part still gets a PUT with an empty
                    // body.
                    ByteArray(0)
                }

                // The size argument is the whole file size for every part, not the chunk length.
                val response = operationsApi.uploadFile(
                    size = fileSizeBytes,
                    path = it.url,
                    body = encryptedChunk.toRequestBody(),
                )

                // A response without an ETag header throws here and aborts the remaining parts.
                val etag = response.raw().headers["ETag"]!!
                eTagCallback(index, etag)
            }
        }
        try {
            strem.close()
        } catch (_: Exception) {
        }
        // The literal prefix SHA1: followed by the hex digest of all plaintext read.
        return "SHA1:${toHex(mdigest.digest())}" to tag
    }

    /**
     * Reads the file behind uri in chunks, encrypts and uploads each one to its part URL, reports
     * progress after each part, and returns the plaintext SHA-1 and the GCM tag.
     */
    private suspend fun uploadFileChunks(
        manifestId: String,
        uri: String,
        uploadParts: List<UploadPart>,
        fileName: String,
        fileSizeBytes: Long,
        fileIV: ByteArray,
        fileKey: ByteArray,
        status: suspend (String, Int, String?, SyncDataStatus?, Throwable?, SyncDataType) -> Unit,
        eTagCallback: (index: Int, eTag: String) -> Unit,
    ): Pair<String, ByteArray> {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(fileKey, "AES"),
            GCMParameterSpec(128, fileIV)
        )
        // Nullable so the finally block can clear it after closing.
        var mIs: InputStream?
        val context: Context by UploadFileHelper.contextLazy
        // The stream is opened from the content URI through the context held by UploadFileHelper.
        // A null stream fails the upload.
        mIs = context.contentResolver.openInputStream(Uri.parse(uri))
            ?: throw IllegalStateException("No input stream for $uri")
        // The buffer length equals the part size partCount assumed, and readChunk fills it fully
        // except at end of stream, so every part but the last carries exactly one chunk.
        val buffer = ByteArray(chunkSizeFor(fileSizeBytes))
        var processedBytes = 0L
        var tag = ByteArray(GCM_TAG_LENGTH)
        val mdigest = MessageDigest.getInstance("SHA1")
        // counts every read result, independent of the encrypted byte count
        var uploadedBytes = 0L
        // There is one full-buffer read and one PUT per signed part URL, in order, so part index
        // i carries bytes from i * chunk size onward.
        try {
        uploadParts.forEachIndexed { index, it ->
            val bytesRead = readChunk(mIs, buffer)
            val encryptedChunk = if (bytesRead >= 0) {
                processedBytes += bytesRead.toLong()
                val plain = buffer.copyOfRange(0, bytesRead)
                mdigest.update(plain)
                // Example: for 12,582,912 bytes the running counts are 5,242,880, then 10,485,760,
                // then 12,582,912, so only the third part calls doFinal and yields the tag.
                val encrypted = if (processedBytes == fileSizeBytes) {
                    val enc = cipher.doFinal(plain)
                    tag = enc.copyOfRange(enc.size - GCM_TAG_LENGTH, enc.size)
                    enc.copyOfRange(0, enc.size - GCM_TAG_LENGTH)
                } else {
                    cipher.update(plain)
                }
                encrypted
            } else {
                ByteArray(0)
            }
            val response = operationsApi.uploadFile(
                size = fileSizeBytes,
                path = it.url,
                body = encryptedChunk.toRequestBody(),
            )

            val etag = response.raw().headers["ETag"]!!
            eTagCallback(index, etag)
            uploadedBytes += bytesRead
            // Percent uses truncating integer math: the same file reports 41, 83 and 100 after its
            // three parts.
            val tempPercent: Int = (uploadedBytes * 100 / fileSizeBytes).toInt()
            status(
                manifestId,
                tempPercent,
                fileName,
                SyncDataStatus.IN_PROGRESS,
                null,
                SyncDataType.UPLOAD,
            )
        }
        } finally {
        // The stream is closed even when a part fails, and close errors are swallowed so the
        // original exception reaches the caller.
        try {
            mIs?.close()
            mIs = null
        } catch (_: Exception) {
        }
        }
        return "SHA1:${toHex(mdigest.digest())}" to tag
    }

    /**
     * Same chunk loop as uploadFileChunks, reading the camera cache bytes for cacheId instead of a
     * content URI.
     */
    private suspend fun uploadChunks(
        cacheId: String,
        manifestId: String,
        uploadParts: List<UploadPart>,
        fileName: String,
        fileSizeBytes: Long,
        fileIV: ByteArray,
        fileKey: ByteArray,
        status: suspend (String, Int, String?, SyncDataStatus?, Throwable?, SyncDataType) -> Unit,
        eTagCallback: (index: Int, eTag: String) -> Unit,
    ): Pair<String, ByteArray> {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(fileKey, "AES"),
            GCMParameterSpec(128, fileIV)
        )
        // The cached value is wrapped in memory. If there is no cache entry the upload fails.
        val cacheStream = cameraCache.getCachedValue(cacheId)?.let { ByteArrayInputStream(it) }
            ?: throw IllegalStateException("No cached value for $cacheId")
        val buffer = ByteArray(chunkSizeFor(fileSizeBytes))
        val mdigest = MessageDigest.getInstance("SHA1")
        // counts every read result, independent of the encrypted byte count
        var uploadedBytes = 0L
        var tag = ByteArray(GCM_TAG_LENGTH)
        var processedBytes = 0L
        uploadParts.forEachIndexed { index, it ->
            val bytesRead = cacheStream?.read(buffer) ?: 0
            val encryptedChunk = if (bytesRead >= 0) {
                processedBytes += bytesRead.toLong()
                val plain = buffer.copyOfRange(0, bytesRead)
                mdigest.update(plain)
                val encrypted = if (processedBytes == fileSizeBytes) {
                    // doFinal output is the last ciphertext with the 16-byte tag at its end; the
                    // tag is saved and only the part before it is uploaded.
                    cipher.doFinal(plain).also { enc ->
                        tag = enc.copyOfRange(enc.size - GCM_TAG_LENGTH, enc.size)
                    }.let { enc -> enc.copyOfRange(0, enc.size - GCM_TAG_LENGTH) }
                } else {
                    cipher.update(plain)
                }
                encrypted
            } else {
                ByteArray(0)
            }

            val response = operationsApi.uploadFile(
                size = fileSizeBytes,
                path = it.url,
                body = encryptedChunk.toRequestBody(),
            )

            val etag = response.raw().headers["ETag"]!!
            eTagCallback(index, etag)
            uploadedBytes += bytesRead
            val tempPercent = (uploadedBytes * 100 / fileSizeBytes).toInt()
            status(
                manifestId,
                tempPercent,
                fileName,
                SyncDataStatus.IN_PROGRESS,
                null,
                SyncDataType.UPLOAD,
            )
        }
        // Closing runs on the IO dispatcher and is reached only after all parts succeed.
        withContext(Dispatchers.IO) {
            cacheStream?.close()
        }
        return "SHA1:${toHex(mdigest.digest())}" to tag
    }

    /**
     * Reads until the buffer is full or the stream ends, since one read may return fewer bytes. It
     * returns -1 only when nothing was read before end of stream and 0 for a null stream, so a
     * short final chunk still counts as data.
     */
    private fun readChunk(stream: InputStream?, buffer: ByteArray): Int {
        if (stream == null) return 0
        var total = 0
        while (total < buffer.size) {
            val n = stream.read(buffer, total, buffer.size - total)
            if (n < 0) break
            total += n
        }
        return if (total == 0) -1 else total
    }

    /**
     * chunkSizeFor is shared by partCount and all three chunk helpers, so part URLs and buffer
     * sizes agree; a size of exactly 52,428,800 bytes still gets 5,242,880-byte parts because the
     * comparison is strict.
     */
    companion object {
        /**
         * Added as the extra part count when size divides evenly by the chunk size.
         */
        const val DEFAULT_STATE = 0

        // 10 MB parts for files above 50 MB, 5 MB parts otherwise
        fun chunkSizeFor(size: Long): Int =
            if (size > 52_428_800L) 10_485_760 else 5_242_880
    }
}

/**
 * Length in bytes of the GCM authentication tag, matching the 128-bit tag length given to
 * GCMParameterSpec.
 */
private const val GCM_TAG_LENGTH = 16
