/*
 * Filters the trash by title, ignoring case; empty search text shows filteredItems unfiltered.
 */
package app.home.viewmodel

import app.group.TrashStateStatus.SoftDeletedDataContent
import app.group.TrashStateStatus.SoftDeletedFilteredDataContent
import app.group.TrashViewState
import mvi.StateStatus

class SearchTrashViewModel : TrashViewModel() {
    fun searchTrash(searchText: String) {
        if (searchText.isEmpty()) {
            setState(TrashViewState(SoftDeletedDataContent, filteredItems ?: emptyList()))
        } else {
            // An Idle state with the current soft-deleted list is set first; the filtered result
            // follows from a launched coroutine.
            setState(TrashViewState(StateStatus.Idle, getState().softDeletedList))
            launch {
                setState(
                    TrashViewState(
                        SoftDeletedFilteredDataContent,
                        filteredItems
                            ?.filter { it.content.title.contains(searchText, true) }
                            ?: emptyList(),
                    ),
                )
            }
        }
    }
}
