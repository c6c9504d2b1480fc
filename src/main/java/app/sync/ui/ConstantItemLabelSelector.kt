/*
 * Maps every transfer item to the same fixed label.
 */
package app.sync.ui

import sync.presentation.UiSyncData as TransferItemState

object ConstantItemLabelSelector : (TransferItemState) -> String  {
    override fun invoke(it: TransferItemState): String = "item"
}
