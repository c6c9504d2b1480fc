/*
 * Suspending step that copies the view state's sortSelector into the held MutableState.
 */
package app.groupscreen

import androidx.compose.runtime.MutableState
import app.group.GroupViewState
import com.quarolia.domain.model.SortSelector

private suspend fun GroupScreenSortSyncEffect(
    sortState: MutableState<SortSelector>,
    state: GroupViewState,
) {
    sortState.value = state.sortSelector
}
