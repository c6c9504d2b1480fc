/*
 * Listens on the local broadcast bus for the message and message-update actions and turns share
 * events into locker actions on the current view model. register and unregister attach and detach
 * both the receiver and the controller. Each broadcast is handled in a block given to launchAsync
 * on Dispatchers.IO, where the event type picks a refresh, a close or nothing.
 */
package app.share.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quarolia.domain.util.MQTT_MESSAGE_ACTION
import com.quarolia.domain.util.MQTT_MESSAGE_UPDATE_ACTION
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.notifications.EventType
import com.quarolia.domain.model.notifications.Message
import kotlinx.coroutines.Dispatchers
import share.viewmodel.coroutines.SelreMexViaEmailViewModel
import app.selremex.SelreMexEmailAction
import callback.ShareListenerCallback
import receiver.launchAsync

class ShareUpdateBroadcastReceiver(
    private val context: Context,
    private val logger: LogHelper
) : BroadcastReceiver() {

    var shareListener: ShareListenerCallback? = null
    var shareController: SelreMexViaEmailViewModel? = null
    var registered = false

    /** Hands the share events to [controller] until [unregister]. */
    fun register(controller: SelreMexViaEmailViewModel) {
        // The controller is replaced before the guard, so a second register call swaps the target
        // without registering the receiver twice.
        shareController = controller
        if (registered) return
        LocalBroadcastManager.getInstance(context).registerReceiver(this, IntentFilter().apply {
            addAction(MQTT_MESSAGE_ACTION)
            addAction(MQTT_MESSAGE_UPDATE_ACTION)
        })
        registered = true
    }

    fun unregister() {
        // Because the controller is cleared first, any event still being handled after this call
        // finds it null and skips its action.
        shareController = null
        if (!registered) return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
        registered = false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        launchAsync(Dispatchers.IO) {
            // If the broadcast lacks this extra, or the message has no event, handling ends here
            // with no action and no log line.
            val message = intent?.getParcelableExtra<Message>("MQTT_MESSAGE_DATA")
            message?.data?.event?.let { event ->
                when (event.type) {
                    EventType.ITEM_SHARE_ACCEPT,
                    EventType.ITEM_SHARE_REJECT,
                    EventType.ITEM_SHARE_TO_GROUP_CREATE -> {
                        // Only the first id of a non-empty list is used; an empty or missing list
                        // does nothing.
                        event.attributes?.itemIds?.takeIf { it.isNotEmpty() }?.let {
                            shareController?.process(SelreMexEmailAction.RefreshLocker(it.first()))
                        }
                    }
                    EventType.ITEM_SHARE_REMOVE -> {
                        event.attributes?.itemIds?.takeIf { it.isNotEmpty() }?.let {
                            shareController?.process(SelreMexEmailAction.CloseLocker(it.first()))
                        }
                    }
                    EventType.ITEM_UPDATE,
                    EventType.ITEM_SHARE_PERMISSION_CHANGE -> {
                        // These event types carry a single itemId instead of a list.
                        event.attributes?.itemId?.let {
                            shareController?.process(
                                SelreMexEmailAction.RefreshLocker(it)
                            )
                        }
                    }

                    else -> {
                        //Nothing happens
                    }
                }
                // This line runs for every non-null event, including types that fall through to
                // the else branch.
                logger.i("[Share] Update notification received: ${event.type?.name}")
            }
        }
    }
}
