package app.sync.ui

import sync.presentation.SyncItem

/**
 * Row-level events; onPathChange accepts null, the others do not.
 */
interface SyncEventListener {
    fun onNameChange(name: String)

    fun onItemClick(item: SyncItem)

    fun onFilterChange(filter: String)

    fun onPathChange(path: String?)

    fun onRetryItem(id: String)

    fun onOpenItem(id: String)

    fun onDeleteItem(id: String)

}
