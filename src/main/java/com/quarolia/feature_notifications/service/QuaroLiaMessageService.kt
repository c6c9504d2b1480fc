/*
 * Handles Firebase Cloud Messaging pushes and acts only on the "biometric_unlock" event; every
 * other type is logged and dropped. When biometrics are enabled in settings, it briefly wakes a
 * dark screen and clears any earlier biometric notification. It then either posts a high-priority
 * full-screen notification, if the APP_BACKGROUND preference is true, or opens the biometrics
 * screen on the main thread. All collaborators come from Koin, and refreshed FCM tokens are passed
 * to the MQTT connection manager.
 */
package com.quarolia.feature_notifications.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.service.MQTTConnectionManager
import com.quarolia.feature_notifications.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notification.RemoteMessageParser
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuaroLiaMessageService : FirebaseMessagingService(), KoinComponent {

    /**
     * Koin's inject() is lazy, so each dependency is resolved on first use, inside the handler,
     * rather than when the service is created.
     */
    private val remoteMessageParser: RemoteMessageParser by inject()
    private val biometricsNavigation: BiometricsNavigation by inject()
    private val preferences: Preferences by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val logHelper: LogHelper by inject()
    private val mqttConnectionManager: MQTTConnectionManager by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        logHelper.i("[QuaroLiaMessageService] New message received from ${message.from}")
        // Any exception from parsing, JSON building or posting the notification is caught and only
        // logged, so a malformed push is dropped with no retry.
        try {
            // A missing "event" key passes null to the parser, and the event's type string is
            // matched below.
            val type = remoteMessageParser.parseType(message.data["event"])
            when (type) {
                "biometric_unlock" -> {
                    if (settingsRepository.isBiometricEnabled()) {
                        // The whole data map is serialised to a JSON string and handed to the
                        // parser, which returns the title and body as a pair.
                        val (title, body) = remoteMessageParser.parseTitleAndBody(JSONObject(message.data as Map<*, *>).toString())
                        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager

                        // The wake lock is taken only when the screen is off. The 3000 ms timeout
                        // releases it by itself, which is why no release call follows, and
                        // ON_AFTER_RELEASE keeps the screen lit briefly afterwards.
                        if (!powerManager.isInteractive) {
                            val wakeLock =
                                powerManager.newWakeLock(
                                    PowerManager.SCREEN_DIM_WAKE_LOCK or
                                            PowerManager.ACQUIRE_CAUSES_WAKEUP or
                                            PowerManager.ON_AFTER_RELEASE,
                                    "quarolia:Biometrics"
                                )
                            wakeLock.acquire(3000)
                        }

                        // This runs on both paths, so a stale notification is removed even when
                        // the app navigates directly.
                        cancelExistingBiometricNotification()

                        // The preference defaults to false, so if it was never written the message
                        // is treated as foreground and navigation is used.
                        if (preferences.getBoolean("APP_BACKGROUND", false)) {
                            showBiometricNotification(title, body)
                        } else {
                            // Navigation is moved to the main thread. The scope is neither kept
                            // nor cancelled, so the launch runs unsupervised.
                            CoroutineScope(Dispatchers.Main).launch {
                                biometricsNavigation.navigateToBiometrics()
                            }
                        }
                    }
                }

                else -> {
                    logHelper.e("[QuaroLiaMessageService] Invalid message type - $type")
                }
            }
        } catch (e: Exception) {
            logHelper.e("[QuaroLiaMessageService] Failed to parse message \n$e")
        }
    }

    override fun onNewToken(token: String) {
        logHelper.i("[QuaroLiaMessageService] New notification token received from FCM")

        // What MainActivity's renewNotificationToken (ActivityHelper) does, with or without it: the
        // application is no ActivityHelper, so the token goes to App's one MQTTConnectionManager.
        mqttConnectionManager.renewConnectionClient(token)
    }

    /**
     * Stops at the first active notification with the shared id and cancels it without a tag,
     * matching the untagged notify call below.
     */
    private fun cancelExistingBiometricNotification() {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val activeNotifications = notificationManager.activeNotifications

        if (activeNotifications.isNotEmpty()) {
            activeNotifications.forEach {
                if (it.id == LOCKER_WEB_CALL_NOTIFICATION_ID) {
                    logHelper.i("[QuaroLiaMessageService] Biometric Notification already exists, cancelling it")
                    notificationManager.cancel(null, LOCKER_WEB_CALL_NOTIFICATION_ID)
                    return
                }
            }
        }
    }

    private fun showBiometricNotification(title: String, body: String) {
        // getLaunchIntentForPackage can return null, and in that case a null intent is passed to
        // getActivity.
        val intent = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)?.apply {
            // Add extra to differentiate push notification
            putExtra("is_from_push", true)

            // Ensure the activity is brought to the top and reused if already running
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // The fixed request code 0x01 together with FLAG_UPDATE_CURRENT means every new
        // notification rewrites the extras of the same PendingIntent. The same PendingIntent
        // serves both tap and full-screen launch.
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0x01,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_MUTABLE
            )!!

        // The channel id must match the channel created below, or on Android 8 and later the
        // notification is not shown.
        val builder =
            NotificationCompat.Builder(this, "biometrics_channel")
                .apply {
                    setSmallIcon(2131231141)
                    setContentTitle(title)
                    setContentText(body)
                    priority = NotificationCompat.PRIORITY_MAX
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                    setFullScreenIntent(pendingIntent, true)
                    setDefaults(NotificationCompat.DEFAULT_ALL)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setCategory(Notification.CATEGORY_CALL)
                }

        // The channel is recreated on every notification. Android ignores importance changes for
        // an existing channel id and updates only its name and description.
        val notificationChannel =
            NotificationChannel(
                "biometrics_channel",
                getString(R.string.biometric_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = getString(R.string.biometric_notification_channel_description)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableLights(true)
                enableVibration(true)
            }

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.createNotificationChannel(notificationChannel)
        // With a fixed id of 1024, each notify replaces the previous biometric notification
        // instead of stacking another.
        notificationManager.notify(LOCKER_WEB_CALL_NOTIFICATION_ID, builder.build())
    }

    companion object {
        private const val LOCKER_WEB_CALL_NOTIFICATION_ID = 1024
    }
}
