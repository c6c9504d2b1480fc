/*
 * Uses each item's itemId as its key, so items sharing an itemId share a key.
 */
package app.sync.ui

import sync.presentation.UiSyncData as SyncItem

internal object SyncItemKeySelector : (SyncItem) -> Any {
    override fun invoke(item: SyncItem): Any {
        return item.itemId
    }
}
