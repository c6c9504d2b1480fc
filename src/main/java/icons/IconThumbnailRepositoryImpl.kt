/*
 * Forwards every repository call unchanged to the injected DAO, so behaviour on missing ids,
 * duplicates or empty lists is whatever the DAO does. One class satisfies both the domain
 * repository interface and the local one.
 */
package icons

import com.quarolia.domain.dao.IconThumbnailDao
import com.quarolia.domain.model.FilePreview
import kotlinx.coroutines.flow.Flow

internal class IconThumbnailRepositoryImpl(private val dao: IconThumbnailDao) : com.quarolia.domain.repository.IconsThumbnailRepository,
    IconThumbnailRepository {
    override fun getIcons(): Flow<List<FilePreview>> {
        return dao.getIcons()
    }

    override suspend fun getIconById(id: String): FilePreview? {
        return dao.getIconById(id)
    }

    override suspend fun selectIconsByIds(ids: List<String>): List<String> {
        return dao.selectIconsByIds(ids)
    }

    override suspend fun insertIcon(preview: FilePreview) {
        dao.insertIcon(preview)
    }

    override suspend fun insertIcons(previews: List<FilePreview>) {
        dao.insertIcons(previews)
    }

    override suspend fun deleteIcons(ids: List<String>) {
        dao.deleteIcons(ids)
    }

    /**
     * Mapped to the DAO's deleteAll, the only call whose name differs from the repository method
     * it implements.
     */
    override suspend fun clearAllTables() {
        dao.deleteAll()
    }
}
