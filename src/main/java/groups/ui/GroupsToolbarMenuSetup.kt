/*
 * Rebuilds the parent fragment's toolbar menu when the parent implements ToolbarProvider and has a
 * toolbar. Otherwise it does nothing.
 */
package groups.ui

import app.dialogs.DialogState
import app.ui.events.ToolbarMenuListener
import app.group.GroupsViewState
import app.home.actions.ToolbarProvider
import app.locker.ui.setSelectedIcon
import com.quarolia.feature_home.ui.groups.GroupsFragment
import kotlinx.coroutines.CoroutineScope

class GroupsToolbarMenuSetup(private val fragment: GroupsFragment,
  private val params: GroupsViewState,
  private val selectionState: DialogState<GroupDialogData>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    (fragment.parentFragment as? ToolbarProvider)?.toolbar?.let { topMenuBar->
      topMenuBar.menu.clear()
      // The menu is always cleared first. When isGroupsMvpEnabled is true, the toolbar is left
      // empty and keeps its previous click listener.
      if (!params.isGroupsMvpEnabled) {
        topMenuBar.inflateMenu(R.menu.top_menu_bar_groups)
        val createGroup = topMenuBar.menu.findItem(R.id.top_menu_bar_create_group_action)
        // setSelectedIcon receives the negation, so true is passed when group creation is not
        // allowed.
        createGroup.setSelectedIcon(!params.isGroupCreationAllowed)
        // Any menu click reopens selectionState with whatever data it currently holds.
        topMenuBar.setOnMenuItemClickListener(
          ToolbarMenuListener({}) { selectionState.showWithData(selectionState.dataState.value) })
      }
    }
  }
}
