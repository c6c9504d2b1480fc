/*
 * Pairs a group of item details with the locker item they belong to.
 */
package sync.tree

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.selsanix.remote.response.item.ItemDetail

internal class PendingItems(
	val items: Iterable<ItemDetail>,
	val lockerItem: LockerItem,
)
