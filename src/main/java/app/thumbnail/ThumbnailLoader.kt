/*
 * Supplies Glide with a file's thumbnail bytes as a ByteBuffer. loadData works on a background
 * coroutine: an icon already stored under the file id is returned directly. Otherwise cloud
 * storage is asked for download URLs of the thumbnail object, and the bytes downloaded with the
 * Base64-decoded tag, iv and key are stored and then delivered. The launched job lives in one
 * field that cancel and cleanup clear, and the coroutine calls cleanup itself when it ends.
 */
package app.thumbnail

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.ThumbnailGlideParam
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import icons.download.IconDownloadService
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ThumbnailLoader(private val param: ThumbnailGlideParam) : DataFetcher<ByteBuffer>, KoinComponent {
    private var job: Job? = null

    private val iconsRepository: IconsThumbnailRepository by inject()
    private val cloudRepository: CloudStorageRepository by inject()
    private val decryptor: IconDownloadService by inject()
    private val base64: CBase64 by inject()
    private val logHelper: LogHelper by inject()

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun cleanup() {
        job?.cancel()
        job = null
    }

    override fun cancel() {
        job?.cancel()
        job = null
    }

    /**
     * Reported as REMOTE for every load, even when the stored icon is served.
     */
    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        // A new scope on Dispatchers.IO lets loadData return at once, and Glide's callback is then
        // called from that background thread.
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // A locally stored icon is served without touching the cloud
                iconsRepository.getIconById(param.fileId)?.let { icon ->
                    callback.onDataReady(ByteBuffer.wrap(icon.icon))
                    // Returning from launch still passes through finally, so cleanup runs on every
                    // path.
                    return@launch
                }

                // With no thumbnail and no stored icon, the load is reported as failed.
                when (param.thumbnail) {
                    null -> {
                        logHelper.i("thumbnail job: thumbnail = null")
                        callback.onLoadFailed(Exception("thumbnail job: thumbnail = null"))
                    }
                    else -> {
                        // Only the thumbnail url is sent, as one object id; an empty result skips
                        // the loop and ends in the failure below.
                        val thumbnails = cloudRepository.requestDownloadUrls(objectIds = listOf(param.thumbnail!!.url))

                        // onDataReady runs once, for the first returned URL whose download yields
                        // bytes; if none does, the load is reported as failed.
                        for (thumbnail in thumbnails) {
                            logHelper.i("thumbnail job: requested downloadUrl")
                            // Key material is decoded again for each URL; a null result means no
                            // bytes, so the next URL is tried.
                            val icon = decryptor.downloadThumbnail(
                                tag = base64.decode(param.thumbnail!!.tag),
                                iv = base64.decode(param.thumbnail!!.iv),
                                key = base64.decode(param.thumbnail!!.key),
                                url = thumbnail.downloadUrl
                            )

                            if (icon != null) {
                                // Stored before delivery so later loads of this fileId take the
                                // local branch above.
                                iconsRepository.insertIcon(FilePreview(param.fileId, icon))
                                logHelper.i("thumbnail job: thumbnail downloaded")
                                callback.onDataReady(ByteBuffer.wrap(icon))
                                return@launch
                            }
                        }
                        callback.onLoadFailed(Exception("thumbnail job: thumbnail not downloaded"))
                    }
                }
            } catch (e: Exception) {
                // Errors from the repositories, Base64 decoding or the download all end here and
                // become Glide's failure cause.
                logHelper.i("thumbnail job: thumbnail error -> $e")
                callback.onLoadFailed(e)
            } finally {
                cleanup()
            }
        }
    }
}
