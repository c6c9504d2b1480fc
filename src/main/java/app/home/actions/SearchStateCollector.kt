/*
 * Maps search actions to locker events: Reset switches the order selector and ItemClick passes on
 * the clicked item.
 */
package app.home.actions

import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.locker.search.SearchAction

class SearchStateCollector(
  private val events: OperationsSharedViewModel
) {
  suspend fun collect(action: SearchAction) {
    // All other search actions are dropped.
    when (action) {
      is SearchAction.Reset -> events.processViewEvent(LockerAction.SwitchOrderSelector)
      is SearchAction.ItemClick -> events.processViewEvent(LockerAction.ItemClick(action.item))
      else -> {}
    }
  }
}
