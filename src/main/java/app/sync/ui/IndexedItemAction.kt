package app.sync.ui

import sync.presentation.UiSyncData

/** Maps a list index to the content type of the item at that index. */
class IndexedItemAction(
    val action: (UiSyncData) -> Any?,
    val items: List<UiSyncData>
) : (Int) -> Any? {

    /**
     * The index must be within items.
     */
    override fun invoke(index: Int): Any? {
        return action(items[index])
    }
}
