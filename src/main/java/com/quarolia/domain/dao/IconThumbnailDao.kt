/*
 * Persists file preview icons keyed by file id: getIcons streams all of them as a Flow, while the
 * suspend methods read, add or remove single or batched entries.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.FilePreview
import kotlinx.coroutines.flow.Flow

interface IconThumbnailDao {
    fun getIcons(): Flow<List<FilePreview>>

    /**
     * Returns strings, not FilePreview objects, for the given ids.
     */
    suspend fun selectIconsByIds(fileIds: List<String>): List<String>

    suspend fun insertIcon(icon: FilePreview)

    suspend fun insertIcons(icons: List<FilePreview>)

    suspend fun deleteAll()

    suspend fun deleteIcons(fileIds: List<String>)

    suspend fun getIconById(fileId: String): FilePreview?
}
