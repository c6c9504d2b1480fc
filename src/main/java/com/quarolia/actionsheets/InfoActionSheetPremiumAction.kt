/*
 * Sends the subscriptions navigation event to the sheet's view model, then reports a go-premium
 * tap through the sheet's analytics delegate.
 */
package com.quarolia.actionsheets

import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics
import app.locker.action.LockerAction

class InfoActionSheetPremiumAction(val sheet: InfoActionSheet) : () -> Unit {
    override fun invoke() {
        sheet.viewModel.processViewEvent(LockerAction.NavigateToSubscriptions)
        (sheet.requestAlriVelDelegate.value as RequestFileModalAnalytics).goPremiumTap()
    }
}
