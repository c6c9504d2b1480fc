package folder.navigation

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.toFolderItem
import com.quarolia.domain.repository.FolderNavigationRepository

/** The folder at [path] in this tree (with its count and size) and the items directly in it. */
internal suspend fun List<TreeObject>.previousFolderItems(
    path: String,
    repository: FolderNavigationRepository,
): Pair<ContentItem, List<ContentItem>> {
    val inside = filter { it.path.startsWith("$path/") }
    val folder = first { it.path == path }.toFolderItem(inside.size, inside.sumOf { it.size })
    return folder to repository.getFolderItems(folder, this)
}
