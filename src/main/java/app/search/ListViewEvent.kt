/*
 * One-off effects the search screen emits for its list: open a selected folder or file, or switch
 * the list's view type.
 */
package app.search

import mvi.ViewEffect
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

sealed class ListViewEvent : ViewEffect {
    data class FolderSelected(val folder: FolderItem) : ListViewEvent()
    data class FileSelected(val file: FileItem) : ListViewEvent()
    data class ChangeView(val type: UserListSettings.ViewType) : ListViewEvent()
}
