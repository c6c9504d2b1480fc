/*
 * Turns SelreMexEmailAction values for a selected locker and its receivers into state changes,
 * effects and background work. Most actions set a status first and then launch a coroutine object
 * built from this view model and the action's data. Locker data comes from the delegated
 * LockerRepository: refreshLocker builds a SharedViewState from the current view state and syncs
 * or reloads it, and lockerStateListener copies the results back. lockerState is shared between
 * that listener and refreshLocker, so init must assign it before either can run.
 */
package share.viewmodel.coroutines

import app.locker.action.SharedViewState
import app.locker.fileops.LockerRepository
import app.selremex.ReceiverStatus
import app.selremex.RoleEvent
import app.selremex.SelreMexEmailAction
import app.selremex.SelreMexViaEmailViewState
import base.viewmodel.error.BaseViewModel
import mvi.StateStatus
import mvi.ViewEffect
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.usecase.analytics.share.OnSelreMexPermissionChangeFailUseCase
import com.quarolia.domain.usecase.analytics.share.OnSelreMexPermissionChangeSuccessUseCase
import com.quarolia.domain.usecase.analytics.share.SendManageLeaveLockerEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendUserCountPerTimeEventUseCase
import com.quarolia.domain.usecase.role.ChangeReceiverRoleUseCase
import com.quarolia.domain.usecase.share.DeleteGroupShareUseCase
import com.quarolia.domain.usecase.share.DeleteShareUseCase
import com.quarolia.domain.usecase.share.LeaveShareUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

class SelreMexViaEmailViewModel internal constructor(
    internal val deleteShareUseCase: DeleteShareUseCase = DeleteShareUseCase(),
    internal val deleteGroupShareUseCase: DeleteGroupShareUseCase = DeleteGroupShareUseCase(),
    private val sendUserCountPerTimeEventUseCase: SendUserCountPerTimeEventUseCase = SendUserCountPerTimeEventUseCase(),
    internal val leaveShareUseCase: LeaveShareUseCase = LeaveShareUseCase(),
    internal val sendManageLeaveLockerEventUseCase: SendManageLeaveLockerEventUseCase = SendManageLeaveLockerEventUseCase(),
    private val lockerStateHandler: LockerRepository,
    private val currentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    internal val changeReceiverRoleUseCase: ChangeReceiverRoleUseCase,
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase = IsFeatureToggleEnabledUseCase(),
    internal val onSelreMexPermissionChangeSuccessUseCase: OnSelreMexPermissionChangeSuccessUseCase,
    internal val onSelreMexPermissionChangeFailUseCase: OnSelreMexPermissionChangeFailUseCase,
) : BaseViewModel<SelreMexViaEmailViewState, SelreMexEmailAction>(),
    LockerRepository by lockerStateHandler {

    /**
     * Sends the RefreshLockers effect with closeActivity set to true before setting the status
     * back to ReceiverStatus.Idle.
     */
    fun resetShareProgress() {
        sendEvent(RoleEvent.RefreshLockers(closeActivity = true))
        setState(state.copy(stateStatus = ReceiverStatus.Idle))
    }

    /**
     * Forwards any ViewEffect to sendEffect. In this class it carries the RoleEvent effects.
     */
    fun sendEvent(event: ViewEffect) = sendEffect(event)

    fun process(action: SelreMexEmailAction) {
        when (action) {
            is SelreMexEmailAction.Initialize -> {
                launch {
                    // The current user is read inside the coroutine. The state is then replaced
                    // outright, so any status or locker held before Initialize is discarded, and
                    // the editor-role toggle is read again.
                    val isUserB2B = currentUserUseCase().isBusinessUser
                    setState(
                        SelreMexViaEmailViewState(
                            stateStatus = ReceiverStatus.Idle,
                            selectedLocker = action.selectedLocker,
                            isUserB2B = isUserB2B,
                            isEditorRoleEnabled = isFeatureToggleEnabledUseCase(FeatureToggle.EDITOR_ROLE),
                            rootFolderItem = action.rootFolderItem,
                        )
                    )
                }
            }

            is SelreMexEmailAction.RemoveShare -> {
                // Both branches set the status to Idle first. Whether the receiver came from a
                // group decides which coroutine object runs.
                if (action.receiver.isFromGroup()) {
                    setState(state.copy(stateStatus = StateStatus.Idle))
                    launch {
                        DeleteGroupShareCoroutine(
                            this@SelreMexViaEmailViewModel,
                            action.receiver,
                            action.lockerItem,
                        ).invoke()
                    }
                } else {
                    setState(state.copy(stateStatus = StateStatus.Idle))
                    launch {
                        DeleteShareCoroutine(
                            this@SelreMexViaEmailViewModel,
                            action.receiver,
                            action.lockerItem,
                        ).invoke()
                    }
                }
            }

            is SelreMexEmailAction.SendCountEvent -> {
                sendUserCountPerTimeEventUseCase(action.count)
            }

            is SelreMexEmailAction.RefreshLocker -> {
                // A null lockerId matches any locker. For example, with selected locker id 7, a
                // lockerId of null or 7 triggers a refresh, while 8 is ignored.
                if (action.lockerId == null || action.lockerId == state.selectedLocker?.id) {
                    refreshLocker()
                }
            }

            is SelreMexEmailAction.LeaveSharedLocker -> {
                setState(state.copy(stateStatus = StateStatus.Idle))
                launch {
                    HandleLeaveSharedLockerCoroutine(
                        this@SelreMexViaEmailViewModel,
                        action.analyticsLabel,
                        action.itemId,
                        action.identityKeyId,
                    ).invoke()
                }
            }

            is SelreMexEmailAction.CloseLocker -> {
                // Uses the same matching rule as RefreshLocker. The share flow is reset, closing
                // the activity, only when the selected locker has no group key, so group lockers
                // stay open.
                if (action.lockerId == null || action.lockerId == state.selectedLocker?.id) {
                    if (state.selectedLocker?.groupKey == null) {
                        resetShareProgress()
                    }
                }
            }

            is SelreMexEmailAction.RoleChanged -> {
                // The receiver is shown in its new role right away, before the change runs: EDITOR
                // sets isUserEditor to true and any other role sets it to false. The coroutine
                // still receives the original receiver together with the requested role.
                sendEvent(RoleEvent.ChangeRoleBegin)
                val isEditor = action.role == RoleType.EDITOR
                val newReceiver = action.receiver.copy(isUserEditor = isEditor, isLoading = true)
                setState(state.copy(stateStatus = ReceiverStatus.ReceiverLoading(newReceiver)))

                launch {
                    ChangeReceiverRoleCoroutine(
                        this@SelreMexViaEmailViewModel,
                        action.receiver,
                        action.role,
                    ).invoke()
                }
            }
        }
    }

    /**
     * The latest SharedViewState used for locker loading. It is assigned in init, and both
     * refreshLocker and the listener overwrite it.
     */
    private var lockerState: SharedViewState
    /**
     * Stores each loaded SharedViewState and copies only its selected locker and root folder into
     * the view state, leaving the status unchanged.
     */
    private val lockerStateListener: (SharedViewState) -> Unit = {
        lockerState = it

        setState(
            state.copy(
                selectedLocker = it.selectedLocker,
                rootFolderItem = it.rootFolderItem,
            )
        )
    }

    /**
     * Runs after the property initializers above. It gives lockerState its first value before any
     * refresh or listener call can read it.
     */
    init {
        setState(SelreMexViaEmailViewState(stateStatus = StateStatus.Initial))
        lockerState = SharedViewState(stateStatus = StateStatus.Initial)
        // Sets the toggle on the current state object directly rather than through setState.
        state.isEditorRoleEnabled = isFeatureToggleEnabledUseCase(FeatureToggle.EDITOR_ROLE)
    }

    fun refreshLocker(
        onRefreshDone: () -> Unit = EmptyCallback,
    ) {
        // Keeps a ReceiverLoading status so a receiver whose role is changing stays marked as
        // loading during the refresh; any other status becomes Idle.
        if (state.stateStatus !is ReceiverStatus.ReceiverLoading) {
            setState(state.copy(stateStatus = StateStatus.Idle))
        }
        launch {
            // refresh selected locker
            lockerState = lockerState.copy(
                stateStatus = state.stateStatus,
                lockers = state.selectedLocker?.let(::arrayListOf) ?: arrayListOf(),
                rootFolderItem = state.rootFolderItem,
                selectedFolder = state.selectedLocker,
                selectedLocker = state.selectedLocker,
            )
            // syncLocker gets a getter rather than a value, so it reads lockerState as it stands
            // at each call.
            if (state.selectedLocker?.groupKey != null) {
                // group lockers are synced, other lockers are reloaded
                syncLocker(lockerStateListener, { lockerState }, false)
            } else {
                // Non-group lockers are reloaded from the snapshot built above, and results arrive
                // through the same listener.
                loadLocker(
                    state = lockerState,
                    onLockerLoaded = lockerStateListener,
                )
            }
            // Runs after syncLocker or loadLocker returns.
            onRefreshDone()
            // Clears any ReceiverLoading status left in place by the guard at the top of this
            // method.
            setState(state.copy(stateStatus = ReceiverStatus.Idle))
            // Unlike resetShareProgress, this RefreshLockers effect keeps the activity open.
            sendEvent(RoleEvent.RefreshLockers(closeActivity = false))
        }
    }
}
