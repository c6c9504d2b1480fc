/*
 * Click callback bound to one item; invoking it passes that item's itemId to the presenter.
 */
package app.sync.ui

import sync.presentation.UiSyncData

class ItemClickAction(
    private val presenter: SyncPresenter,
    private val item: UiSyncData
) : () -> Unit {
    override fun invoke() {
        val itemId = item.itemId
        presenter.onItemClick(itemId)
    }
}
