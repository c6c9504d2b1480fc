/*
 * Stores notifications, offering a Flow of the full list as well as one-shot suspend reads;
 * getNotification returns a list even for a single id.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationsDao {

    fun getAllNotificationsFlow(): Flow<List<Notification>>
    suspend fun getAllNotifications(): List<Notification>
    suspend fun getNotification(id: String): List<Notification>
    suspend fun insertNotification(notification: Notification)
    suspend fun deleteNotification(id: String)
    suspend fun readAll()
    suspend fun deleteAll()
}
