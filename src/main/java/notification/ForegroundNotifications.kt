/*
 * Builds the ongoing notification shown by foreground work. It uses a fixed channel id, a title,
 * an icon and immediate foreground behaviour. Tapping it relaunches the app's launcher activity
 * with a sync URI and locker extras; if the package has no launch intent, it gets no tap action.
 */
package notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.quarolia.selsanix.R

/**
 * The ongoing "Working…" notification that a foreground transfer service or worker shows; tapping
 * it opens the app at the sync link.
 */
object ForegroundNotifications {

    fun create(context: Context): Notification {
        with(context.applicationContext) {
            val builder =
                NotificationCompat.Builder(this, "com.quarolia.android.encrypt.cloud")
                    .setContentTitle(getString(R.string.working))
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_logo_notification)
                    .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)

            // A null launch intent here makes the content intent below null.
            val launchIntent = this.packageManager.getLaunchIntentForPackage(this.packageName)?.apply {
                data = Uri.parse("app://sync-app.example/sync")
                putExtra("lockerId", "")
                putExtra("folderPath", "")
                putExtra("lockerOwner", false)
            }
            builder.setContentIntent(
                launchIntent?.let {
                    // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent across
                    // calls and refreshes its extras; FLAG_IMMUTABLE declares mutability, as newer
                    // platform versions require.
                    PendingIntent.getActivity(
                        this,
                        1,
                        it,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            )

            return builder.build()
        }
    }
}
