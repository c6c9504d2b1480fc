/*
 * Hides the given Material 3 sheet, suspending until the hide finishes, so it must be called from
 * a coroutine.
 */
package groups.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as BottomSheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun GroupMoreOptionsMenuEffect(menuGroupsSheetState: BottomSheetState) {
    menuGroupsSheetState.hide()
}
