/*
 * Turns a menu entry name into a LockerMenuAction. It then hands that action to handleLockerAction
 * together with the locker view model and four callbacks bound to the fragment. A fresh set of
 * callbacks is created on every selection.
 */
package com.quarolia.feature_home.ui

import app.actionmenu.LockerMenuAction
import app.locker.ui.handleLockerAction

internal class OptionSelectedAction(private val fragment: SharedLockersFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // A null name returns early and nothing happens; a name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        val menuAction = LockerMenuAction.valueOf(p1 ?: return)
        val viewModel = fragment.lockerViewModel
        val infoAction = SharedLockersInfoAction(fragment)
        val shareAction = SharedLockersSelreMexAction(fragment)
        val requestFilesAction = SharedLockersRequestFilesAction(fragment)
        val premiumAction = SharedLockersGoPremiumDisplayAction(fragment)
        // The callbacks are passed by parameter name, so these named pairings decide which action
        // runs for which event.
        fragment.handleLockerAction(
            action = menuAction,
            sharedViewModel = viewModel,
            onContentItemAction = infoAction,
            onLockerAction = shareAction,
            onLockerSelected = requestFilesAction,
            onRestoreAll = premiumAction
        )
    }
}
