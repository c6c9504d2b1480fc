/*
 * Turns screen events into state updates, background work and one-off effects. Observing
 * notifications collects a flow and replaces the whole state with a Loaded snapshot on each
 * emission. Read-all and remove just call their use cases. Share actions go to the share handler,
 * whose result is emitted as an effect.
 */
package notifications3

import app.share.notifications.ShareNotificationActions
import app.share.notifications.ShareNotificationsHandler
import base.viewmodel.error.BaseViewModel
import mvi.StateStatus
import com.quarolia.domain.analytics.interfaces.ClickType
import com.quarolia.domain.usecase.analytics.subscriptions.SendClickUpgradeButtonEventUseCase
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import com.quarolia.domain.usecase.notifications.ObserveNotificationsDataUseCase
import com.quarolia.domain.usecase.notifications.ReadAllNotificationsUseCase
import kotlinx.coroutines.flow.collectLatest

class NotificationsViewModel(
    private val observeNotificationsDataUseCase: ObserveNotificationsDataUseCase = ObserveNotificationsDataUseCase(),
    private val clearNotificationUseCase: ClearNotificationUseCase,
    private val readAllNotificationsUseCase: ReadAllNotificationsUseCase = ReadAllNotificationsUseCase(),
    private val shareNotificationsHandler: ShareNotificationsHandler,
    private val sendClickUpgradeButtonEventUseCase: SendClickUpgradeButtonEventUseCase = SendClickUpgradeButtonEventUseCase(),
) : BaseViewModel<NotificationsViewState, NotificationsViewEvent>() {

    /**
     * Starts in Initial status with an empty list until ObserveNotifications delivers data.
     */
    init {
        setState(NotificationsViewState(StateStatus.Initial))
    }

    /**
     * Every branch except UpgradeMenuClick does its work in a launched coroutine; UpgradeMenuClick
     * calls the analytics use case directly.
     */
    fun process(viewEvent: NotificationsViewEvent) {
        when (viewEvent) {
            is NotificationsViewEvent.ObserveNotifications -> {
                launch {
                    val notifications = observeNotificationsDataUseCase()
                    // collectLatest drops work on an older list when a newer one arrives; each
                    // list is sorted newest first, so dates 1, 3, 2 become 3, 2, 1.
                    notifications.collectLatest { notifications ->
                        setState(
                            NotificationsViewState(
                                NotificationsStatus.Loaded,
                                notifications.sortedByDescending { it.date }
                            )
                        )
                    }
                }
            }
            is NotificationsViewEvent.ReadAllNotifications -> {
                launch {
                    readAllNotificationsUseCase()
                }
            }
            is NotificationsViewEvent.RemoveNotification -> {
                launch {
                    clearNotificationUseCase.invoke(viewEvent.notificationId)
                }
            }
            is NotificationsViewEvent.HandleNotificationItem -> {
                launch {
                    // Only ShareNotificationActions are handled; any other action type matches no
                    // branch and emits nothing.
                    when (viewEvent.action) {
                        is ShareNotificationActions -> {
                            // The handler's result becomes a one-off effect, not part of the
                            // state.
                            emitEffect(shareNotificationsHandler.process(viewEvent))
                        }
                    }
                }
            }
            is NotificationsViewEvent.UpgradeMenuClick -> sendClickUpgradeButtonEventUseCase.invoke(ClickType.MENU)
        }
    }
}
