/*
 * Declares what screens can ask of their hosting activity without depending on a concrete
 * activity. This covers toolbar, bottom bar, drawer and search field control, permission checks,
 * quota and menu refresh, logout, update checks and notification setup. Callers pass lambdas for
 * drawer actions, permission results and menu clicks, so the implementer decides when each one
 * runs.
 */
package com.quarolia.domain.interfaces

import android.app.PendingIntent
import androidx.appcompat.app.AlertDialog
import com.quarolia.domain.model.locker.contentitem.LockerItem

interface ActivityHelper {
    val pendingIntent: PendingIntent?

    fun setTitle(title: String?)
    fun showSearchKeyboard()
    fun setSearchFieldText(text: String?)
    fun checkNotificationPermission()
    fun refreshQuota()
    fun downloadLogs(screen: String)
    fun logout()
    fun observeNotifications()
    fun checkForUpdates(showSuggestedUpdate: Boolean)
    fun showBottomBar()
    fun hideToolbar()
    fun showToolbar()
    fun renewNotificationToken(token: String)
    fun onBackPressed()
    fun refreshMenuData()
    fun trashBinEnabled(trashBinEnabled: Boolean)
    fun checkPermission(onPermissionGranted: () -> Unit)
    fun openDrawer()
    fun setupActionBar()
    fun setCurrentDialog(dialog: AlertDialog?)
    fun blockScreen()
    fun unblockScreen()

    /**
     * Takes one callback per drawer entry, seven in all, including logout.
     */
    fun setDrawerCallbacks(
        onLogout: () -> Unit,
        onNavigateToSubscription: () -> Unit,
        onNavigateToResetRecoveryKey: () -> Unit,
        onNavigateToResetMasterPassword: () -> Unit,
        onNavigateToSettings: () -> Unit,
        onNavigateToTrashBin: () -> Unit,
        onNavigateToReview: () -> Unit
    )

    /**
     * The flags describe the current selection and upload state, and itemClick receives a nullable
     * String for the chosen entry.
     */
    fun showMenuPopUp(
        isFolder: Boolean,
        isLocker: Boolean,
        containsAnyFile: Boolean,
        selectedLocker: LockerItem?,
        selreMexIsEnabled: Boolean,
        itemClick: (String?) -> Unit,
        isUploadInProgress: Boolean
    )
}
