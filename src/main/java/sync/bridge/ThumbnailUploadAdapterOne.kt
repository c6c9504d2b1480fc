package sync.bridge

import com.quarolia.domain.model.sync.ThumbnailUploadData

/** Reference to [thumbnailUploadDataToDomain]. */
internal val ThumbnailUploadAdapterOne: (String, String, String, String, String, String, String, String, Long) -> ThumbnailUploadData =
    ::thumbnailUploadDataToDomain
