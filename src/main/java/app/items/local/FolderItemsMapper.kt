/*
 * Loads the direct children of one parent id from the local items table and turns each encrypted
 * row into a content item. Each row is decrypted with the local identity. The resulting JSON is
 * decoded as a file if it contains a url key, otherwise as a folder.
 */
package app.items.local

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

internal class FolderItemsMapper(
    private val dataSource: ItemsLocalDataSourceImpl,
    private val parentId: String
) : suspend (CoroutineScope) -> List<ContentItem> {

    override suspend fun invoke(scope: CoroutineScope): List<ContentItem> {
        val rows = dataSource.itemsDao.getItemsAndFoldersByParentId(parentId)
        // Returning early on no rows also skips the identity lookup.
        if (rows.isEmpty()) return emptyList()
        val localIdentity = dataSource.identityRepository.getLocalIdentity()
        return rows.map { row ->
            val decrypted = dataSource.cryptoUtils.decryptString(localIdentity, row)
            // Only file items carry a download url
            if ("\"url\":" in decrypted) {
                Json.decodeFromString(FileItem.serializer(), decrypted)
            } else {
                Json.decodeFromString(FolderItem.serializer(), decrypted)
            }
        }
    }
}
