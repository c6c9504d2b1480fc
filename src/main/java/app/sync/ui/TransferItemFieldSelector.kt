/*
 * Maps each transfer item to its itemId, returned as Any?.
 */
package app.sync.ui

import sync.presentation.UiSyncData as TransferItemState

object TransferItemFieldSelector : (TransferItemState) -> Any?  {
    override fun invoke(it: TransferItemState): Any? = it.itemId
}
