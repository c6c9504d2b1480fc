/*
 * Reads a Message parcelable from the broadcast intent and dispatches on its event type. Most
 * branches obtain the current locker items through forwardLockers, collectLockers or the first
 * lockerItems emission. They then launch the matching handler in the given scope, and those
 * launched handlers are not awaited here. Some types only send a LockerAction to the shared view
 * model, and unlisted types do nothing. Every event that gets past decoding is logged at the end.
 */
package app.home.share

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.quarolia.domain.model.notifications.Message
import com.quarolia.domain.model.notifications.EventType
import app.locker.action.LockerAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Suppress("DEPRECATION", "CyclomaticComplexMethod", "LongMethod")
internal suspend fun ShareNotificationBroadcastReceiver.ShareReceiveCoroutine(
    coroutineScope: CoroutineScope,
    intent: Intent?,
) {
    // API 33 and later use the typed getParcelableExtra overload, while older releases use the
    // deprecated one plus a safe cast. A missing extra or a non-Message value returns early
    // without logging.
    val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent?.getParcelableExtra("MQTT_MESSAGE_DATA", Message::class.java) ?: return
    } else {
        intent?.getParcelableExtra<Parcelable>("MQTT_MESSAGE_DATA") as? Message ?: return
    }

    // A null data or event also returns before the log line.
    val event = message.data?.event ?: return

    when (event.type) {
        // Takes only the first emission of lockerItems, unlike the other branches, which go
        // through forwardLockers or collectLockers.
        EventType.ITEM_SHARE_CREATE -> sharedViewModel.lockerItems.first().let { items ->
            coroutineScope.launch {
                // ShareNotificationCoroutine is constructed with the receiver, items and event and
                // then invoked, unlike the extension-function handlers used elsewhere.
                ShareNotificationCoroutine(this@ShareReceiveCoroutine, items, event)()
            }
        }
        EventType.ITEM_SHARE_REMOVE -> forwardLockers { items ->
            coroutineScope.launch {
                ShareAccessRemovedCoroutine(items, event)
            }
        }
        EventType.ITEM_SHARE_TO_GROUP_CREATE -> collectLockers { items ->
            coroutineScope.launch {
                ShareSharedWithGroupCoroutine(items, event)
            }
        }
        EventType.ITEM_SHARE_TO_GROUP_REMOVE -> forwardLockers { items ->
            coroutineScope.launch {
                ShareRemovedFromGroupAccessCoroutine(items, event)
            }
        }
        EventType.ITEM_DELETE -> forwardLockers { items ->
            coroutineScope.launch {
                ShareItemsCoroutine(items, event)
            }
        }
        EventType.ITEM_SHARE_ADDED_TO_GROUP -> collectLockers { items ->
            coroutineScope.launch {
                // The two handlers run as separate coroutines, so their notifications have no
                // guaranteed order relative to each other.
                ShareGroupAddedCoroutine(event)
            }
            coroutineScope.launch {
                ShareItemsGroupCoroutine(items, event)
            }
        }
        EventType.ITEM_SHARE_REMOVED_FROM_GROUP -> {
            // Only the first id in itemIds is sent as RemovedGroup. A null or empty list skips
            // that view event, but the lockers are still forwarded below.
            event.attributes?.let { attributes ->
                attributes.itemIds?.let { itemIds ->
                    if (itemIds.isNotEmpty()) {
                        sharedViewModel.processViewEvent(LockerAction.RemovedGroup(itemIds.first()))
                    }
                }
            }
            forwardLockers { items ->
                coroutineScope.launch {
                    ShareGroupRemovedCoroutine(items, event)
                }
            }
        }
        EventType.SHARE_LINK -> {
            // Handlers that need no locker items are launched directly.
            coroutineScope.launch {
                LinkChangeCoroutine(event)
            }
        }
        EventType.UPLOAD_SESSION_EXPIRE -> {
            coroutineScope.launch {
                EligibleCollectFilesCoroutine()
            }
        }
        EventType.ITEM_SHARE_PERMISSION_CHANGE -> {
            // A permission change refreshes the single locker named by itemId; a null itemId does
            // nothing.
            event.attributes?.let { attributes ->
                attributes.itemId?.let {
                    sharedViewModel.processViewEvent(LockerAction.RefreshSingleLocker(it))
                }
            }
        }

        // Accept and reject refresh only the first listed item, for example itemIds [a, b]
        // refreshes a only.
        EventType.ITEM_SHARE_REJECT,
        EventType.ITEM_SHARE_ACCEPT,
        -> {
            event.attributes?.let { attributes ->
                attributes.itemIds?.let { itemIds ->
                    if (itemIds.isNotEmpty()) {
                        sharedViewModel.processViewEvent(LockerAction.RefreshSingleLocker(itemIds.first()))
                    }
                }
            }
        }
        else -> {
            // noop
        }
    }
    logger.i("[Share] Notification received: ${event.type?.name}")
}
