package groups.ui

import material.BottomSheetState

/**
 * Suspends until the sheet's hide completes, so it must run inside a coroutine.
 */
suspend fun GroupMoreOptionsMenuEffect(menuGroupsSheetState: BottomSheetState) {
    menuGroupsSheetState.hide()
}
