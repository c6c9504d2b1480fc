/*
 * Connects camera capture to HomeViewModel. createCameraImageUri makes an empty temp file in the
 * cache directory, exposes it as a FileProvider URI, records that URI with a provisional name
 * through process, and then hands the URI to the caller. readCameraImageInfo reads a URI and name
 * from getSavedPictureFromCameraUseCase and adds an extension taken from the image's MIME type. It
 * records the final name through process and reports the URI, the name and the byte size. If the
 * URI or the name is null, it does nothing and never calls its callback.
 */
package app.locker.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.group.HomeEvent
import app.home.viewmodel.HomeViewModel
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * openInputStream throws FileNotFoundException when the URI cannot be opened, and the exception
 * reaches the caller. onImageInfo runs at most once, and only after the final name has been sent
 * through process.
 */
@Throws(FileNotFoundException::class)
fun HomeViewModel.readCameraImageInfo(context: Context, onImageInfo: (String, String, Long) -> Unit)
{
    val cameraData = getSavedPictureFromCameraUseCase
    val uriString = cameraData.getUri()
    if (uriString != null)
    {
        val uri = Uri.parse(uriString)
        if (cameraData.getName() != null)
        {
            val cR = context.contentResolver
            // Decode only the bounds to learn the image's MIME type
            val bmOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Only bounds are decoded, so outMimeType is set without loading pixels. The opened
            // stream is closed once decoding returns.
            cR.openInputStream(uri).use { stream ->
                BitmapFactory.decodeStream(stream,
                                           null,
                                           bmOptions)
            }
            val name = cameraData.getName()
            val fileName = if (name != null)
            {
                // An unknown MIME type makes the extension null, and the name is then kept
                // without an extension.
                val nameWithExtension = name + (MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(bmOptions.outMimeType) ?: "")
                // The extended name is recorded before the callback runs. A name ending in a dot,
                // such as the one createCameraImageUri records, plus the extension jpg gives a
                // name ending in .jpg.
                process(HomeEvent.SaveUploadFromCameraData(uri.toString(), nameWithExtension))
                nameWithExtension
            }
            else
            {
                null
            }
            if (fileName != null)
            {
                // The size comes from the SIZE column of the first row, and a null or empty cursor
                // gives 0. getColumnIndexOrThrow throws if the provider has no SIZE column.
                val size = cR.query(uri, null, null, null, null).use { cursor ->
                    if (cursor != null && cursor.moveToFirst())
                    {
                        cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
                    }
                    else
                    {
                        0L
                    }
                }
                onImageInfo(uriString, fileName, size)
            }
        }
    }
}

fun HomeViewModel.createCameraImageUri(context: Context, onUriCreated: (Uri) -> Unit)
{
    // The timestamp only goes down to seconds, but createTempFile adds a random part after the
    // trailing underscore, so two calls in the same second still get different files.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // This authority has to match a FileProvider declared for the package. Otherwise getUriForFile
    // throws IllegalArgumentException.
    val authority = "${context.packageName}.provider"
    val img = File.createTempFile("IMG_${timeStamp}_",
                                  "",
                                  context.cacheDir)
    val uri = FileProvider.getUriForFile(context, authority, img)
    // The recorded name is IMG_, the timestamp and a trailing dot, with no extension yet. It
    // differs from the temp file's own name, which carries the random part.
    process(HomeEvent.SaveUploadFromCameraData(uri.toString(), "IMG_${timeStamp}."))
    onUriCreated(uri)
}
