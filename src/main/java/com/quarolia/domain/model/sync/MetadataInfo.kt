/*
 * Holds one synced item's metadata and converts it to a TreeObject, attaching a Thumbnail only
 * when a thumbnail URL is present; lockerId and uploadId are not carried into the result.
 */
package com.quarolia.domain.model.sync

import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.model.locker.TreeObject

data class MetadataInfo(
    val checksum: String,
    val id: String,
    val modtime: Long,
    val path: String,
    val size: Long,
    val type: ContentType,
    val isDeleted: Boolean = false,
    val iv: String,
    val key: String,
    val tag: String,
    val url: String,
    val lockerId: String,
    val uploadId: String,
    val thumbIv: String? = null,
    val thumbTag: String? = null,
    val thumbKey: String? = null,
    val thumbUrl: String? = null
) {

    fun getTreeObject(): TreeObject {
        var thumb: Thumbnail? = null

        // A null or empty thumbUrl leaves thumb null; otherwise a missing iv, key or tag becomes
        // an empty string, passed in iv, key, tag, url order.
        if(!thumbUrl.isNullOrEmpty()) {
            thumb = Thumbnail(
                thumbIv ?: "",
                thumbKey ?: "",
                thumbTag ?: "",
                thumbUrl
            )
        }

        // Arguments are positional, so their order must match TreeObject's constructor; the
        // twelfth is always null.
        return TreeObject(
            checksum,
            id,
            modtime,
            path,
            size,
            type,
            isDeleted,
            iv,
            key,
            tag,
            url,
            null,
            thumb
        )
    }
}
