package com.quarolia.domain.model.locker.contentitem

import android.os.Parcelable
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.ContentType
import kotlinx.serialization.Serializable

/**
 * An entry of a content list: locker, folder, file or a state placeholder.
 */
@Serializable
sealed class ContentItem : Parcelable {
    abstract val id: String
    abstract val title: String
    abstract val modtime: String
    abstract val itemsCount: Int
    abstract val path: String
    abstract val size: Long
    abstract val fileSize: String
    abstract val filePreview: FilePreview?

    /** What kind of entry this is; anything not a file or a locker counts as a folder. */
    val contentType: ContentType
        get() = when (this) {
            is FileItem -> ContentType.FILE
            is LockerItem -> ContentType.LOCKER
            else -> ContentType.FOLDER
        }

    /** Only files can still be transferring; every other item counts as uploaded. */
    val isUploaded: Boolean
        get() = (this as? FileItem)?.status?.complete() ?: true
}
