/*
 * Builds the content of the locker browsing screen from a GroupViewState and a set of callbacks.
 * The returned composable takes the outer padding and lays out, top to bottom, a header, an
 * optional read-only banner, and then a body picked by the load status: a loading view, a failure
 * card, an empty view, or the item list. The list is topped by either a selection summary or a
 * sort bar. Sort and order choices are written into the caller-owned MutableState objects before
 * the matching callback runs, so the bar and the list read the same values.
 */
package app.groupscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import contentlist.EmptyFolderView
import contentlist.EmptyLockerView
import app.contentlist2.ItemList
import app.contentlist2.ItemUI
import contentlist.ReadOnlyBanner
import app.contentlist2.SettingsCard
import app.contentlist2.SettingsSection
import app.contentlist2.SortBar
import app.group.GroupViewState
import app.ui.itemslist.ItemToggleAction
import kotlinx.collections.immutable.toImmutableList
import loading.LoadingView
import mvi.StateStatus
import app.theme.LocalAppColors

/**
 * Takes every dependency up front and returns a composable that takes PaddingValues, which fits
 * slot APIs that hand their content the insets to apply.
 */
val LockerContentScreen =
    { modifier: Modifier,
      state: GroupViewState,
      onContentSelected: (Triple<String, String, ContentType>) -> Unit,
      onSelectionChanged: (Boolean) -> Unit,
      sortState: MutableState<SortSelector>,
      orderState: MutableState<OrderSelector>,
      onOrderSelected: (OrderSelector) -> Unit,
      onSortSelected: (SortSelector) -> Unit,
      onRefresh: () -> Unit,
      selectAllState: MutableState<Boolean>,
      onItemToggled: (String, Boolean) -> Unit,
      onItemClick: (ItemUI) -> Unit,
      onItemMenuClick: (ItemUI) -> Unit,
      isCompact: Boolean,
      onDismiss: () -> Unit,
    ->
        @Composable { padding: PaddingValues ->
            Column(
                modifier =
                    modifier
                        .fillMaxSize()
                        .padding(padding)
                        .background(LocalAppColors.current.background),
            ) {
                val items = state.currentItems
                val currentItem = state.currentItem

                // The header is drawn in every status, including loading and failure.
                LockerContentHeader(state = state, onContentSelected = onContentSelected)

                // Shared lockers with read-only access for non-editors show a notice
                if (currentItem != null) {
                    // The banner needs all three conditions on a LockerItem: shared, read share,
                    // and a role other than EDITOR; folders or a null current item never show it.
                    if (currentItem is LockerItem) {
                        if (currentItem.isSharedLocker && currentItem.isShareRead && currentItem.accessRole != RoleType.EDITOR) {
                            ReadOnlyBanner()
                        }
                    }
                }

                // Idle is treated like Loading, so the loading view also shows before any load has
                // started.
                when (state.stateStatus) {
                    is StateStatus.Loading, is StateStatus.Idle -> {
                        LoadingView()
                    }

                    is StateStatus.Failure -> {
                        SettingsCard(null)
                    }

                    else -> {
                        // The empty view follows the type of the current item; for example, an
                        // empty FolderItem shows EmptyFolderView, and a null or any other item
                        // falls back to EmptyContentView.
                        if (items.isEmpty()) {
                            when (currentItem) {
                                is LockerItem -> EmptyLockerView(null, false)
                                is FolderItem -> EmptyFolderView(null, false)
                                else -> EmptyContentView(null)
                            }
                        } else {
                            if (state.isMultiSelecting) {
                                // With five items of which two are selected, the section receives
                                // selectedItems 2 and totalItems 5.
                                val selectedItems = items.count { it.isSelected }
                                SettingsSection(
                                    null,
                                    selectedItems = selectedItems,
                                    totalItems = items.size,
                                    onSelectionChanged = onSelectionChanged,
                                )
                            } else {
                                // remember keyed on the callback keeps the same wrapper lambda
                                // across recompositions until onOrderSelected changes, and the
                                // local state is updated first so the UI reflects the choice at
                                // once.
                                val onOrderChange =
                                    remember(onOrderSelected) {
                                        { order: OrderSelector ->
                                            orderState.value = order
                                            onOrderSelected(order)
                                        }
                                    }
                                // Same pattern as the order wrapper: keyed on onSortSelected,
                                // writing sortState before notifying.
                                val onSortChange =
                                    remember(onSortSelected) {
                                        { sort: SortSelector ->
                                            sortState.value = sort
                                            onSortSelected(sort)
                                        }
                                    }
                                SortBar(null, sortState.value, orderState.value, onOrderChange, onSortChange, onRefresh, state.viewType)
                            }

                            // The list gets an immutable copy of the items, and reads sort and
                            // order from the shared states rather than from the view state.
                            ItemList(
                                items = items.toImmutableList(),
                                sort = sortState.value,
                                order = orderState.value,
                                viewType = state.viewType,
                                selectAllState = selectAllState.value,
                                onItemToggled = onItemToggled,
                                onItemClick = onItemClick,
                                onItemMenuClick = onItemMenuClick,
                                onDismiss = ItemToggleAction(isCompact, selectAllState, state, onDismiss, 1),
                            )
                        }
                    }
                }
            }
        }
    }
