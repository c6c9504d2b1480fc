package com.quarolia.domain.model.locker

/**
 * Glide model for a file's thumbnail; fileId keys the local icon cache.
 */
data class ThumbnailGlideParam(
    val fileId: String,
    val title: String,
    val thumbnail: Thumbnail?,
)
