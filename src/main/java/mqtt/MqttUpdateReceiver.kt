package mqtt

import action.OperationsSharedViewModel
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.locker.action.LockerAction
import com.quarolia.domain.model.notifications.Message

/**
 * Receives the real-time channel's item updates (com.quarolia.MQTT_MESSAGE_UPDATE_RECEIVED: items
 * changed on another device), which the home screen registers with [operationsSharedViewModel]
 * set: the locker the event names is refreshed, or all lockers when it names none.
 */
class MqttUpdateReceiver(val context: Context) : BroadcastReceiver() {
    lateinit var broadcastManager: LocalBroadcastManager
    var isRegistered: Boolean = false
    var operationsSharedViewModel: OperationsSharedViewModel? = null

    @Suppress("DEPRECATION")
    override fun onReceive(ctx: Context?, intent: Intent?) {
        val itemId = intent?.getParcelableExtra<Message>("MQTT_MESSAGE_DATA")?.data?.event?.attributes?.itemId
        operationsSharedViewModel?.processViewEvent(itemId?.let { LockerAction.RefreshSingleLocker(it) } ?: LockerAction.Refresh)
    }
}
