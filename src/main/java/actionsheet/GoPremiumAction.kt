/*
 * Sends the subscriptions navigation action to the sheet's view model, then records the go-premium
 * tap in analytics.
 */
package actionsheet

import app.locker.action.LockerAction
import com.quarolia.actionsheets.LockerActionSheet

class GoPremiumAction(private val sheet: LockerActionSheet) : (() -> Unit) {
    override fun invoke() {
        sheet.viewModel.onAction(LockerAction.NavigateToSubscriptions)
        sheet.requestFileModalAnalytics.goPremiumTap()
    }
}
