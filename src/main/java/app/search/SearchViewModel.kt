/*
 * Holds the search screen's state and turns each SearchViewEvent into a state change, a settings
 * write, or a one-off ListViewEvent effect. It starts in Loading with sort, order and
 * folders-first taken from the saved user list settings, and Load moves it to Idle. Searches run
 * in a coroutine through the search use case, and the result list plus a SearchState outcome
 * replace the status. Single sort changes are written back to settings.
 */
package app.search

import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.usecase.lockers.SearchLockerFilesUseCase
import com.quarolia.domain.usecase.settings.UserListSettingsUseCase
import search.state.SearchViewState

class SearchViewModel(
        private val searchLockerFilesUseCase: SearchLockerFilesUseCase,
        val userListSettingsUseCase: UserListSettingsUseCase
) : BaseViewModel<SearchViewState, SearchViewEvent>() {

    /**
     * Seeds the state from saved settings so the screen opens with the user's last sorting
     * choices.
     */
    init {
        setState(
                SearchViewState(
                        stateStatus = StateStatus.Loading,
                        sortSelector = userListSettingsUseCase.sortSelector,
                        orderSelector = userListSettingsUseCase.orderSelector,
                        foldersFirst = userListSettingsUseCase.sortFoldersFirst
                )
        )
    }

    fun process(viewEvent: SearchViewEvent) {
        when (viewEvent) {
            is SearchViewEvent.Load -> {
                setState(getState().copy(stateStatus = StateStatus.Idle))
            }
            is SearchViewEvent.SearchItems -> {
                launch {
                    // Resets the status to Idle before the search call, which clears any earlier
                    // outcome.
                    setState(getState().copy(stateStatus = StateStatus.Idle))
                    val result = searchLockerFilesUseCase(
                            searchText = viewEvent.searchText,
                            lockerTree = viewEvent.contentTree,
                            lockerId = viewEvent.lockerId
                    )
                    // State is read again after the search returns, so changes made in the
                    // meantime, such as a new sort, are kept. Empty text with no results gives
                    // EmptySearchText; the text "abc" with no matches gives SearchedItemsNotFound;
                    // any non-empty result gives LoadedData.
                    setState(
                            getState().copy(
                                    stateStatus = if (result.isEmpty() && viewEvent.searchText.isEmpty()) SearchState.EmptySearchText
                                    else if (result.isEmpty()) SearchState.SearchedItemsNotFound
                                    else SearchState.LoadedData,
                                    _searchedList = result
                            )
                    )
                }
            }
            is SearchViewEvent.ItemClick -> {
                val item = viewEvent.item
                // Files map to FileSelected; every other item is cast to FolderItem and sent as
                // FolderSelected.
                val event = when (item) {
                    is FileItem -> ListViewEvent.FileSelected(item)
                    else -> ListViewEvent.FolderSelected(item as FolderItem)
                }
                sendEffect(event)
            }
            is SearchViewEvent.ChangeOrderSelector -> {
                setState(getState().copy(
                        orderSelector = when (getState().orderSelector) {
                            OrderSelector.ASCENDING -> OrderSelector.DESCENDING
                            else -> OrderSelector.ASCENDING
                        }
                ))
                // Saves the toggled order so it persists beyond this screen.
                userListSettingsUseCase.orderSelector = getState().orderSelector
            }
            is SearchViewEvent.ChangeViewClick -> {
                userListSettingsUseCase.switchViewType()
                // The view type is read from settings after the switch, so the effect carries the
                // updated value.
                sendEffect(ListViewEvent.ChangeView(type = userListSettingsUseCase.viewType))
            }
            is SearchViewEvent.ChangeSortSelector -> {
                setState(getState().copy(sortSelector = viewEvent.sortSelector))
                userListSettingsUseCase.sortSelector = getState().sortSelector
            }
            is SearchViewEvent.ChangeFoldersFirst -> {
                setState(getState().copy(foldersFirst = viewEvent.foldersFirst))
                // Saved from the event value, which equals what was just put in state.
                userListSettingsUseCase.sortFoldersFirst = viewEvent.foldersFirst
            }
            is SearchViewEvent.UpdateFiltering -> {
                setState(getState().copy(
                        orderSelector = viewEvent.orderSelector,
                        sortSelector = viewEvent.sortSelector,
                        foldersFirst = viewEvent.foldersFirst
                ))
            }
        }
    }
}
