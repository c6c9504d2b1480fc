package com.quarolia.domain.model

import kotlinx.serialization.Serializable

/**
 * The decrypted CBOR icons file: the thumbnails of the files it covers.
 */
@Serializable
data class PreviewList(
    val filePreviews: List<FilePreview>,
)
