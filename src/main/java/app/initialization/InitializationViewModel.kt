/*
 * Holds the app-wide session state for initialization, auto-lock and menu data, and turns each
 * AutoLockCommand into a use-case call, a state change or a one-off effect. The constructor sets
 * the loaded auto-lock timer as the first state and starts the observers, and process() then
 * handles incoming commands. startAutoLock keeps one countdown job at a time in autoLockJob; when
 * the countdown finishes it sends MenuEvent.UserLocked. Logout and quota work come from the
 * delegated LogoutManager, QuotaHandler and MenuHandler, and the coroutine objects are handed this
 * view model so they can use its use cases and emit effects.
 */
package app.initialization

import androidx.lifecycle.viewModelScope
import app.logout.LogoutManager
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.interfaces.MenuHandler
import com.quarolia.domain.interfaces.QuotaHandler
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.ShowRootUseCase
import com.quarolia.domain.usecase.analytics.managesettings.SendAdminPanelButtonClickEventUseCase
import com.quarolia.domain.usecase.analytics.managesettings.SendOrganizationStorageInfoClickEventUseCase
import com.quarolia.domain.usecase.autolock.EnableAutoLockUseCase
import com.quarolia.domain.usecase.autolock.GetAutoLockTimerUseCase
import com.quarolia.domain.usecase.autolock.IsAutoLockEnabledUseCase
import com.quarolia.domain.usecase.autolock.IsAutoLockExecutedUseCase
import com.quarolia.domain.usecase.autolock.RegisterAutoLockExecutionUseCase
import com.quarolia.domain.usecase.notifications.ObserveNotificationsDataUseCase
import com.quarolia.domain.usecase.plans.ConfirmSubscriptionUseCase
import com.quarolia.domain.usecase.settings.GetUpdateReminderUseCase
import com.quarolia.domain.usecase.settings.IncreaseAppStartCountUseCase
import com.quarolia.domain.usecase.settings.IsMFAProcessStartedUseCase
import com.quarolia.domain.usecase.settings.IsScreenCaptureEnabledUseCase
import com.quarolia.domain.usecase.settings.SetMFAProcessStartedUseCase
import com.quarolia.domain.usecase.settings.SetUpdateReminderUseCase
import com.quarolia.domain.usecase.sync.CancelAllSyncUseCase
import com.quarolia.domain.usecase.sync.StopOperationsUseCase
import com.quarolia.domain.usecase.toggle.CloseFeatureTogglesClientUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import mvi.ViewEffect

/**
 * Most use cases have defaults, but the sync, logout, MFA, stop-operations, auto-lock flag and
 * logging collaborators must be passed in. The interface methods of LogoutManager, QuotaHandler
 * and MenuHandler are forwarded to the injected instances, so callers can use this view model as
 * any of the three.
 */
class InitializationViewModel(
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val getAutoLockTimerUseCase: GetAutoLockTimerUseCase = GetAutoLockTimerUseCase(),
    private val showRootUseCase: ShowRootUseCase = ShowRootUseCase(),
    private val setUpdateReminderUseCase: SetUpdateReminderUseCase = SetUpdateReminderUseCase(),
    private val getUpdateReminderUseCase: GetUpdateReminderUseCase = GetUpdateReminderUseCase(),
    private val observeNotificationsDataUseCase: ObserveNotificationsDataUseCase = ObserveNotificationsDataUseCase(),
    private val confirmSubscriptionUseCase: ConfirmSubscriptionUseCase = ConfirmSubscriptionUseCase(),
    private val isScreenCaptureEnabledUseCase: IsScreenCaptureEnabledUseCase = IsScreenCaptureEnabledUseCase(),
    private val closeFeatureTogglesClientUseCase: CloseFeatureTogglesClientUseCase = CloseFeatureTogglesClientUseCase(),
    private val cancelAllSyncUseCase: CancelAllSyncUseCase,
    private val logoutManager: LogoutManager,
    private val increaseAppStartCountUseCase: IncreaseAppStartCountUseCase = IncreaseAppStartCountUseCase(),
    private val isUserLoggedUseCase: IsUserLoggedUseCase = IsUserLoggedUseCase(),
    private val isMFAProcessStartedUseCase: IsMFAProcessStartedUseCase,
    private val setMFAProcessStartedUseCase: SetMFAProcessStartedUseCase,
    val quotaHandler: QuotaHandler,
    val menuHandler: MenuHandler,
    private val sendOrganizationStorageInfoClickEventUseCase: SendOrganizationStorageInfoClickEventUseCase = SendOrganizationStorageInfoClickEventUseCase(),
    private val sendAdminPanelButtonClickEventUseCase: SendAdminPanelButtonClickEventUseCase = SendAdminPanelButtonClickEventUseCase(),
    private val stopOperationsUseCase: StopOperationsUseCase,
    private val registerAutoLockExecutionUseCase: RegisterAutoLockExecutionUseCase,
    private val isAutoLockExecutedUseCase: IsAutoLockExecutedUseCase,
    private val enableAutoLockUseCase: EnableAutoLockUseCase,
    private val isAutoLockEnabledUseCase: IsAutoLockEnabledUseCase,
    private val logger: LogHelper,
    private val syncStateListener: SyncStateListener,
) : BaseViewModel<InitializationViewState, AutoLockCommand>(),
    LogoutManager by logoutManager, QuotaHandler by quotaHandler,
    MenuHandler by menuHandler {

    // Holds the countdown that is currently running. Each call to startAutoLock cancels and
    // replaces it, so there is never more than one pending lock.
    private var autoLockJob: Job? = null

    // Lets the logout manager push new view states into this view model
    private val stateReducer: (InitializationViewState) -> Unit = {
        setState(it)
    }

    var pendingValue: String = ""

    companion object {}

    fun runCoroutine(block: suspend CoroutineScope.() -> Unit) = launch(block)

    fun sendAction(effect: ViewEffect) = sendEffect(effect)

    fun sendEvent(effect: ViewEffect) = sendEffect(effect)

    suspend fun confirmSubscription(receipt: String, provider: String) = confirmSubscriptionUseCase(receipt, provider)

    suspend fun getLocalCurrentUser() = getLocalCurrentUserUseCase()

    suspend fun stopOperations(onlyPending: Boolean) = stopOperationsUseCase(onlyPending)

    /** The sync running in the foreground, if any. */
    var syncJob: Job? = null

    // Subscribers only see non-null states. Because init sets a state right away, a new collector
    // gets the loaded timer state at once.
    val stateFlow get() = viewState.filterNotNull()

    val effectFlow get() = effect

    // Exposes the use case itself rather than its result, so callers invoke it and read it
    // themselves.
    val rootWarning get() = showRootUseCase

    fun processEvent(event: AutoLockCommand) = process(event)

    // Passes true for the navigable check, so only the stored enabled setting decides whether a
    // countdown starts.
    fun startAutoLockTimer() = startAutoLock(true)

    fun isScreenCaptureEnabled() = isScreenCaptureEnabledUseCase()

    fun isMFAProcessStarted() = isMFAProcessStartedUseCase()

    fun updateReminder() = getUpdateReminderUseCase()

    init {
        // Each launch counts towards the rating prompt (SettingsRepository.isFeedbackFormReady).
        increaseAppStartCountUseCase()
        // Puts the stored timer into the state before anything else runs. startAutoLock only
        // counts down while stateStatus is LoadedTimer, and stateFlow would emit nothing until a
        // state exists.
        val timer = AuthState.LoadedTimer(getAutoLockTimerUseCase())
        setState(InitializationViewState(stateStatus = timer))
        // collectLatest drops the handling of an older auto-lock sync value as soon as a newer one
        // arrives, so only the latest value is fully processed.
        runCoroutine { syncStateListener.observeAutoLock().collectLatest(OnlineStateCollector(this@InitializationViewModel)) }
        if (isUserLoggedUseCase()) {
            // Runs only when a user is logged in at construction time. A later login does not
            // trigger it from here.
            runCoroutine(UpdateUserEmailCoroutine(this))
        }
    }

    fun process(viewEvent: AutoLockCommand) {
        when (viewEvent) {
            is AutoLockCommand.NetworkLost -> runCoroutine { cancelAllSyncUseCase() }
            is AutoLockCommand.SetUpdateReminder -> setUpdateReminderUseCase.invoke(viewEvent.timestamp)
            is AutoLockCommand.ShowRootDialog -> showRootUseCase(viewEvent.canShowDialog)
            is AutoLockCommand.ChangeAutoLockTimer -> setState(
                this.state.copy(
                    stateStatus = AuthState.LoadedTimer(viewEvent.timer)
                )
            )

            is AutoLockCommand.UserInteraction -> startAutoLock(viewEvent.isScreenNavigable)
            is AutoLockCommand.ConfirmSubscription -> viewEvent.receipts.forEach {
                // Starts one independent coroutine for each receipt, and each one also receives
                // the whole command. If one receipt fails or is slow, the others still run.
                runCoroutine(ConfirmSubscriptionCoroutine(this, it, viewEvent))
            }

            is AutoLockCommand.ObserveNotifications -> runCoroutine {
                // A new value cancels the handling of the previous one, so a burst of notification
                // updates ends with the newest one.
                observeNotificationsDataUseCase().collectLatest(UnreadNotificationsCoroutine(this@InitializationViewModel))
            }

            is AutoLockCommand.Logout -> runCoroutine {
                logger.i("[Action] Running logout...")
                logger.i("[Action] Cancelling all operations.")
                // Runs in GlobalScope, not in the view model's scope, so clearing the view model
                // during logout does not cancel the stop. The next line does not wait for the stop
                // to finish before logout begins.
                GlobalScope.launch(block = StopOperationsCoroutine(this@InitializationViewModel))
                logoutManager.logout(stateReducer, state)
            }

            is AutoLockCommand.ResetTimer -> setState(
                this.state.copy(
                    stateStatus = AuthState.LoadedTimer(getAutoLockTimerUseCase())
                )
            )

            is AutoLockCommand.CleanResources -> closeFeatureTogglesClientUseCase()
            is AutoLockCommand.SetMFAProcessFinished -> setMFAProcessStartedUseCase(false)
            is AutoLockCommand.RefreshQuotaAction -> runCoroutine {
                // The user and quota lookups start together and run at the same time. Quota is
                // awaited first and the user second, so the event goes out only after both have
                // finished.
                val getUserAction = async(block = CurrentUserCoroutine(this@InitializationViewModel))
                val quotaDataAction = async(block = QuotaDataCoroutine(this@InitializationViewModel))

                // The quota result is split into two parts. The second part feeds
                // isQuotaFreeMonthly.
                quotaDataAction.await().also { (quota, isSystemManaged) ->
                    sendAction(
                        MenuEvent.RefreshQuota(
                            quota = quota,
                            isQuotaFreeMonthly = isSystemManaged,
                            currentUser = getUserAction.await()
                        )
                    )
                }
            }

            is AutoLockCommand.RefreshMenuDataAction -> runCoroutine {
                // The menu data is awaited right away, so the event carries the finished data.
                val menuDataAction = async(block = MenuDataCoroutine(this@InitializationViewModel))

                sendAction(
                    MenuEvent.RefreshMenuData(
                        menuData = menuDataAction.await()
                    )
                )
            }

            is AutoLockCommand.TrackOrganizationStorageInfoClick -> sendOrganizationStorageInfoClickEventUseCase()
            is AutoLockCommand.TrackAdminPanelClick -> sendAdminPanelButtonClickEventUseCase()
            is AutoLockCommand.CleanPendingBackgroundOperations -> runCoroutine {
                logger.i("Application Locked: Cancelling pending operations.")
                // Passes true for onlyPending, so a lock cancels only pending work. Logout and the
                // kill path use StopOperationsCoroutine instead.
                stopOperationsUseCase(true)
            }

            is AutoLockCommand.CleanBackgroundOperations -> {
                // If the background event comes from an auto-lock, the flag is reset to false and
                // operations are left running. Any other background event is treated as the app
                // being killed and stops all operations.
                if (isAutoLockExecutedUseCase()) {
                    registerAutoLockExecutionUseCase(false)
                } else {
                    logger.i("Application killed: Cancelling all operations.")
                    GlobalScope.launch(block = StopOperationsCoroutine(this))
                }
            }

            is AutoLockCommand.EnableAutoLock -> {
                enableAutoLockUseCase(true)
                startAutoLock(true)
            }

            is AutoLockCommand.DisableAutoLock -> {
                // Cancelling first stops a countdown that is already waiting from sending
                // UserLocked. The recheck inside the job also guards this case.
                autoLockJob?.cancel()
                enableAutoLockUseCase(false)
            }
        }
    }

    // Called on each user interaction, so every interaction restarts the full wait. For example,
    // an interaction partway through a countdown cancels it and begins a new wait of the whole
    // timer.
    fun startAutoLock(isScreenNavigable: Boolean) {
        // The cancel runs even when no new countdown starts. Moving to a non-navigable screen or
        // disabling the lock therefore clears any pending lock.
        autoLockJob?.cancel()

        // Both conditions must hold. If auto-lock is off or the screen cannot be navigated, the
        // view model stays without a countdown.
        if (isAutoLockEnabledUseCase() && isScreenNavigable) {
            autoLockJob = viewModelScope.launch {
                // The wait length comes from the use case, not from the timer stored in state. The
                // state is used only to decide whether to count down at all.
                if (state.stateStatus is AuthState.LoadedTimer) {
                    delay(getAutoLockTimerUseCase())
                    // The setting is checked again after the wait, because auto-lock may have been
                    // disabled while the job was waiting.
                    if (isAutoLockEnabledUseCase()) {
                        sendAction(MenuEvent.UserLocked)
                    }
                }
            }
        }
    }
}
