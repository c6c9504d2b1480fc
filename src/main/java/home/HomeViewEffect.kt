package home

import app.group.HomeAction
import app.locker.action.LockerAction
import com.quarolia.domain.model.locker.contentitem.ContentItem
import mvi.ViewEffect

/**
 * The shared-lockers screen's names for HomeViewModel's effects; the few it reads that the view
 * model has no counterpart for stand here.
 */
object HomeViewEffect {
    typealias SetRefreshEnabled = HomeAction.UpdateRefresh
    typealias OpenItem = HomeAction.MoreClicked
    typealias ChangeViewType = HomeAction.ChangeView
    typealias RefreshShareMenu = HomeAction.UpdateSync

    data object Refresh : ViewEffect
    data class UpdateAdapterItem(val item: ContentItem) : ViewEffect
    data class ConfirmAction(val action: LockerAction) : ViewEffect
}
