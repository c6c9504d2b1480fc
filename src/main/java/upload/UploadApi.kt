/*
 * Declares the upload operations: a new file read from a uri, a new version of a cached file
 * identified by cacheId, one icon, and batches of icons or cache chunks. Every method takes the
 * key and IV bytes it encrypts with. The two file uploads report through the suspend status
 * callback and return a nullable TreeObject. The icon and chunk uploads return nullable thumbnails
 * or icons.
 */
package upload

import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.model.sync.ThumbnailUploadData
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.model.sync.UploadPart

/**
 * Encrypts and uploads files and icons to the pre-signed URLs of the cloud storage; [CloudUploader]
 * implements it. status gets (operation id, percent, file name, status, error, type).
 */
interface UploadApi {
    /**
     * Unlike uploadFileVersion, this takes a uri for the source content and no cacheId;
     * fileSizeBytes comes alongside, so the size is known before the content is read.
     */
    suspend fun uploadFile(
        locationId: String,
        manifestId: String,
        path: String,
        uri: String,
        fileName: String,
        fileSizeBytes: Long,
        fileKey: ByteArray,
        fileIV: ByteArray,
        status: suspend (String, Int, String?, SyncDataStatus?, Throwable?, SyncDataType) -> Unit,
    ): TreeObject?

    suspend fun uploadFileVersion(
        locationId: String,
        cacheId: String,
        manifestId: String,
        path: String,
        fileName: String,
        fileSizeBytes: Long,
        fileKey: ByteArray,
        fileIV: ByteArray,
        status: suspend (String, Int, String?, SyncDataStatus?, Throwable?, SyncDataType) -> Unit,
    ): TreeObject?

    suspend fun uploadIcon(locationId: String, thumbnailPath: String, thumbnail: ByteArray, keyBytes: ByteArray, ivBytes: ByteArray): Thumbnail?

    suspend fun uploadCacheChunks(cacheId: String, itemPath: List<UploadPart>, nodeLockIcons: List<UploadPart>, keyBytes: ByteArray, ivBytes: ByteArray): List<Thumbnail>?

    suspend fun uploadIcons(lockerId: String, items: List<ThumbnailUploadData>, oldIcons: List<FilePreview>, keyBytes: ByteArray, ivBytes: ByteArray): Icons?

    suspend fun uploadDeleteIcons(cacheId: String, itemPath: List<UploadPart>, nodePaths: List<UploadPart>, keyBytes: ByteArray, ivBytes: ByteArray): List<Thumbnail>?
}
