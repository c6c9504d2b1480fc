package com.quarolia.domain.repository

import com.quarolia.domain.model.NotificationsCredentials

/**
 * Holds the notification credentials and the unique user id that are saved together with them.
 */
interface NotificationCenterRepository {

    // If cleanUniqueId is false, it will clean the credentials but not the unique user id
    fun clean(cleanUniqueId: Boolean = true)

    fun getUniqueUserId(): String?
    fun saveCredentials(uniqueUserId: String, credentials: NotificationsCredentials)
    fun existCredentials(): NotificationsCredentials?
    /**
     * Pairs the app user id with the push service token and returns the credentials made from
     * them.
     */
    suspend fun createToken(appUserId: String, pnsToken: String): NotificationsCredentials
    suspend fun revokeToken()
}
