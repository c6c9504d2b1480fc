/*
 * Keeps one MQTT push-notification client connected for a logged-in user. A connect or token
 * renewal launches a coroutine that gets a device id and credentials from an opt-in use case,
 * updates the device enrollment, then starts the client with callbacks. A successful connection
 * resets the retry state and subscribes. A failure or exception schedules one delayed retry on the
 * main thread, and that retry re-runs the connect path only if network, login and client state
 * still allow it.
 */
package com.quarolia.domain.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quarolia.domain.interfaces.NetworkChecker
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.MQTTClient
import com.quarolia.domain.model.NotificationsCredentials
import com.quarolia.domain.service.client.MQTTClientImpl
import com.quarolia.domain.usecase.device.UpdateDeviceEnrollmentUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterOptInUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterRenewOptInUseCase
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import com.quarolia.domain.util.getIoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class MQTTConnectionManager(
    private val applicationContext: Context,
    private val logger: LogHelper,
    private val networkChecker: NetworkChecker,
    private val notificationCenterOptInUseCase: NotificationCenterOptInUseCase,
    private val notificationCenterRenewOptInUseCase: NotificationCenterRenewOptInUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val updateDeviceEnrollmentUseCase: UpdateDeviceEnrollmentUseCase,
    dispatcher: CoroutineDispatcher = getIoDispatcher(),
) {
    private var mqttClient: MQTTClient? = null
    /**
     * Counts attempts since the last successful connection. It is raised before each delay is
     * picked, so the first retry uses a value of 1.
     */
    private var retryQtt: Int = 0
    /**
     * Set while a retry is pending, so a second failure in that window schedules no extra retry.
     */
    private var isRetrying: Boolean = false
    private var isDisconnecting: Boolean = false

    /**
     * SupervisorJob keeps one failed connect coroutine from cancelling the scope or the others.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(dispatcher + job)

    private var handler: Handler? = null

    companion object {
        private const val RETRY_WHEN_EXCEPTION_LIMIT = 3
    }

    fun connectClient() = scope.launch {
        if(mqttClient == null) mqttClient = MQTTClientImpl(applicationContext, logger)
        connectWithCredentials { notificationCenterOptInUseCase() }
    }

    fun disconnectClient(fullDisconnection: Boolean = false) {
        // Does nothing when the client is absent or not connected, even when a full disconnection
        // is asked for.
        if(mqttClient != null && mqttClient?.isConnected() == true) {
            mqttClient?.unsubscribe()

            if(fullDisconnection) {
                mqttClient = null
                // Only the running connects are cancelled: this instance is the app's single one,
                // so the next sign-in connects through the same scope.
                job.cancelChildren()
            }
        }
    }

    fun renewConnectionClient(newToken: String) = scope.launch {
        logger.i("[MQTT] Renew notification center token")
        // If no client exists, the new credentials are still fetched, but init is skipped.
        mqttClient?.unsubscribe()
        connectWithCredentials { notificationCenterRenewOptInUseCase(newToken) }
    }

    private suspend fun connectWithCredentials(
        block: suspend () -> Pair<String, NotificationsCredentials>
    ) {
        // No credentials are requested while the user is logged out.
        if(!isUserLoggedUseCase()) return
        try {
            val (deviceId, notificationsCredentials) = block()
            updateDeviceEnrollmentUseCase()
            // The client may have been cleared by a full disconnection while the use cases ran.
            val client = mqttClient ?: return
            client.init(
                deviceId,
                notificationsCredentials.endpoint,
                notificationsCredentials.username,
                notificationsCredentials.password,
                onConnected = {
                    logger.i("[MQTT] Client connected!")
                    retryQtt = 0
                    isRetrying = false
                    mqttClient?.subscribe()
                },
                onFailure = {
                    logger.i("[MQTT] Failure connecting client")
                    if (!isRetrying && !isDisconnecting) {
                        // The failure callback retries with no attempt limit, unlike the exception
                        // path below.
                        isRetrying = true
                        retryQtt++
                        retryAfterDelay(getRetryDelay())
                    }
                    isDisconnecting = false
                }
            )
        } catch (ex: Exception) {
            logger.e("[MQTT] Failed to subscribe for push notifications!", ex)

            // Exceptions retry only while fewer than three attempts have been counted.
            if (!isRetrying && retryQtt < RETRY_WHEN_EXCEPTION_LIMIT) {
                isRetrying = true
                retryQtt++
                retryAfterDelay(getRetryDelay())
            }
        }
    }

    // Random back-off in milliseconds that grows with the number of attempts.
    private fun getRetryDelay(): Long {
        // Example: with retryQtt at 4, a value from 10 to 60 is picked, giving a delay of 10000 to
        // 60000 ms.
        return when (retryQtt) {
            in 1..3 -> (5L..10L).random()
            in 4..10 -> (10L..60L).random()
            in 11..20 -> (60L..300L).random()
            else -> (300L..600L).random()
        } * 1000
    }

    private fun retryAfterDelay(delay: Long) {
        handler = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                // Conditions are checked when the delay ends, so a logout, lost network, cleared
                // client or restored connection drops the retry.
                if(networkChecker.isNetworkAvailable() && isUserLoggedUseCase() && mqttClient != null && mqttClient?.isConnected() == false) {
                    logger.i("[MQTT] Trying to re-connect client")
                    // This is cleared first so the next failure can schedule another retry. The
                    // reconnect uses the first opt-in, not the renewal.
                    isRetrying = false
                    connectClient()
                }
                handler = null
            }, delay)
        }
    }
}
