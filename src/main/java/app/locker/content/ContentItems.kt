package app.locker.content

import androidx.recyclerview.widget.DiffUtil
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

val ITEM_DIFF: DiffUtil.ItemCallback<ContentItemWrapper> = object : DiffUtil.ItemCallback<ContentItemWrapper>() {
    override fun areContentsTheSame(oldItem: ContentItemWrapper, newItem: ContentItemWrapper): Boolean {
        // Compares the flow objects themselves, not the values they hold, so rows keep their
        // holder while wrappers hold the same flows.
        return oldItem.contentItemFlow == newItem.contentItemFlow &&
                oldItem.isSelectedFlow == newItem.isSelectedFlow
    }

    override fun areItemsTheSame(oldItem: ContentItemWrapper, newItem: ContentItemWrapper): Boolean {
        // Rows are matched by id, so a changed item with the same id is rebound in place instead
        // of being replaced.
        return oldItem.id == newItem.id
    }
}

/**
 * An empty list gives false.
 */
fun List<ContentItem>.containsFile(): Boolean = any { it is FileItem }

// True when the list holds no locker and no folder.
@JvmName("allItemsLockersOrFolders")
fun List<ContentItem>.allLockersOrFolders(): Boolean = none { it is LockerItem || it is FolderItem }

/** The form that takes the items as an argument. */
fun allLockersOrFolders(items: List<ContentItem>): Boolean = items.allLockersOrFolders()

/** The form My lockers' select-all reads as a property. */
val List<ContentItem>.allLockersOrFolders: Boolean get() = allLockersOrFolders()
