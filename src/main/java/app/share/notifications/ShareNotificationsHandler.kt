/*
 * Turns one tapped share-notification action into the matching domain use case, then clears that
 * notification and reports the outcome. All work runs in one try block, so a failure in either the
 * action's use case or the clearing step yields an error result.
 */
package app.share.notifications

import notifications3.NotificationActionResult
import notifications3.NotificationsViewEvent

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesNotificationGoToLockerUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesNotificationOkUseCase
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import com.quarolia.domain.usecase.share.AcceptShareInviteUseCase
import com.quarolia.domain.usecase.share.DeclineShareInviteUseCase
import com.quarolia.domain.usecase.share.RemoveAllSharedLockersByGroupUseCase
import com.quarolia.domain.usecase.share.RemoveSharedLockerUseCase

/**
 * Every use case has a default instance, so callers usually pass only logger, the one parameter
 * without a default.
 */
class ShareNotificationsHandler(
    private val acceptShareInviteUseCase: AcceptShareInviteUseCase = AcceptShareInviteUseCase(),
    private val declineShareInviteUseCase: DeclineShareInviteUseCase = DeclineShareInviteUseCase(),
    private val clearNotificationUseCase: ClearNotificationUseCase = ClearNotificationUseCase(),
    private val removeSharedLockerUseCase: RemoveSharedLockerUseCase = RemoveSharedLockerUseCase(),
    private val removeSharedLockerByGroupUseCase: RemoveAllSharedLockersByGroupUseCase =
        RemoveAllSharedLockersByGroupUseCase(),
    private val onRequestFilesNotificationOk: OnRequestFilesNotificationOkUseCase =
        OnRequestFilesNotificationOkUseCase(),
    private val onRequestFilesNotificationGoToLocker: OnRequestFilesNotificationGoToLockerUseCase =
        OnRequestFilesNotificationGoToLockerUseCase(),
    private val logger: LogHelper,
) {
    /**
     * Inside with(action), bare targetId, identityKeyId and notificationId are the event's own
     * properties. The explicit action.targetId in the accept branch reads the same values.
     */
    suspend fun process(action: NotificationsViewEvent.HandleNotificationItem): NotificationActionResult {
        return try {
            with(action) {
                // DismissAction and any unlisted action fall through to the empty else branch.
                // They still get their notification cleared and a success result.
                when (action.action) {
                    is ShareNotificationActions.AcceptAction -> {
                        acceptShareInviteUseCase(itemId = action.targetId, identityKeyId = action.identityKeyId)
                        logger.i("[Action] Accept locker share invitation.")
                    }
                    is ShareNotificationActions.DeclineAction -> {
                        declineShareInviteUseCase(itemId = targetId, identityKeyId = identityKeyId)
                        logger.i("[Action] Decline locker share invitation.")
                    }
                    is ShareNotificationActions.RemoveAction -> {
                        removeSharedLockerUseCase(lockerId = targetId)
                        logger.i("[Action] Remove locker access.")
                    }
                    is ShareNotificationActions.RemoveMultipleAction -> {
                        // Works from the notification ID rather than a target ID, because one
                        // notification covers a group of lockers.
                        removeSharedLockerByGroupUseCase(notificationId = notificationId)
                        logger.i("[Action] Remove all lockers access from group.")
                    }
                    is ShareNotificationActions.DismissRequestFilesAction -> {
                        onRequestFilesNotificationOk()
                    }
                    is ShareNotificationActions.GoToLockerAction -> {
                        // The lockerId held by GoToLockerAction is not passed on, so the call
                        // receives no locker.
                        onRequestFilesNotificationGoToLocker()
                    }
                    else -> {}
                }

                // Runs only after the chosen use case returns. If that use case throws, the
                // notification stays in place and the catch block reports an error instead.
                clearNotificationUseCase.invoke(notificationId)
                NotificationActionResult.HandleSuccess(action = action.action, notificationId = notificationId)
            }
        } catch (e: Exception) {
            // Outside the with scope, so action.notificationId has to be named explicitly. The
            // result still names the action, so the caller can tell which attempt failed.
            NotificationActionResult.HandleError(action = action.action, notificationId = action.notificationId)
        }
    }
}
