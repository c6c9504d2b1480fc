/*
 * Builds the groups screen by creating and remembering the dialog states, a saveable more-options
 * state and the sort handlers, then passing them with the paged groups to GroupsPanel. A group's
 * more-options click stores that group's menu data, which makes the menu bottom sheet appear; each
 * of its actions receives the same reset action. The same dialog states also go to the fragment's
 * Sections.
 */
package com.quarolia.feature_home.ui.groups

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.paging.compose.collectAsLazyPagingItems
import app.group.GroupsViewState
import app.group.SortingEvent
import app.dialogs.rememberDialogState
import app.lifecycle.flow.ViewModelHost
import groups.ui.GroupCreateAction
import groups.ui.GroupCreateRetryAction
import groups.ui.GroupCreateSubmitAction
import groups.ui.GroupDialogData
import groups.ui.GroupsPanel
import groups.ui.MenuBottomSheet
import groups.ui.NavigateToAddGroupMembers
import groups.ui.NavigateToGroupMembers
import groups.ui.OrderSelectorHandler
import groups.ui.ResetSortAction
import groups.ui.SortEventHandler
import groups.ui.SortSelectorHandler
import mvi.StateStatus

class GroupsScreenContent(private val fragment: GroupsFragment) :
    @Composable (ViewModelHost<SortingEvent>, GroupsViewState) -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(host: ViewModelHost<SortingEvent>, state: GroupsViewState) {
        val createSheetState = rememberDialogState<GroupDialogData>()
        val retrySheetState = rememberDialogState<GroupDialogData>()
        val submitSheetState = rememberDialogState<GroupDialogData>()
        val menuSheetState = rememberDialogState<GroupDialogData>()

        // GroupsStateUpdater fills this and the menu block below reads it; it starts hidden with
        // no menu data.
        val moreOptionsState = rememberSaveable {
            mutableStateOf(
                GroupsFragment.MoreOptionsVisibilityState(
                    isShown = false,
                    menuState = null,
                ),
            )
        }

        // These are built from host but keyed on the view model, so they are recreated only when
        // the fragment's view model changes.
        val onOrderSelect = remember(fragment.viewModel) { OrderSelectorHandler(host) }
        val onSortSelect = remember(fragment.viewModel) { SortSelectorHandler(host) }
        val onResetSort = remember(fragment.viewModel) { ResetSortAction(host) }
        // The view model's effects: a click on the sort type opens its choice.
        LaunchedEffect(fragment.viewModel) { fragment.viewModel.intentFlow.collect { SortEventHandler(it, fragment).invokeSuspend() } }
        // GroupsStateUpdater reads only isGroupsMvpEnabled from the captured state, so keying on
        // that flag rebuilds it whenever the value it copies into menu data changes.
        val onMoreOptionsClick = remember(state.isGroupsMvpEnabled) {
            GroupsStateUpdater(state, moreOptionsState)
        }
        // It is remembered without keys, so every menu action and the sheet's dismiss reuse one
        // instance.
        val onDismissMoreOptions: () -> Unit = remember { MoreOptionsResetAction(moreOptionsState) }

        val groups = state.groups.collectAsLazyPagingItems()
        // The view model is Idle from a fetch's start until its first page arrives.
        val isLoading = state.stateStatus == StateStatus.Idle
        // Opens a clicked group; clicks are ignored while the flag is off or no navigation is present.
        val callbacks: (String) -> Unit = { groupId ->
            if (state.isLockersUnderMyGroupsEnabled) fragment.navigationProvider.value?.navigateToGroup(groupId)
        }
        // Reopens the menu sheet with the data it already holds, not with new data.
        val onShowMenu: () -> Unit = remember(menuSheetState) { { menuSheetState.showWithData(menuSheetState.data.value) } }

        GroupsPanel(
            groups,
            isLoading,
            state.sortBy,
            state.order,
            state.isGroupCreationAllowed,
            onOrderSelect,
            onSortSelect,
            callbacks,
            onMoreOptionsClick,
            onResetSort,
            onShowMenu,
        )

        // The sheet needs both values; isShown true with null menu data draws nothing.
        if (moreOptionsState.value.isShown) {
            val groupInfo = moreOptionsState.value.menuState
            if (groupInfo != null) {
                // These two are built again on each recomposition while the menu shows, while the
                // three sheet actions below are remembered per sheet state.
                val onOpenMembers = NavigateToGroupMembers(fragment, onDismissMoreOptions)
                val onAddMembers = NavigateToAddGroupMembers(fragment, onDismissMoreOptions)
                val onCreate = remember(createSheetState) {
                    GroupCreateAction(createSheetState, onDismissMoreOptions)
                }
                val onRetry = remember(retrySheetState) {
                    GroupCreateRetryAction(retrySheetState, onDismissMoreOptions)
                }
                val onSubmit = remember(submitSheetState) {
                    GroupCreateSubmitAction(submitSheetState, onDismissMoreOptions)
                }
                // Slots take the actions as wired here; for example, onDelete gets
                // NavigateToGroupMembers and onShare gets GroupCreateRetryAction.
                MenuBottomSheet(
                    menuState = groupInfo,
                    onDelete = onOpenMembers,
                    onEdit = onAddMembers,
                    onMove = onCreate,
                    onShare = onRetry,
                    onRename = onSubmit,
                    onDismiss = onDismissMoreOptions,
                )
            }
        }

        // Receives the same four sheet states and reset action, so state changed by the panel or
        // menu is the state Sections sees.
        fragment.Sections(
            createSheetState,
            retrySheetState,
            submitSheetState,
            menuSheetState,
            onResetSort,
        )
    }
}
