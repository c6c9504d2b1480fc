package icons.download

import com.quarolia.domain.model.FilePreview
import com.quarolia.selsanix.operations.jobs.DownloadJob

/**
 * Downloads and decrypts blobs from their pre-signed URLs: a locker's icons set, one thumbnail, or
 * a file written into Downloads with its progress handed to the download job.
 */
interface IconDownloadService {
    suspend fun fetchIcons(tag: ByteArray, iv: ByteArray, key: ByteArray, fileUrl: String): List<FilePreview>

    suspend fun downloadThumbnail(tag: ByteArray, iv: ByteArray, key: ByteArray, url: String): ByteArray?

    suspend fun downloadFile(
        syncDataId: String,
        fileUrl: String,
        fileName: String,
        fileSize: Long,
        tag: ByteArray,
        iv: ByteArray,
        key: ByteArray,
        checksum: String,
        mutex: DownloadJob.Progress.DownloadFailureHandler,
    )
}
