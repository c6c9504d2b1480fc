/*
 * Declares suspending reads, inserts, clears and mark-as-read calls for Notification records, plus
 * a Flow of the list. A lookup by id returns a List, so callers must handle an empty result.
 */
package com.quarolia.domain.repository

import kotlinx.coroutines.flow.Flow

import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType

interface NotificationsRepository {
    suspend fun getNotification(id: String): List<Notification>
    suspend fun clearNotification(id: String)
    suspend fun clearAllNotifications()
    suspend fun insertNotification(notification: Notification)
    suspend fun getNotificationByGroupAndType(group: String, type: NotificationType): List<Notification>
    suspend fun readAllNotifications()

    fun observerNotifications(): Flow<List<Notification>>
}
