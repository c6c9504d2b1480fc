/*
 * Row-level callbacks; items are named by id string, except onItemClick, which receives the whole
 * item.
 */
package app.sync.ui

import sync.presentation.UiSyncData as SyncItem

/**
 * Row-level events.
 */
interface SyncEventListener {
    fun onNameChange(name: String)

    fun onItemClick(item: SyncItem)

    fun onFilterChange(filter: String)

    fun onPathChange(path: String)

    fun onRetryItem(id: String)

    fun onOpenItem(id: String)

    fun onDeleteItem(id: String)

}
