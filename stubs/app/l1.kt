// Stands for androidx.core's NotificationCompat.Builder as the code names it under the short package l1:
// its fields as properties, each handed on to the builder's public setter.
package l1

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

open class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    var contentTitle: CharSequence? = null
        set(value) { field = value; setContentTitle(value) }
    var contentText: CharSequence? = null
        set(value) { field = value; setContentText(value) }
    var contentIntent: PendingIntent? = null
        set(value) { field = value; setContentIntent(value) }
    var groupKey: String? = null
        set(value) { field = value; setGroup(value) }
    var groupSummary: Boolean = false
        set(value) { field = value; setGroupSummary(value) }
    @get:JvmName("foregroundServiceBehaviorValue") var foregroundServiceBehavior: Int = 0
        set(value) { field = value; setForegroundServiceBehavior(value) }
    var progressMax: Int = 0
        set(value) { field = value; setProgress(value, progress, progressIndeterminate) }
    var progress: Int = 0
        set(value) { field = value; setProgress(progressMax, value, progressIndeterminate) }
    var progressIndeterminate: Boolean = false
        set(value) { field = value; setProgress(progressMax, progress, value) }

    /** The notification's own fields the code sets: its small icon and its delete intent. */
    val notification = Fields()

    inner class Fields {
        var icon: Int = 0
            set(value) { field = value; setSmallIcon(value) }
        var deleteIntent: PendingIntent? = null
            set(value) { field = value; setDeleteIntent(value) }
    }

    /** Notification.FLAG_ONGOING_EVENT and FLAG_AUTO_CANCEL, the flags the code sets. */
    fun setFlag(mask: Int, value: Boolean) {
        when (mask) {
            android.app.Notification.FLAG_ONGOING_EVENT -> setOngoing(value)
            android.app.Notification.FLAG_AUTO_CANCEL -> setAutoCancel(value)
        }
    }

    companion object {
        /** The builder's own limit: text longer than 5120 characters is cut. */
        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
