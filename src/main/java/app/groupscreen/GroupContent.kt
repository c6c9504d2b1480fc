/*
 * Builds the group screen's Compose content from a GroupViewState, working inside the fragment's
 * scope. It first picks a toolbar state for the current screen state (group, locker or folder).
 * Each toolbar's buttons are wired to fragment navigation, to the view model or to the item and
 * folder option sheets. On locker and folder screens it also reports the current item to
 * groupActions. It then renders GroupScreen with callbacks that forward to the view model. While
 * multi-selecting, it passes the latest selection change on to the action sheet controller.
 */
package app.groupscreen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.ViewComposableScope
import app.extensions.canDeselectAll
import app.extensions.canSelectAll
import app.group.GroupViewState
import app.group.ViewAction
import app.locker.action.LockerAction
import listing.clearFocusOnKeyboardDismiss
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.feature_home.ui.groups.group.DownloadFilesAction
import com.quarolia.feature_home.ui.groups.group.GroupFragment
import com.quarolia.feature_home.ui.groups.group.ToolbarState

@Composable
internal fun ViewComposableScope.GroupContent(
    fragment: GroupFragment,
    state: GroupViewState
) {
    with(fragment) {
        ComposeEventCollector { collectEvents() }
        // The group's leave, rename and delete dialogs are the view model's, which the fragment
        // draws over this content; the group's menu opens them with the group's id and name.
        val rememberAddItemDialogState = groupViewModel.leaveDialog
        val rememberRenameDialogState = groupViewModel.renameDialog
        val rememberPreviewDialogState = groupViewModel.deleteDialog
        // Each opener is remembered with its dialog state as key, so recomposition reuses one
        // lambda instance. Note that onTextUpdateFileName shows the leave dialog,
        // onTextUpdateRenameText the rename dialog and onPreviewChange the delete dialog, each
        // with the id and text it is given.
        val onTextUpdateFileName = remember(rememberAddItemDialogState) {
            { id: String, text: String -> rememberAddItemDialogState.show(id, text) }
        }
        val onTextUpdateRenameText = remember(rememberRenameDialogState) {
            { id: String, text: String -> rememberRenameDialogState.show(id, text) }
        }
        val onPreviewChange = remember(rememberPreviewDialogState) {
            { id: String, text: String -> rememberPreviewDialogState.show(id, text) }
        }
        with(state) {
            // The context is read here so the string lambdas handed to each toolbar resolve
            // resource ids against the composition's current context.
            val context: Context = LocalContext.current
            // This when is used as a value and has no else, so these three branches cover every
            // ScreenState; a new ScreenState value will not compile until it gets a branch here.
            val toolbarState: ToolbarState = when (screenState) {
                GroupViewState.ScreenState.Group2 -> {
                    // The group toolbar gets no sync status. Its group actions, in order, are an
                    // empty lambda, the member list, add members, and the leave, rename and delete
                    // dialog openers built above.
                    ToolbarState.GroupToolbarState(
                        group,
                        userEmail,
                        null,
                        {},
                        {},
                        { resId: Int -> context.getString(resId) },
                        ToolbarState.ActionsState.GroupActions(
                            {},
                            fragment::navigateToMembersList,
                            fragment::navigateToAddMembers,
                            onTextUpdateFileName,
                            onTextUpdateRenameText,
                            onPreviewChange
                        )
                    )
                }

                GroupViewState.ScreenState.Locker2 -> {
                    // The ItemClick action is sent once while a locker is shown and again only
                    // when currentItem changes.
                    LaunchedEffect(currentItem) {
                        currentItem?.let { groupActions.handle(LockerAction.ItemClick(it)) }
                    }
                    // The locker toolbar passes fragment::navigateToSync in the slot where the
                    // folder toolbar passes back navigation. Its actions open SelreMex, the locker
                    // menu, the item options for this state and downloads, and NoOpAction and
                    // NoOpCallback fill the slots that do nothing.
                    ToolbarState.ItemToolbarState(
                        currentItem,
                        userEmail,
                        currentSyncStatus,
                        {},
                        fragment::navigateToSync,
                        { resId: Int -> context.getString(resId) },
                        ToolbarState.ActionsState.LockerActions(
                            {},
                            SelreMexAction(
                                fragment = fragment,
                                state = state
                            ),
                            NoOpAction,
                            { showLockerMenu() },
                            NoOpCallback,
                            { showItemOptions(state) },
                            DownloadFilesAction(fragment)
                        )
                    )
                }

                GroupViewState.ScreenState.Folder -> {
                    // As in the locker branch, ItemClick is sent once per currentItem while a
                    // folder is shown.
                    LaunchedEffect(currentItem) {
                        currentItem?.let { groupActions.handle(LockerAction.ItemClick(it)) }
                    }
                    // In the folder toolbar, only the back slot, which sends
                    // ViewAction.NavigateBack to the view model, and the options action, which
                    // opens showFolderOptions for the current state, do anything; every other
                    // callback is empty.
                    ToolbarState.ItemToolbarState(
                        currentItem,
                        userEmail,
                        currentSyncStatus,
                        {},
                        { groupViewModel.process(ViewAction.NavigateBack) },
                        { resId: Int -> context.getString(resId) },
                        ToolbarState.ActionsState.FolderActions(
                            {},
                            {},
                            {},
                            { showFolderOptions(state) },
                            {}
                        )
                    )
                }
            }
            // All the GroupScreen callbacks below are remembered with groupViewModel as key, so
            // GroupScreen gets the same lambda instances on each recomposition and new ones only
            // if the view model instance changes.
            val handleClick = remember(groupViewModel) {
                { groupContentItem: ContentItem -> groupViewModel.onItemClick(groupContentItem) }
            }
            val handleLongClick = remember(groupViewModel) {
                { groupContentItem: ContentItem -> groupViewModel.onItemLongClick(groupContentItem) }
            }
            val handleDismissSnackbar = remember(groupViewModel) {
                { groupViewModel.onDismissSnackbar() }
            }
            val handleDoAction = remember(groupViewModel) {
                { groupViewModel.onLockerAction() }
            }
            val handleBackPress = remember(groupViewModel) {
                { groupViewModel.onBackPress() }
            }
            val handleReset = remember(groupViewModel) {
                { groupViewModel.onReset() }
            }
            val handleSwipeToRefresh = remember(groupViewModel) {
                { isRefreshing: Boolean -> groupViewModel.onRefresh(isRefreshing) }
            }
            val handleSortOrderSelected = remember(groupViewModel) {
                { sortOrder: Int -> groupViewModel.onSortOrderSelected(sortOrder) }
            }
            val navItemAction = remember(groupViewModel) {
                { groupContentItem: ContentItem -> groupViewModel.onNavigate(groupContentItem) }
            }
            val handleToggleSelection = remember(groupViewModel) {
                { shouldSelect: Boolean, groupContentItem: ContentItem ->
                    groupViewModel.onToggleSelection(shouldSelect, groupContentItem)
                }
            }
            val handleBooleanToggle = remember(groupViewModel) {
                { isListing: Boolean -> groupViewModel.onToggleListing(isListing) }
            }
            // The arguments are positional and must follow GroupScreen's parameter order. The
            // fourth one is true only while currentItem is null.
            GroupScreen(
                Modifier.clearFocusOnKeyboardDismiss(),
                toolbarState,
                state,
                currentItem == null,
                navItemAction,
                handleToggleSelection,
                handleBooleanToggle,
                handleClick,
                handleLongClick,
                handleDismissSnackbar,
                handleDoAction,
                handleBackPress,
                handleReset,
                handleSwipeToRefresh,
                handleSortOrderSelected
            )

            // Keep the action sheet's selection in step with the multi-selection state.
            if (isMultiSelecting) {
                // The action sheet hears nothing unless isMultiSelecting is true. Any
                // multiSelectionState other than the three listed clears the sheet's selection,
                // and a null actionSheetController skips every call.
                when (multiSelectionState) {
                    // Increase and Decrease move the sheet's count by one. In both, download,
                    // delete and rename stay off, and move follows canMoveHere.
                    GroupViewState.MultiSelectionState.Increase ->
                        actionSheetController?.incrementSelection(
                            canSelectAll = canSelectAll,
                            canDeselectAll = canDeselectAll,
                            canDownload = false,
                            canDelete = false,
                            canRename = false,
                            canMove = canMoveHere
                        )
                    // IncreaseAll sets the count straight to currentItems.size instead of stepping
                    // it, so 12 current items give a count of 12. No canRename argument is passed
                    // here.
                    GroupViewState.MultiSelectionState.IncreaseAll ->
                        actionSheetController?.setSelectionCount(
                            currentItems.size,
                            canSelectAll = canSelectAll,
                            canDeselectAll = canDeselectAll,
                            canDownload = false,
                            canDelete = false,
                            canMove = canMoveHere
                        )
                    GroupViewState.MultiSelectionState.Decrease ->
                        actionSheetController?.decrementSelection(
                            canSelectAll = canSelectAll,
                            canDeselectAll = canDeselectAll,
                            canDownload = false,
                            canDelete = false,
                            canRename = false,
                            canMove = canMoveHere
                        )
                    else -> actionSheetController?.clearSelection()
                }
            }
        }
    }
}
