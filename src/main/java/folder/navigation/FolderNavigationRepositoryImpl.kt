/*
 * Builds the lists shown when browsing a locker's decrypted tree, where each TreeObject is
 * identified by a slash-separated path and its depth is the number of slashes. getFolderItems and
 * getRootFolderItems pick a folder's direct children and map them to folder or file items, and
 * getPreviousFolder moves one level up. getSelectedItemContent ties these together: it picks the
 * locker and drops trashed entries when the trash toggle is on. It falls back to the parent folder
 * when the selected folder is gone, then lists the resulting folder. The listing and parent
 * lookups switch to ioDispatcher through withContext.
 */
package folder.navigation

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.SelectedItem
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.getName
import com.quarolia.domain.model.locker.toFileItem
import com.quarolia.domain.model.locker.toFolderItem
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.FolderNavigationRepository
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.withContext

class FolderNavigationRepositoryImpl(
    private val iconsThumbnailRepository: IconsThumbnailRepository,
    private val featureToggleManager: FeatureToggleManager,
) : FolderNavigationRepository {

    /**
     * Returns only the direct children of currentFolder, in tree order, and a LockerItem stands
     * for the locker root. For paths "a", "a/b", "a/b/c.txt" and "d.txt", the root yields "a" and
     * "d.txt", while folder "a" yields only "a/b".
     */
    override suspend fun getFolderItems(
        currentFolder: ContentItem,
        tree: List<TreeObject>
    ): List<ContentItem> {
        return withContext(ioDispatcher) {
            tree.filter {
                if (currentFolder is LockerItem) {
                    // The empty path is excluded here because rootPathPattern on its own also
                    // accepts it.
                    it.path.isNotEmpty() && it.path matches rootPathPattern
                } else {
                    // Escape regex special characters so the folder path is matched literally
                    val escapedPath = currentFolder.path.replace(Regex("(?=[]\\[+&|!(){}^\"~*?:\\\\-])"), "\\\\")
                    (it.path matches "^${escapedPath}/[^/]*".toRegex())
                }
            }.fold(mutableListOf()) { firstLevelItems, treeObject ->
                when (treeObject.type) {
                    // A folder's count and size cover every descendant at any depth, not just its
                    // children. In the example above, "a" gets a count of 2 from "a/b" and
                    // "a/b/c.txt", plus the sum of their sizes.
                    ContentType.FOLDER -> {
                        val items = tree.filter { it.path.startsWith("${treeObject.path}/") }
                        val folderSize = items.sumOf { it.size }
                        val folderItem = treeObject.toFolderItem(items.size, folderSize)
                        firstLevelItems.add(folderItem)
                    }
                    ContentType.FILE -> {
                        // Each file item carries the icon looked up by the file's own id.
                        val icon = iconsThumbnailRepository.getIconById(treeObject.id)
                        val fileItem = treeObject.toFileItem(icon)
                        firstLevelItems.add(fileItem)
                    }
                    else -> Unit
                }
                // Types other than FOLDER and FILE add nothing. The same list is handed back to
                // fold on every step, so all items collect in one list.
                firstLevelItems
            }
        }
    }

    /**
     * Goes up exactly one level. A path with no slash is a top-level entry, so its parent is the
     * locker itself and selectedLocker is returned as given. The result is null when the parent
     * path has no entry in tree.
     */
    override suspend fun getPreviousFolder(
        currentFolder: ContentItem,
        selectedLocker: LockerItem?,
        tree: List<TreeObject>
    ): ContentItem? {
        return withContext(ioDispatcher) {
            // This uses the last slash, so the parent is the direct parent; for
            // "a/b/c" it is "a/b".
            val slashPosition = currentFolder.path.lastIndexOf("/")
            if (slashPosition != -1) {
                val previousFolderPath = currentFolder.path.substring(0, slashPosition)
                // The trailing slash keeps the folder's own entry and any path starting with
                // the same text, such as "ab", out of the count.
                val (itemsCount, folderSize) = tree.filter { it.path.startsWith("$previousFolderPath/") }
                    .let { it.size to it.sumOf { item -> item.size } }
                tree.find { it.path == previousFolderPath }
                    ?.toFolderItem(itemsCount, folderSize)
            } else {
                selectedLocker
            }
        }
    }

    override suspend fun getPreviousFolderItems(
        currentFolderPath: String,
        tree: List<TreeObject>
    ): Pair<ContentItem, List<ContentItem>> {
        return withContext(ioDispatcher) {
            // Passes this repository along to the previousFolderItems extension on the tree.
            tree.previousFolderItems(currentFolderPath, this@FolderNavigationRepositoryImpl)
        }
    }

    /**
     * Uses the same selection and mapping as the LockerItem branch of getFolderItems, but runs on
     * the caller's context instead of switching to ioDispatcher.
     */
    override suspend fun getRootFolderItems(tree: List<TreeObject>): List<ContentItem> {
        return tree.filter {
            (it.path.length > 0) && (it.path matches rootPathPattern)
        }.fold(mutableListOf()) { firstLevelItems, treeObject ->
            when (treeObject.type) {
                ContentType.FOLDER -> {
                    val items = tree.filter { it.path.startsWith("${treeObject.path}/") }
                    val folderSize = items.sumOf { it.size }
                    val folderItem = treeObject.toFolderItem(items.size, folderSize)
                    firstLevelItems.add(folderItem)
                }
                ContentType.FILE -> {
                    val icon = iconsThumbnailRepository.getIconById(treeObject.id)
                    val fileItem = treeObject.toFileItem(icon)
                    firstLevelItems.add(fileItem)
                }
                else -> Unit
            }
            firstLevelItems
        }
    }

    override suspend fun getSelectedFolder(
        selectedItemIsDeleted: Boolean,
        selectedItem: ContentItem?,
        selectedFolder: ContentItem?,
        lockers: List<LockerItem>
    ): ContentItem? {
        // Only a FolderItem selection is resolved against the tree. Any other selection yields the
        // locker whose id equals selectedFolder's id, or null.
        return if (selectedItem is FolderItem) {
            val selectedLocker = lockers.find { it.id == selectedFolder?.id }
            if (selectedItemIsDeleted) {
                // A deleted folder is replaced by its parent. When the locker or its tree is
                // missing the tree is empty, so the result is null for nested paths and the locker
                // for top-level ones.
                val tree = selectedLocker?.decryptedTree?.tree ?: emptyList()
                getPreviousFolder(selectedItem, selectedLocker, tree)
            } else {
                val targetTreeObject = selectedLocker?.decryptedTree
                    ?.tree
                    ?.find { it.id == selectedItem.id }
                // Title and path are refreshed from the tree entry with the same id, and both
                // become empty strings if that entry is missing.
                selectedItem.copy(
                    title = targetTreeObject?.getName() ?: "",
                    path = targetTreeObject?.path ?: ""
                )
            }
        } else {
            lockers.find { it.id == selectedFolder?.id }
        }
    }

    override suspend fun getSelectedItemContent(
        selectedItem: ContentItem,
        lockers: List<LockerItem>,
        rootFolder: RootFolderItem?,
        apiVersionCode: Int,
        selectedLocker: LockerItem?,
        selectedFolder: ContentItem?
    ): SelectedItem? {
        // Returns null when no locker matches selectedLocker's id, when that locker has no
        // decrypted tree, or when a deleted selection has no parent entry.
        return lockers.find { it.id == selectedLocker?.id }?.run {
            var tree = this.decryptedTree?.tree ?: return null
            // With the trash feature on, trashed entries are removed first. A folder in the trash
            // then counts as deleted and never appears in the listing.
            if (featureToggleManager.isEnabled(FeatureToggle.TRASH_BIN)) {
                tree = tree.filter { !it.isDeleted }
            }
            // Deletion is judged by whether selectedFolder's id is still present in the filtered
            // tree.
            val selectedItemIsDeleted = tree.any { it.id == selectedFolder?.id }.not()
            val finalSelectedItem: ContentItem = when {
                selectedItemIsDeleted && selectedItem !is LockerItem ->
                    getPreviousFolder(selectedItem, lockers.find { it.id == selectedLocker?.id }, tree)
                // A surviving folder keeps its object but takes its current path from the tree,
                // matched by selectedFolder's id, or an empty path if none is found.
                selectedItem is FolderItem -> {
                    val path = tree.find { it.id == selectedFolder?.id }?.path ?: ""
                    selectedItem.copy(path = path)
                }
                else -> selectedItem
            } ?: return null
            // Here selectedFolder fills the selectedItem parameter and selectedLocker fills the
            // selectedFolder parameter, so the locker is matched by selectedLocker's id.
            val currentSelectedItem = getSelectedFolder(
                selectedItemIsDeleted,
                selectedFolder,
                selectedLocker,
                lockers
            )
            // The listing uses the filtered tree, so when the toggle is on, trashed entries are
            // left out of the children and of folder counts and sizes.
            val folderContent = getFolderItems(finalSelectedItem, tree)
            SelectedItem(currentSelectedItem, folderContent)
        }
    }

    private companion object {
        /**
         * Used with matches, which needs the whole string to fit, so it accepts exactly the paths
         * without a slash, including the empty one.
         */
        private val rootPathPattern = "^[^/]*".toRegex()
    }
}
