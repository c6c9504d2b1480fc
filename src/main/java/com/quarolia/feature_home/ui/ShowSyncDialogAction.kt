/*
 * Each call passes the stored fragment to showSyncDialog.
 */
package com.quarolia.feature_home.ui

import sync.showSyncDialog

class ShowSyncDialogAction(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        showSyncDialog(fragment)
    }
}
