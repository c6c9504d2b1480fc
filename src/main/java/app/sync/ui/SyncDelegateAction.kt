/*
 * Dispatches on switchId: 0 calls a SyncEventListener's onRetryItem with the item's itemId; any
 * other id passes argument as a String to a (String) -> Unit.
 */
package app.sync.ui

import sync.presentation.UiSyncData as SyncItem

internal class SyncDelegateAction(
    private val switchId: Int,
    private val target: Any,
    private val argument: Any?
) : () -> Unit {
    override fun invoke() {
        when (switchId) {
            0 -> (target as SyncEventListener).onRetryItem((argument as SyncItem).itemId)
            else -> (target as (String) -> Unit).invoke(argument as String)
        }
    }
}
