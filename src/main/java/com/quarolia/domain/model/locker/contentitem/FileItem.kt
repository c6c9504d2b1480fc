package com.quarolia.domain.model.locker.contentitem

import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.model.sync.SyncDataStatus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A file of a locker tree with the key material (Base64 iv, key, tag) needed to download it;
 * status, progress and error follow its transfer.
 */
@Parcelize
@Serializable
data class FileItem(
    override val id: String,
    override val title: String,
    override val modtime: String,
    override val itemsCount: Int = 0,
    override val path: String,
    override val size: Long,
    override val fileSize: String,
    override val filePreview: FilePreview? = null,
    val checksum: String = "",
    val iv: String = "",
    val key: String = "",
    val tag: String = "",
    val url: String = "",
    val thumbnail: Thumbnail? = null,
    val status: SyncDataStatus = SyncDataStatus.COMPLETE,
    var progress: Int? = null,
    val error: Int? = null,
) : ContentItem() {
    fun inProgress() = status.inProgress()
}
