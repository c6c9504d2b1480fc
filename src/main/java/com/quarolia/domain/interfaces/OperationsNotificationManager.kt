/*
 * Maintains notifications for running operations keyed by notification id, marking each one
 * cancelled, dismissed or complete.
 */
package com.quarolia.domain.interfaces

import com.quarolia.domain.model.sync.SyncDataStatus

interface OperationsNotificationManager {
    suspend fun updateOperationsNotifications()
    fun setNotificationIdAsCancelled(notificationId: String)
    suspend fun setNotificationIdAsDismissed(notificationId: String, syncDataStatus: SyncDataStatus)
    suspend fun updateOperationsNotificationsToComplete(notificationId: String, download: Boolean)
    fun clear()
}
