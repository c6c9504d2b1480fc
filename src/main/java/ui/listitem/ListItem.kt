package ui.listitem

import android.graphics.drawable.Drawable
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.Thumbnail
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.sync.SyncDataStatus

/** The header an action sheet shows: its title, and what the sheet's rows are chosen from. */
sealed class ListItem {
    abstract val title: String

    /** The add sheet: new folder, upload, camera. */
    data class Add(override val title: String) : ListItem()

    /** A file; a failed upload ([error] set) is offered retry and clear instead of the file actions. */
    data class File2(
        override val title: String,
        val subtitle: String?,
        val fileId: String,
        val thumbnail: Thumbnail?,
        val uploadStatus: SyncDataStatus,
        val error: Int?,
        val uploadSize: String,
        val failedUploadCount: Int,
    ) : ListItem()

    data class Folder(override val title: String, val icon: Drawable?) : ListItem()

    /** Several selected items; [currentLocker] is true when none of them is a locker or folder (all are files), [itemType] is set for one item. */
    data class MultiSelection(
        override val title: String,
        val currentLocker: Boolean,
        val itemType: ContentType?,
    ) : ListItem()

    /** A locker; [state] is the request-files feature's, [enableQuickFilters] whether the user may share. */
    data class Locker(
        override val title: String,
        val image: Drawable?,
        val state: ActionState,
        val enableQuickFilters: Boolean,
    ) : ListItem()

    /** A trash bin item: its [item] and whether it is a file or a folder ([type]). */
    data class TrashItem(
        override val title: String,
        val icon: Drawable?,
        val item: ContentItem,
        val type: ContentType,
    ) : ListItem()

    /** The info sheet's [contentItem]; [actionState] is the request-files feature's, [isEnabled] whether the user may share. */
    data class Info(
        override val title: String,
        val icon: Drawable?,
        val contentItem: ContentItem,
        val actionState: ActionState,
        val isEnabled: Boolean,
    ) : ListItem()
}
