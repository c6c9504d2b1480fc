/*
 * Declares the storage contract for icon thumbnail previews: a live stream of all previews, lookup
 * by id, bulk insert and delete, and a full wipe.
 */
package icons

import com.quarolia.domain.model.FilePreview
import kotlinx.coroutines.flow.Flow

interface IconThumbnailRepository {
    fun getIcons(): Flow<List<FilePreview>>

    suspend fun getIconById(id: String): FilePreview?

    suspend fun selectIconsByIds(ids: List<String>): List<String>

    suspend fun insertIcon(preview: FilePreview)

    suspend fun insertIcons(previews: List<FilePreview>)

    suspend fun deleteIcons(ids: List<String>)

    suspend fun clearAllTables()
}
