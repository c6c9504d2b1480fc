package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.quarolia.domain.model.FileData

/** A picked file as the upload takes it: its uri, with the name and size its provider gives; null where the provider tells nothing. */
object FileDataFactory {
    fun create(context: Context, uri: Uri): FileData? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0)?.let { name -> FileData(uri.toString(), name, cursor.getLong(1), false) } else null
        }
}
