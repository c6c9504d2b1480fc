/*
 * Composes the sync screen body. It holds the view state, two lazy list states, two Boolean flags
 * and fourteen callbacks, and on invoke draws SyncTabLayout inside a Box padded by the given
 * insets. The flags and callbacks reach the tab layout bundled into a single TabCallbacksImpl.
 */
package app.sync.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import sync.presentation.SyncViewState
import sync.presentation.UiSyncData as SyncItem

internal class SyncContentLayout(
    private val viewState: SyncViewState,
    private val listState: LazyListState,
    private val lazyState: LazyListState,
    private val isExpanded: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val onSearch: (String) -> Unit,
    private val onAutoSyncChange: (Boolean) -> Unit,
    private val onNameSelect: (String) -> Unit,
    private val onPathSelect: (String) -> Unit,
    private val onWifiOnlyChange: (Boolean) -> Unit,
    private val onTitleTap: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val onNotifyChange: (Boolean) -> Unit,
    private val onUrlChange: (String) -> Unit,
    private val onItemClick: (SyncItem) -> Unit,
    private val onDialogDismiss: (Boolean) -> Unit,
    private val onConfirm: (Boolean) -> Unit,
    private val onCancel: (Boolean) -> Unit,
    private val onClose: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The caller's innerPadding is applied once around the whole tab layout.
        Box(modifier = Modifier.padding(innerPadding)) {
            // Arguments are positional: listState and lazyState share a type, as do several String
            // and Boolean callbacks, so swapping two still compiles but miswires the screen. A new
            // TabCallbacksImpl is built on every recomposition of this function.
            SyncTabLayout(
                viewState,
                listState,
                lazyState,
                TabCallbacksImpl(
                    isExpanded,
                    isRefreshing,
                    onSearch,
                    onAutoSyncChange,
                    onNameSelect,
                    onPathSelect,
                    onWifiOnlyChange,
                    onTitleTap,
                    onPasswordChange,
                    onNotifyChange,
                    onUrlChange,
                    onItemClick,
                    onDialogDismiss,
                    onConfirm,
                    onCancel,
                    onClose
                ))

        }
    }
}
