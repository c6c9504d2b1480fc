/*
 * Gives every item the same content type, whatever its data.
 */
package app.sync.ui

import sync.presentation.UiSyncData as SyncItem

internal object SyncItemTypeSelector : (SyncItem) -> Any {
    override fun invoke(syncItem: SyncItem): Any = "item"

}
