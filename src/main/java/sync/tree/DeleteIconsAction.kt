/*
 * Has a suspend invoke taking SyncData and an Exception, the same shape as the onError callback of
 * copyItems.
 */
package sync.tree

import com.quarolia.domain.model.sync.SyncData

class DeleteIconsAction {
	suspend operator fun invoke(
		data: SyncData,
		exception: Exception
	) {
	}
}
