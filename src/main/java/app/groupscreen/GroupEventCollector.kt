/*
 * Routes one view effect to the group fragment. Selection effects show or dismiss the action
 * sheet, and item effects navigate through fragment.navigation. Downloads go to the shared locker
 * actions, and Close pops the back stack. Every other effect goes to CommonEffectHandler.
 */
package app.groupscreen

import androidx.navigation.fragment.findNavController
import app.group.ViewEffect
import app.locker.action.SharedViewState
import effecthandlers.CommonEffectHandler
import mvi.ViewEffect as BaseEffect
import app.locker.action.LockerAction

fun GroupEventCollector(
    event: BaseEffect,
    fragment: com.quarolia.feature_home.ui.groups.group.GroupFragment
) {
    when (event) {
        is ViewEffect.DismissMultiSelectionSnack -> {
            // The ?. skips the call when no action sheet controller is set, and the same holds for
            // the show case below.
            fragment.actionSheetController?.dismiss()
        }
        is ViewEffect.ShowMultiSelectionSnack -> {
            fragment.actionSheetController?.showIfNotQueued()
        }
        is ViewEffect.NavigateToItemPreview -> {
            fragment.navigation.navigateToPreview(event.item.title)
        }
        is ViewEffect.NavigateToFileMore -> {
            fragment.navigation.navigateToFileActionSheet(event.item, "contextMenu")
        }
        is ViewEffect.NavigateToFolderMore -> {
            fragment.navigation.navigateToFolderActionSheet(event.item)
        }
        is ViewEffect.NavigateToLockerMore -> {
            // The cast throws ClassCastException if the state is not a SharedViewState; the flag
            // read from it goes to the locker action sheet.
            val actions = fragment.groupActions.state as SharedViewState
            val isSelreMexEnabled = actions.isSelreMexEnabled
            fragment.navigation.navigateToLockerActionSheet(event.item, isSelreMexEnabled)
        }
        is ViewEffect.DownloadFiles -> fragment.groupActions.processViewEvent(LockerAction.Download(event.files))
        is ViewEffect.Close -> {
            fragment.findNavController().popBackStack()
        }
        else -> {
            // This branch handles every effect not matched above.
            CommonEffectHandler.handle(fragment, event)
        }
    }
}
