package com.quarolia.domain.model.locker

import android.os.Parcelable
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.util.formatAsFileSize
import com.quarolia.domain.util.formatDate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One entry of a locker tree. modTime is in seconds; locked marks an entry moved to the trash.
 * Files carry their Base64 iv, key and tag and the storage url.
 */
@Parcelize
@Serializable
data class TreeObject(
    val checksum: String,
    val id: String,
    val modTime: Long,
    val path: String,
    val size: Long,
    val type: ContentType,
    val locked: Boolean = false,
    val iv: String,
    val encKey: String,
    val tag: String,
    val url: String,
    val parentId: String? = null,
    val thumbnail: Thumbnail? = null,
) : Parcelable {

    val isDeleted: Boolean get() = locked

    companion object {
        /** A bare folder entry, such as the root entry of a new tree. */
        fun emptyTreeObject(id: String, name: String, modTime: Long) = TreeObject(
            checksum = "",
            id = id,
            modTime = modTime,
            path = name,
            size = 0,
            type = ContentType.FOLDER,
            iv = "",
            encKey = "",
            tag = "",
            url = "",
        )
    }
}

/** Last path segment; the root entry "/" keeps its whole path. */
val TreeObject.name: String get() = path.substringAfterLast('/').ifEmpty { path }

@JvmName("nameOf")
fun TreeObject.getName(): String = name

fun TreeObject.toFolderItem(filesCount: Int, size: Long) = FolderItem(
    id = id,
    title = name,
    modtime = formatDate(modTime),
    itemsCount = filesCount,
    path = path,
    size = size,
    fileSize = formatAsFileSize(size),
)

fun TreeObject.toFileItem(filePreview: FilePreview? = null) = FileItem(
    id = id,
    title = name,
    modtime = formatDate(modTime),
    path = path,
    size = size,
    fileSize = formatAsFileSize(size),
    filePreview = filePreview,
    checksum = checksum,
    iv = iv,
    key = encKey,
    tag = tag,
    url = url,
    thumbnail = thumbnail,
)

/** Ancestors of item, nearest first, following parentId through treeMap (keyed by id). */
fun breadCrumbs(treeMap: Map<String, TreeObject>, item: TreeObject): List<TreeObject> =
    generateSequence(item.parentId?.let { treeMap[it] }) { it.parentId?.let(treeMap::get) }.toList()
