/*
 * Turns a locker file into a decrypted local copy by asking the cloud storage repository for a
 * download URL and downloading it. It then streams the body through AES-GCM decryption into a
 * cache file named by the item id, using the Base64 key, IV and tag stored on the FileItem. A
 * missing URL or response throws. A missing body, or any exception inside the stream handling, is
 * logged where caught and yields null; otherwise the id is returned.
 */
package app.preview

import app.remote.api.FileTransferApi
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import java.io.FileOutputStream
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import locker.crypto.ByteArrayUtils

internal class PreviewerImpl(
    private val cloudStorageRepository: CloudStorageRepository,
    private val operationsApi: FileTransferApi,
    private val base64: CBase64,
    private val logger: LogHelper,
) : Previewer {

    override suspend fun previewFile(
        fileItem: FileItem,
        lockerId: String,
    ): String? {
        val url = cloudStorageRepository
            .requestDownloadUrls(
                lockerId = lockerId,
                objectIds = listOf(fileItem.url),
            )
            .firstOrNull()
            ?.downloadUrl
            ?: throw Exception("Download url not found!")

        val response = operationsApi.downloadFile(
            path = url,
        ) ?: throw Exception("Download url not found!")

        return response.body()?.use {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                val tag: ByteArray = base64.decode(fileItem.tag)
                val iv: ByteArray = base64.decode(fileItem.iv)
                val key: ByteArray = base64.decode(fileItem.key)

                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val keySpec = SecretKeySpec(key, "AES")
                // The tag length in bits comes from the stored tag, so a 16-byte tag gives 128.
                cipher.init(Cipher.DECRYPT_MODE, keySpec, GCMParameterSpec(tag.size * 8, iv))

                var byteProgress = 0L

                inputStream = it.source().inputStream()
                outputStream = PreviewFileStore.createCacheFile(
                    fileId = fileItem.id,
                )

                // 8,192,000 bytes per read.
                val bufferSize = 1024 * 8000
                val buffer = ByteArray(size = bufferSize)
                var read: Int

                do {
                    read = inputStream.read(buffer)

                    if (read != -1) {
                        byteProgress += read

                        // Only the bytes read this round are copied, since the buffer tail may
                        // still hold data from an earlier, longer read.
                        val source = ByteArrayUtils.copyPrefix(
                            len = read,
                            source = buffer,
                        )

                        // GCM decryption here expects the tag after the ciphertext, so the stored
                        // tag is appended to the chunk that brings the running total to the body's
                        // content length.
                        val value = when (byteProgress) {
                            it.contentLength() -> cipher.doFinal(source + tag)
                            else -> cipher.update(source)
                        }

                        // update may return null when it produces no output.
                        if (value != null) {
                            outputStream.write(value)
                        }
                    }
                } while (read > 0)

                // If nothing was read, or the total never equalled the content length (for example
                // a length of -1 when unknown), doFinal was not reached in the loop, so the tag
                // alone finishes decryption and verification.
                if (byteProgress == 0L || byteProgress != it.contentLength()) {
                    outputStream.write(cipher.doFinal(tag))
                }
            } catch (e: Exception) {
                logger.e("[Operation] Failed to load file preview!", e)
                return@use null
            } finally {
                inputStream?.close()
                outputStream?.close()
            }

            // The id is also the cache file name written above.
            fileItem.id
        }
    }
}
