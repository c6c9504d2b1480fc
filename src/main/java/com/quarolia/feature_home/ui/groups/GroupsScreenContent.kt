package com.quarolia.feature_home.ui.groups

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.paging.compose.collectAsLazyPagingItems
import app.group.GroupsViewState
import app.lifecycle.flow.ViewModelHost
import groups.ui.GroupCreateAction
import groups.ui.GroupCreateRetryAction
import groups.ui.GroupCreateSubmitAction
import groups.ui.GroupsCallbacks
import groups.ui.GroupsScreen
import groups.ui.GroupsToolbarMenuSetup
import groups.ui.MoreOptionsBottomSheet
import groups.ui.NavigateToAddGroupMembers
import groups.ui.NavigateToGroupMembers
import groups.ui.OrderSelectorHandler
import groups.ui.ResetSortAction
import groups.ui.SortEventHandler
import groups.ui.SortSelectorHandler
import sheet.rememberModalSheetState
import status.ViewStatus

class GroupsScreenContent(private val fragment: GroupsFragment) :
    @Composable (ViewModelHost, GroupsViewState) -> Unit {

    @Composable
    override fun invoke(host: ViewModelHost, state: GroupsViewState) {
        host.ViewEffects(SortEventHandler(fragment, null))

        val createSheetState = rememberModalSheetState()
        val retrySheetState = rememberModalSheetState()
        val submitSheetState = rememberModalSheetState()
        val menuSheetState = rememberModalSheetState()

        // Saveable so the open sheet and its selected group survive configuration changes; starts
        // hidden with no group.
        val moreOptionsState = rememberSaveable {
            mutableStateOf(
                GroupsFragment.MoreOptionsVisibilityState(
                    isShowMoreOptions = false,
                    groupInfo = null,
                ),
            )
        }

        val onOrderSelect = remember(fragment.viewModel) { OrderSelectorHandler(host) }
        val onSortSelect = remember(fragment.viewModel) { SortSelectorHandler(host) }
        val onResetSort = remember(fragment.viewModel) { ResetSortAction(host) }
        // Keyed on the MVP flag because the updater captures the state object; other state changes
        // reuse the old instance.
        val onMoreOptionsClick = remember(state.isGroupsMvpEnabled) {
            GroupsStateUpdater(state, moreOptionsState)
        }
        // Remembered without keys so every sheet action shares one stable dismiss callback that
        // hides the sheet and clears the group.
        val onDismissMoreOptions: () -> Unit = remember {
            {
                moreOptionsState.value = GroupsFragment.MoreOptionsVisibilityState(
                    isShowMoreOptions = false,
                    groupInfo = null,
                )
            }
        }

        // Restarts the toolbar menu setup whenever the view model or the relevant state flags change
        LaunchedEffect(
            fragment.viewModel,
            state.hasToolbarMenu,
            state.isGroupsMvpEnabled,
            GroupsToolbarMenuSetup(fragment, state, menuSheetState, null),
        )

        val groups = state.groups.collectAsLazyPagingItems()
        val isLoading = state.status == ViewStatus.Loading
        val callbacks = GroupsCallbacks(fragment, state)
        // Keyed on the sheet state so the lambda is rebuilt only if a different menu sheet state
        // is created.
        val onShowMenu: () -> Unit = remember(menuSheetState) { { menuSheetState.show() } }

        GroupsScreen(
            groups,
            state.isGroupsMvpEnabled,
            state.canCreateGroups,
            state.isSearchEnabled,
            isLoading,
            callbacks,
            onMoreOptionsClick,
            onOrderSelect,
            onSortSelect,
            onShowMenu,
            onResetSort,
        )

        // The sheet renders only when it is marked visible and a group is set; a visible state
        // with a null group shows nothing.
        if (moreOptionsState.value.isShowMoreOptions) {
            val groupInfo = moreOptionsState.value.groupInfo
            if (groupInfo != null) {
                // These two are built on every recomposition while the sheet is open, unlike the
                // remembered sheet actions below.
                val onOpenMembers = NavigateToGroupMembers(fragment, onDismissMoreOptions)
                val onAddMembers = NavigateToAddGroupMembers(fragment, onDismissMoreOptions)
                // Each action is remembered per sheet state and closes the more-options sheet
                // through the shared dismiss callback.
                val onCreate = remember(createSheetState) {
                    GroupCreateAction(createSheetState, onDismissMoreOptions)
                }
                val onRetry = remember(retrySheetState) {
                    GroupCreateRetryAction(retrySheetState, onDismissMoreOptions)
                }
                val onSubmit = remember(submitSheetState) {
                    GroupCreateSubmitAction(submitSheetState, onDismissMoreOptions)
                }
                MoreOptionsBottomSheet(
                    null,
                    null,
                    groupInfo,
                    onOpenMembers,
                    onAddMembers,
                    onCreate,
                    onRetry,
                    onSubmit,
                    onDismissMoreOptions,
                )
            }
        }

        // Placed after the screen and the more-options sheet so the create, retry, submit and menu
        // sheets compose above them.
        fragment.Sections(
            createSheetState,
            retrySheetState,
            submitSheetState,
            menuSheetState,
            onResetSort,
        )
    }
}
