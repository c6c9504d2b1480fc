package app.home.share

import action.OperationsSharedViewModel
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locker.action.LockerAction
import app.locker.fileops.GetStorageValueCallback
import app.locker.fileops.NotificationsHandler
import broadcast.goAsync
import com.quarolia.domain.interfaces.UUIDGenerator
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Event
import com.quarolia.domain.usecase.share.links.NotifyLinkChangeUseCase
import com.quarolia.domain.usecase.share.requestfiles.CollectFilesUseCase
import com.quarolia.domain.usecase.share.requestfiles.IsEligibleForCollectFilesUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Receives the share events of the real-time channel (com.quarolia.MQTT_MESSAGE_RECEIVED), which
 * MainActivity registers with [sharedViewModel] set, and hands each to ShareReceiveCoroutine.
 */
class ShareNotificationBroadcastReceiver(
    val context: Context,
    internal val collectFilesUseCase: CollectFilesUseCase,
    internal val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    internal val notificationsHandler: NotificationsHandler,
    internal val isEligibleForCollectFilesUseCase: IsEligibleForCollectFilesUseCase,
    internal val notifyLinkChangeUseCase: NotifyLinkChangeUseCase,
    internal val logger: LogHelper,
) : BroadcastReceiver(), KoinComponent {
    lateinit var broadcastManager: Z1.a_2
    var isRegistered: Boolean = false
    lateinit var sharedViewModel: OperationsSharedViewModel
    internal val uuidGenerator: UUIDGenerator by inject()

    /** Drops a locker the user lost access to from the lists. */
    internal val removedItemHandler: GetStorageValueCallback = { item ->
        sharedViewModel.processViewEvent(LockerAction.RemoveSharedLocker(item.id, item.groupTitle))
    }

    override fun onReceive(ctx: Context?, intent: Intent?) {
        goAsync(CoroutineScope(SupervisorJob()), Dispatchers.IO) { ShareReceiveCoroutine(this, intent) }
    }

    /** The lockers the screen holds now. */
    internal fun forwardLockers(block: (List<LockerItem>) -> Unit) = block(sharedViewModel.getState().lockers)

    /** The same lockers as forwardLockers gives. */
    internal fun collectLockers(block: (List<LockerItem>) -> Unit) = forwardLockers(block)

    /** A group the user belongs to got lockers: they show after a refresh. */
    internal fun ShareItemsGroupCoroutine(items: List<LockerItem>, event: Event) {
        sharedViewModel.processViewEvent(LockerAction.Refresh)
    }

    internal fun LinkChangeCoroutine(event: Event) =
        notifyLinkChangeUseCase(event.attributes?.itemId, event.type?.name)

    /** An upload session ended: files collected for the user's requests go into the lockers. */
    internal suspend fun EligibleCollectFilesCoroutine() {
        if (!isEligibleForCollectFilesUseCase()) return
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        sharedViewModel.lockerStateHandler.handleEvent { folders ->
            scope.launch { collectFilesUseCase(folders, sharedViewModel.getState().lockers) }
        }
    }
}

/** The lockers as the server lists them now, pending invitations among them (the lockers handler's downloadFile fetches them so). */
internal val OperationsSharedViewModel.lockerItems: Flow<List<LockerItem>>
    get() = channelFlow { lockerStateHandler.downloadFile { trySend(it) } }
