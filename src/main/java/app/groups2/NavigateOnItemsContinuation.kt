/*
 * Handles a jump back to a folder in the navigation path. It first emits the effect that dismisses
 * the multi-selection snack, then in one state update it ends multi-selection, switches to the
 * folder screen, makes the chosen folder current and lists its children from the root locker's
 * decrypted tree.
 */
package app.groups2

import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.contentlist2.ItemUI
import app.group.GroupViewState
import app.group.ViewAction
import app.group.ViewEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class NavigateOnItemsContinuation(
    private val viewAction: ViewAction,
    private val viewModel: GroupViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.intents.emit(ViewEffect.DismissMultiSelectionSnack)

        // Cuts the navigation path back to the chosen folder and loads its content from the root locker's tree.
        viewModel.mutableState.update { currentState ->
            val rootItem = currentState.items.find { it.item is LockerItem }
            // The chosen folder must already be in items, because a missing id gives -1 here and
            // the indexing below then throws.
            val indexNavigateTo = currentState.items.indexOfFirst {
                it.item?.id == (viewAction as ViewAction.NavigateToFolder).id
            }
            val newItemUI = currentState.items[indexNavigateTo]
            val newItem = newItemUI.item
            // The chosen folder is excluded from the path because it becomes currentItem; for the
            // path [locker, A, B] and a jump to A (index 1), items become [locker].
            val newItems = currentState.items.subList(0, indexNavigateTo)

            currentState.copy(
                isMultiSelecting = false,
                screenState = GroupViewState.ScreenState.Folder,
                items = newItems,
                currentItem = newItem,
                currentItems = rootItem?.item?.let {
                    // When the path holds no LockerItem, currentItems falls back to an empty list.
                    viewModel.folderNavigationRepository.getFolderItems(
                        newItem!!,
                        (it as LockerItem).decryptedTree.tree
                    ).map { item ->
                        ItemUI(
                            id = item.id,
                            item = item
                        )
                    }
                } ?: listOf()
            )
        }
    }
}
