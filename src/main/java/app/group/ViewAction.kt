/*
 * Lists each user intent the screen's view model can receive, all as Event2 subtypes under one
 * sealed class, so a when over them can be exhaustive. Data objects carry no payload and act as
 * plain signals. Data classes carry the item, id, flag or selector that the handler needs.
 */
package app.group

import base.viewmodel.Event2
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.contentitem.ContentItem

sealed class ViewAction : Event2 {

    /**
     * useCache defaults to true, so a bare Initialize() passes true.
     */
    data class Initialize(
        val useCache: Boolean = true,
    ) : ViewAction()

    data object SetLoading : ViewAction()
    data object FetchItems : ViewAction()
    data object RefreshItems : ViewAction()

    data class NavigateToFolder(
        val id: String
    ) : ViewAction()

    data object NavigateToLocker : ViewAction()

    data class ItemClick(
        val item: ContentItem
    ) : ViewAction()

    data class MoreClick(
        val item: ContentItem
    ) : ViewAction()

    data class ChangeOrder(
        val orderSelector: OrderSelector
    ) : ViewAction()

    data class ChangeSort(val sortSelector: SortSelector) : ViewAction()

    data object ChangeViewType : ViewAction()

    data class UpdateMoveEnable(
        val isEnabled : Boolean
    ) : ViewAction()

    data object StartMultiSelection : ViewAction()
    data object FinishMultiSelection : ViewAction()

    /**
     * Targets a single item by itemId, and selected tells whether that item is added to or removed
     * from the selection.
     */
    data class ItemSelected(
        val itemId: String,
        val selected: Boolean
    ) : ViewAction()

    /**
     * Unlike ItemSelected, this has no id: one selected flag applies to every item at once.
     */
    data class SelectAll(
        val selected: Boolean
    ) : ViewAction()

    /**
     * Unlike the payload-free MoveItems, this carries a fileCount, and two instances with
     * different counts are not equal.
     */
    data class MoveSelected(val fileCount: Int) : ViewAction()
    data object MoveItems : ViewAction()

    data object FinishMoveItems : ViewAction()

    data object NavigateBack : ViewAction()

    data object CloseMoveItems : ViewAction()

    data object NavigateBackToGroup : ViewAction()

    /** An item changed elsewhere (renamed, say): shown with its new values. */
    data class UpdateItem(val item: ContentItem) : ViewAction()
    data object DismissUpdate : ViewAction()
    data object DownloadSelected : ViewAction()
    data object CancelMove : ViewAction()
}
