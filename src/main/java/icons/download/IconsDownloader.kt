/*
 * Downloads encrypted payloads through FileTransferApi and decrypts them with AES-GCM, using a
 * key, IV and detached authentication tag supplied by the caller. fetchIcons decrypts an icon
 * list, decodes it from CBOR, stores it in the thumbnail repository and returns it.
 * downloadThumbnail returns decrypted bytes in memory, or null on failure. downloadFile writes the
 * plaintext to a pre-allocated file, checks its SHA-1 against the given checksum, records a new
 * file name in the sync repository and reports progress or errors through the listener. All three
 * read the body in chunks, pass each chunk to update, and call doFinal with the tag appended once
 * the bytes read reach contentLength, or after the loop otherwise.
 */
package icons.download

import app.remote.api.FileTransferApi
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.PreviewList
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.selsanix.operations.jobs.DownloadJob
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.decodeFromByteArray
import locker.crypto.ByteArrayUtils
import locker.crypto.LockerUrlUtils
import okhttp3.ResponseBody
import progress.SyncProgressListener
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class IconsDownloader(
    private val iconThumbnailRepository: IconsThumbnailRepository,
    private val operationsApi: FileTransferApi,
    private val syncRepository: SyncRepository,
    private val logger: LogHelper
) : IconDownloadService {
    /**
     * A 404 throws here; any other status code goes to parseIcons, which throws if the body is
     * null.
     */
    override suspend fun fetchIcons(tag: ByteArray, iv: ByteArray, key: ByteArray, fileUrl: String): List<FilePreview> {
        val response = operationsApi.downloadFile(fileUrl)
        if (response.code() == 404) {
            throw Exception("Resource not found!")
        }

        return parseIcons(response.body(), tag, iv, key)
    }

    /**
     * Unlike fetchIcons, failures here do not propagate: a 404 or any exception while decrypting
     * is logged and turned into a null result, while a null body returns an empty array.
     */
    override suspend fun downloadThumbnail(tag: ByteArray, iv: ByteArray, key: ByteArray, url: String): ByteArray? {
        val response = operationsApi.downloadFile(url)

        // The chain yields a value only when the code is 404, so the log and early return run just
        // in that case.
        response.code().takeIf { it == 404 }?.let { "Resource not found!" }?.let {
            logger.e("[Operation] Failed to download thumbnails [$it]")
            return null
        }

        // Each decrypted chunk is appended with +=, which allocates a new array holding everything
        // so far.
        var result = byteArrayOf()
        val blockSize = 8192000

        val body = response.body()

        body?.use { responseBody ->
            val cipher = Cipher
                .getInstance("AES/GCM/NoPadding")
                .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(tag.size * 8, iv)) }
            val messageDigest = MessageDigest.getInstance("SHA1")
            var stream: InputStream? = null
            try {
                stream = responseBody.source().inputStream()
                val byteArray = ByteArray(blockSize)
                var bytesRead: Int
                var totalBytesRead = 0L
                do {
                    bytesRead = stream.read(byteArray)
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead.toLong()
                        var availableBytes = ByteArrayUtils.firstBytes(bytesRead, byteArray)
                        // The last chunk is detected by contentLength; without a known length the
                        // tag is verified after the loop instead.
                        val bytes = if (totalBytesRead == responseBody.contentLength()) {
                            cipher.doFinal(availableBytes + tag)
                        } else {
                            cipher.update(availableBytes)
                        }
                        bytes?.let {
                            result += it
                            messageDigest.update(it)
                        }
                    }
                } while (bytesRead > 0)
                // With no bytes read at all, doFinal(tag) alone still checks the tag against empty
                // ciphertext; a failed check throws and is caught below.
                if (totalBytesRead == 0L || totalBytesRead != responseBody.contentLength()) {
                    cipher.doFinal(tag)?.let {
                        result += it
                        messageDigest.update(it)
                    }
                }
            } catch (e: Exception) {
                logger.e("[Operation] Failed to download thumbnails [${e.message}]")
                return null
            } finally {
                stream?.close()
            }
        }

        return result
    }

    /**
     * A 404 is reported to the listener as an error and the method returns normally; other status
     * codes pass the possibly null body on, where a null body is also reported rather than thrown.
     */
    override suspend fun downloadFile(
        syncDataId: String,
        fileUrl: String,
        fileName: String,
        fileSize: Long,
        tag: ByteArray,
        iv: ByteArray,
        key: ByteArray,
        checksum: String,
        mutex: DownloadJob.Progress.DownloadFailureHandler
    ) {
        val response = operationsApi.downloadFile(fileUrl)
        if (response.code() == 404) {
            mutex.updateProgress(syncDataId, error = Exception("Resource not found!"), type = SyncDataType.DOWNLOAD)
            return
        }

        writeDecryptedFile(
            syncDataId = syncDataId,
            responseBody = response.body(),
            fileName = fileName,
            fileSize = fileSize,
            tag = tag,
            iv = iv,
            key = key,
            checksum = checksum,
            mutex = mutex
        )
    }

    /**
     * Both sides are lowercased before comparing, so a checksum "SHA1:A9F3..." matches a computed
     * hex "a9f3..." because both become "sha1:a9f3...".
     */
    private fun verifyChecksum(checksum: String, digest: ByteArray): Exception? {
        val fileHash = LockerUrlUtils.toHex(digest)
        val verifiableChecksum = checksum.lowercase()
        val expectedChecksum = "SHA1:$fileHash".lowercase()
        if (verifiableChecksum != expectedChecksum) {
            return Exception("Checksum is wrong!")
        }
        return null
    }

    private suspend fun parseIcons(
        responseBody: ResponseBody?,
        tag: ByteArray,
        iv: ByteArray,
        key: ByteArray
    ): List<FilePreview> {
        // A null body throws the lambda's own Exception with this message.
        val body = requireNotNull(responseBody) { throw Exception("Failed to download icons. Body can't be null!") }
        return body.use {
            val cipher = Cipher
                .getInstance("AES/GCM/NoPadding")
                .apply {
                    init(
                        Cipher.DECRYPT_MODE,
                        SecretKeySpec(key, "AES"),
                        GCMParameterSpec(8 * tag.size, iv)
                    )
                }

            var result = byteArrayOf()
            var bytesRead: Int
            var totalBytesRead = 0L
            val byteArray = ByteArray(8192000)
            val source = body.source()
            val inputStream = source.inputStream()

            try {
                do {
                    bytesRead = inputStream.read(byteArray)
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead.toLong()
                        val availableBytes = ByteArrayUtils.firstBytes(bytesRead, byteArray)
                        // The body holds ciphertext only, so the tag length is added before
                        // doFinal, which checks it; doFinal runs here when the bytes read reach
                        // contentLength, and otherwise after the loop, so the tag is always
                        // checked.
                        val bytes = if (totalBytesRead == body.contentLength()) {
                            cipher.doFinal(
                                // I need to add tag to the final array cause AES/GCM cipher needs to check it
                                availableBytes + tag
                            )
                        } else {
                            cipher.update(availableBytes)
                        }
                        bytes?.let {
                            result += it
                        }
                    } else {
                        // Closing on end of stream ends the read loop; the finally block closes
                        // the stream again.
                        inputStream.close()
                    }
                } while (bytesRead >= 0)
                if (totalBytesRead == 0L || totalBytesRead != body.contentLength()) {
                    cipher.doFinal(tag)?.let {
                        result += it
                    }
                }
            } finally {
                inputStream.close()
            }

            // The plaintext must be a CBOR-encoded PreviewList; the previews are stored before
            // being returned, so an insert failure means nothing is returned.
            val previewList = Cbor.decodeFromByteArray<PreviewList>(result)
            iconThumbnailRepository.insertIcons(previewList.filePreviews)
            previewList.filePreviews
        }
    }

    /**
     * Receives the DownloadFailureHandler from downloadFile as its SyncProgressListener; every
     * outcome is reported through it, and only a failure while pre-allocating is rethrown.
     */
    private suspend fun writeDecryptedFile(
        syncDataId: String, responseBody: ResponseBody?,
        fileName: String, fileSize: Long,
        tag: ByteArray, iv: ByteArray, key: ByteArray,
        checksum: String, mutex: SyncProgressListener
    ) {
        responseBody ?: run {
            mutex.updateProgress(
                syncDataId,
                error = Exception("Failed to download. Body can't be null!"),
                type = SyncDataType.DOWNLOAD
            ); return
        }
        responseBody.use {
            val decryptedFile = FileRemover.create(syncDataId, fileName)

            val outputStream = decryptedFile.outputStream
            val channel = outputStream?.channel

            // Pre-allocate the file by filling it with zeros
            val blockSize = 10000
            // For fileSize 25000 this gives 2 full blocks of 10000 zeros and a remainder block of
            // 5000.
            val blockCount = (fileSize / blockSize).toInt()
            val blockRemainder = (fileSize % blockSize).toInt()

            val buffer = ByteArray(blockSize)
            val byteBuffer = ByteBuffer.allocate(blockSize).put(buffer)
            try {
                for (i in 0 until blockCount) {
                    // After put the buffer's position sits at its end; flip rewinds it to 0 with
                    // the limit at 10000, so each loop pass writes the same zero block again.
                    byteBuffer.flip()
                    channel?.write(byteBuffer)
                }

                if (blockRemainder > 0) {
                    channel?.write(ByteBuffer.allocate(blockRemainder))
                }
            } catch (e: Exception) {
                // If pre-allocation fails, the streams are closed and the file released and
                // removed before the exception is rethrown to the caller.
                channel?.close()
                outputStream?.close()
                FileRemover.release(decryptedFile.path)
                FileRemover.remove(decryptedFile.path)
                throw e
            }

            // Cipher and digest are created only after pre-allocation succeeds.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                .apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(tag.size * 8, iv)) }
            var fileOutputStream: FileOutputStream? = null
            val messageDigest = MessageDigest.getInstance("SHA1")

            var inputStream: InputStream? = null
            try {
                inputStream = responseBody.source().inputStream()
                fileOutputStream = outputStream
                var bytesRead: Int
                var totalBytesRead = 0L

                // Rewinding to 0 makes the decrypted bytes overwrite the zero-filled region from
                // the start instead of being appended after it.
                fileOutputStream?.channel?.position(0)
                val byteArray = ByteArray(8192000)
                do {
                    bytesRead = inputStream.read(byteArray)
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead.toLong()
                        // Progress is a whole percentage of bytes read, for example 4,096,000 of
                        // 8,192,000 gives 50, and an update is sent for every chunk.
                        val progress = (100 * totalBytesRead / it.contentLength()).toInt()
                        mutex.updateProgress(
                            syncId = syncDataId,
                            progress = progress,
                            fileName = decryptedFile.name,
                            status = SyncDataStatus.IN_PROGRESS,
                            type = SyncDataType.DOWNLOAD
                        )
                        val availableBytes = ByteArrayUtils.firstBytes(bytesRead, byteArray)
                        val bytes = if (totalBytesRead == it.contentLength()) {
                            cipher.doFinal(
                                // I need to add tag to the final array cause AES/GCM cipher needs to check it
                                availableBytes + tag
                            )
                        } else {
                            cipher.update(availableBytes)
                        }
                        // The digest is fed the plaintext, not the ciphertext, so the checksum is
                        // matched against the decrypted file contents.
                        bytes?.let { decryptedBytes ->
                            fileOutputStream?.write(decryptedBytes)
                            messageDigest.update(decryptedBytes)
                        }
                    }
                } while (bytesRead > 0)
                // This covers an empty body and a contentLength that the running total never
                // equalled; doFinal(tag) then verifies the tag, throwing into the catch below on
                // mismatch.
                if (totalBytesRead == 0L || totalBytesRead != it.contentLength()) {
                    cipher.doFinal(tag)?.let { decryptedBytes ->
                        fileOutputStream?.write(decryptedBytes)
                        messageDigest.update(decryptedBytes)
                    }
                }

                // The file is released before the checksum is checked, so both the failure and
                // success branches run after the release.
                FileRemover.release(decryptedFile.path)
                val digest = messageDigest.digest()
                val error = verifyChecksum(checksum, digest)
                if (error != null) {
                    mutex.updateProgress(
                        syncDataId,
                        error = error,
                        fileName = decryptedFile.name,
                        type = SyncDataType.DOWNLOAD
                    )
                    FileRemover.remove(decryptedFile.path)
                    // The error is already reported and the file removed, so the download ends here.
                    return
                } else {
                    // The name returned by newFileName is what gets stored against the sync entry.
                    val properName = FileRemover.newFileName(
                        contentLength = it.contentLength(),
                        filePath = decryptedFile.path,
                        currentFileName = decryptedFile.name
                    )

                    syncRepository.updateFileNameSyncData(
                        id = syncDataId,
                        fileName = properName
                    )
                    // COMPLETE with progress 100 is sent only after the name has been saved to the
                    // sync repository.
                    mutex.updateProgress(
                        syncDataId,
                        progress = 100,
                        decryptedFile.name,
                        SyncDataStatus.COMPLETE,
                        type = SyncDataType.DOWNLOAD
                    )
                }
            } catch (e: Exception) {
                logger.e("[Operation] Download failed [${e.message}]")
                mutex.updateProgress(
                    syncDataId,
                    error = e,
                    fileName = decryptedFile.name,
                    type = SyncDataType.DOWNLOAD
                )
                FileRemover.release(decryptedFile.path)
                FileRemover.remove(decryptedFile.path)
            } finally {
                // Streams are closed on every path, including the early return after a checksum
                // mismatch.
                inputStream?.close()
                fileOutputStream?.channel?.close()
                fileOutputStream?.close()
            }
        }
    }
}
