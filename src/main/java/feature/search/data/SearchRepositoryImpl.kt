/*
 * Searches a locker's items by name, either over a list of tree objects passed in or over items
 * from the local repository. The tree search runs on the IO dispatcher. It turns each matching
 * folder into a folder item whose totals come from its descendants, and each matching file into a
 * file item with its icon. The local search filters the stored items by title.
 */
package feature.search.data

import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.name
import com.quarolia.domain.model.locker.toFileItem
import com.quarolia.domain.model.locker.toFolderItem
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.ItemsLocalRepository
import com.quarolia.domain.repository.SearchRepository
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.withContext

class SearchRepositoryImpl(
    private val iconsThumbnailRepository: IconsThumbnailRepository,
    private val itemsLocalRepository: ItemsLocalRepository,
) : SearchRepository {
    override suspend fun searchItemsInLocker(
        query: String,
        items: List<TreeObject>,
    ): List<ContentItem> = withContext(ioDispatcher) {
        val searchResult = mutableListOf<ContentItem>()
        // An empty query short-circuits to an empty list, while searchLocalItemsInLocker has no
        // such check.
        if (query.isNotEmpty()) {
            // Case-insensitive substring match that excludes the root entry named "/" and deleted
            // objects, though deleted descendants still count toward a folder's totals.
            items.filter {
                it.name.lowercase().contains(query.lowercase()) && it.name != "/" && !it.isDeleted
            }.forEach { treeObject ->
                if (treeObject.type == ContentType.FOLDER) {
                    // A folder's children are every item whose path starts with the folder path plus
                    // a slash, at any depth, so nested files count toward both the count and the
                    // size, deleted ones included.
                    val children = items.filter { it.path.startsWith(treeObject.path + "/") }
                    // Example: folder /a containing /a/x (size 10) and /a/b/y (size 5) gives
                    // filesCount 2 and size 15, while /ab/z is skipped because of the slash.
                    searchResult.add(
                        treeObject.toFolderItem(
                            filesCount = children.size,
                            size = children.fold(0L) { acc, treeObject -> acc + treeObject.size }
                        )
                    )
                } else if (treeObject.type == ContentType.FILE) {
                    searchResult.add(
                        treeObject.toFileItem(iconsThumbnailRepository.getIconById(treeObject.id))
                    )
                }
            }
        }
        // The result keeps the input order of matching folders and files, and matching objects of
        // any other content type are dropped.
        searchResult
    }

    /**
     * Does not switch dispatcher itself and applies the same lowercase substring match to each
     * item's title for every query.
     */
    override suspend fun searchLocalItemsInLocker(
        query: String,
        lockerId: String
    ): List<ContentItem> {
        return itemsLocalRepository.getLockerItems(id = lockerId)
            .filter { it.title.lowercase().contains(query.lowercase()) }
    }
}
