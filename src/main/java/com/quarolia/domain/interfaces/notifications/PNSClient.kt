package com.quarolia.domain.interfaces.notifications

/**
 * Push notification service client; hands out this device's push token.
 */
interface PNSClient {
    suspend fun getToken(): String
}
