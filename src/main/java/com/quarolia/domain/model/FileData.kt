package com.quarolia.domain.model

/**
 * A picked local file to upload: its uri path, name, size in bytes and whether it is a temporary copy.
 */
data class FileData(
    val path: String,
    val name: String,
    val size: Long,
    val temporaryUpload: Boolean,
)
