/*
 * Keeps an MQTT push-notification client connected while the user is logged in, steered by the
 * extras of each start intent. onStartCommand creates the client on first start, then fully
 * disconnects and stops, renews the token, unsubscribes when the app goes to background, or
 * connects. Connecting runs an opt-in use case on an IO coroutine scope, and the returned token
 * and credentials go into the client's init. Success resets the retry state and subscribes;
 * failure schedules a delayed retry on the main looper. The shared flags isRetrying,
 * isDisconnecting and retryQtt keep client callbacks and intents from stacking retries, and
 * onDestroy drops any pending retry and cancels the scope.
 */
package com.quarolia.domain.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.quarolia.domain.interfaces.NetworkChecker
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.MQTTClient
import com.quarolia.domain.model.NotificationsCredentials
import com.quarolia.domain.service.client.MQTTClientImpl
import com.quarolia.domain.usecase.notifications.NotificationCenterOptInUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterRenewOptInUseCase
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MQTTClientConnectionService : Service(), KoinComponent {

    companion object {
        const val EXTRA_DISCONNECT = "extra_disconnect"
        const val EXTRA_NETWORK_AVAILABLE = "extra_network_available"
        const val EXTRA_APP_BACKGROUND = "extra_background"
        const val EXTRA_RENEW_TOKEN = "extra_renew_token"
        /**
         * Checked only in the exception path of doConnection; retries started from the client's
         * onFailure callback do not check this limit.
         */
        const val RETRY_WHEN_EXCEPTION_LIMIT = 3
    }

    /**
     * True while a delayed retry is scheduled, which blocks further retries until the posted
     * runnable or a network-available intent clears it.
     */
    private var isRetrying: Boolean = false
    /**
     * Counts consecutive retries, picks the backoff tier in getRetryDelay and is reset to 0 by
     * onConnected.
     */
    private var retryQtt: Int = 0
    /**
     * Lets an onFailure that arrives after an intentional unsubscribe skip the retry; onFailure
     * then clears it.
     */
    private var isDisconnecting: Boolean = false
    private val job = Job()
    /**
     * The explicit Job is the parent of every launch here, so scope.cancel in onDestroy stops them
     * all.
     */
    private val scope = CoroutineScope(ioDispatcher + job)

    private val networkChecker: NetworkChecker by inject()
    private val notificationCenterOptInUseCase: NotificationCenterOptInUseCase by inject()
    private val notificationCenterRenewOptInUseCase: NotificationCenterRenewOptInUseCase by inject()
    private val logger: LogHelper by inject()
    private val isUserLoggedUseCase = IsUserLoggedUseCase()

    private var mqttClient: MQTTClient? = null

    private val binder: MQTTClientConnectionBinder by lazy {
        MQTTClientConnectionBinder()
    }

    /**
     * Holds the Handler of the most recently scheduled retry so a network-available intent or
     * onDestroy can remove it.
     */
    private var handler: Handler? = null

    private fun connectClient() {
        scope.launch {
            doConnection { notificationCenterOptInUseCase() }
        }
    }

    private fun disconnectClient(fullDisconnect: Boolean) {
        isDisconnecting = true
        mqttClient?.unsubscribe()
        // A full disconnect drops the client and stops the service; a partial one keeps the
        // instance for a later reconnect.
        if (fullDisconnect) {
            mqttClient = null
            stopSelf()
        }
    }

    private val onConnected: () -> Unit = {
        retryQtt = 0
        isRetrying = false
        mqttClient?.subscribe()
    }

    /**
     * Shared by the initial opt-in and the token renewal; the callback supplies the token used as
     * the client identifier plus the broker credentials.
     */
    private suspend fun doConnection(
        callback: suspend () -> Pair<String, NotificationsCredentials>
    ) {
        try {
            val (token, credentials) = callback()
            mqttClient?.init(
                identifier = token,
                endpoint = credentials.endpoint,
                username = credentials.username,
                password = credentials.password,
                onConnected = onConnected,
                onFailure = {
                    logger.i("[MQTT] Failure connecting client")
                    if (!isRetrying && !isDisconnecting) {
                        isRetrying = true
                        retryQtt++
                        retryAfterDelay(getRetryDelay())
                    }
                    isDisconnecting = false
                }
            )
        } catch (e: Exception) {
            logger.e("[MQTT] Failed to subscribe for push notifications! $e", e)
            // With the limit of 3, exceptions on three consecutive attempts each schedule a retry;
            // the fourth is only logged.
            if (!isRetrying && retryQtt < RETRY_WHEN_EXCEPTION_LIMIT) {
                isRetrying = true
                retryQtt++
                retryAfterDelay(getRetryDelay())
            }
        }
    }

    /**
     * retryQtt is incremented before this is called, so it is at least 1: a first retry waits 5000
     * to 10000 ms, and the fifteenth waits 60 to 300 s.
     */
    private fun getRetryDelay(): Long {
        return when (retryQtt) {
            in 1..3 -> (5L..10L).random()
            in 4..10 -> (10L..60L).random()
            in 11..20 -> (60L..300L).random()
            else -> (300L..600L).random()
        } * 1000L
    }

    private fun retryAfterDelay(delay: Long) {
        // Retry connection after [delay] ms
        handler = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                // If the network is down or the user is logged out, nothing reconnects here; a
                // later network-available intent clears isRetrying.
                if (networkChecker.isNetworkAvailable() && isUserLoggedUseCase()) {
                    mqttClient?.let {
                        if (!it.isConnected()) {
                            logger.i("[MQTT] Trying to re-connect client")
                            // Cleared before connecting so a failure of this attempt can schedule
                            // the next one.
                            isRetrying = false
                            connectClient()
                        }
                    }
                }
                handler = null
            }, delay)
        }
    }

    private fun renewConnectionClient(newToken: String) {
        logger.i("[MQTT] Renew notification center token")
        // Unsubscribes but keeps the client, then opts in again with the new token.
        disconnectClient(false)
        scope.launch {
            doConnection { notificationCenterRenewOptInUseCase(newToken) }
        }
    }

    override fun onBind(p0: Intent?): IBinder = binder

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops in-flight opt-in calls. A pending delayed retry posted on the
        // current handler is removed here.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The client is kept across start commands until a full disconnect clears it.
        if (mqttClient == null) {
            mqttClient = MQTTClientImpl(applicationContext, logger)
        }
        // When the network is back, any pending backoff is discarded so the branches below can
        // reconnect at once.
        if (intent?.extras?.getBoolean(EXTRA_NETWORK_AVAILABLE) == true) {
            handler?.removeCallbacksAndMessages(null)
            isRetrying = false
        }
        when {
            // A disconnect request wins over everything else; a logged-out user with no disconnect
            // extra leaves the service unchanged.
            intent?.getBooleanExtra(EXTRA_DISCONNECT, false) == true -> disconnectClient(true)
            isUserLoggedUseCase() -> {
                val newToken = intent?.getStringExtra(
                    EXTRA_RENEW_TOKEN
                ).orEmpty()
                when {
                    // A non-empty renew token takes precedence over the background flag.
                    newToken.isNotEmpty() -> renewConnectionClient(newToken)
                    intent?.extras?.getBoolean(EXTRA_APP_BACKGROUND) == true -> {
                        if (mqttClient?.isConnected() == true) {
                            disconnectClient(false)
                        }
                    }
                    else -> connectClient()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Gives bound callers a direct reference to the running service instance.
     */
    inner class MQTTClientConnectionBinder : Binder() {
        val service: MQTTClientConnectionService
            get() = this@MQTTClientConnectionService
    }
}
