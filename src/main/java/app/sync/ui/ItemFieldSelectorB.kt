/*
 * Maps a sync item to its itemId, returned as an untyped value.
 */
package app.sync.ui

import kotlin.jvm.functions.Function1
import sync.presentation.UiSyncData

object ItemFieldSelectorB : Function1<UiSyncData, Any?> {
    override fun invoke(item: UiSyncData): Any? {
        return item.itemId
    }
}
