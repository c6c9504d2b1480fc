/*
 * Defines the suspend operations on items inside a locker's tree: move, copy, rename, delete,
 * restore, update and refresh icons. Each one takes the LockerItem whose tree it acts on.
 */
package sync.tree

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.selsanix.remote.response.item.ItemDetail
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncData
import java.io.Serializable

interface TreeItemsHandler {
	suspend fun moveItems(folder: LockerItem, items: List<ItemDetail>, target: Any)

	/**
	 * The overwrite flag decides clashes with existing items, and failures are reported through
	 * onError with the affected SyncData.
	 */
	suspend fun copyItems(
		items: List<ItemDetail>,
		lockerItem: LockerItem,
		overwrite: Boolean,
		onError: suspend (SyncData, Exception) -> Unit
	)

	suspend fun renameItem(
		newName: String,
		folder: FolderItem,
		lockerItem: LockerItem
	)

	suspend fun deleteItems(items: List<ItemDetail>, lockerItem: LockerItem)

	suspend fun restoreItems(
		items: List<ItemDetail>,
		lockerItem: LockerItem,
		overwrite: Boolean
	)

	suspend fun updateItems(folderId: String, items: List<ItemDetail>, lockerItem: LockerItem)

	/**
	 * The query string is passed along with the content item being changed.
	 */
	suspend fun updateContentItem(
		query: String,
		contentItem: ContentItem,
		lockerItem: LockerItem
	)

	/**
	 * Returns a Serializable result for the refreshed icons of the given items.
	 */
	suspend fun refreshIcons(lockerItem: LockerItem, items: List<ItemDetail>): Serializable
}
