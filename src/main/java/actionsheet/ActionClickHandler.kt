/*
 * Routes a locker menu click for one item: the request-files action opens the request-files screen
 * tagged with the info-menu source, and every other action calls openSelreMex on the sheet.
 */
package actionsheet

import com.quarolia.actionsheets.LockerActionSheet
import com.quarolia.domain.interfaces.navigation.RequestFilesSource
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.actionmenu.LockerMenuAction

class ActionClickHandler(
    private val sheet: LockerActionSheet,
    private val item: LockerItem,
) : (LockerMenuAction) -> Unit {
    override fun invoke(actionClick: LockerMenuAction) {
        if (actionClick == LockerMenuAction.REQUEST_FILES) {
            sheet.requestFilesNavigation.navigateToRequestFiles(item, RequestFilesSource.INFO_MENU)
        } else {
            sheet.openSelreMex(item)
        }
    }
}
