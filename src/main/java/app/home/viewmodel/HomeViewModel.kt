/*
 * Drives the home screen in an MVI style. Screens pass HomeEvent values to process (or its onEvent
 * and sendEvent aliases), which either updates HomeViewState through setState or emits one-off
 * HomeAction effects through sendEffect or effectConsumer. Initialize starts special-offer, setup,
 * sync and modal checks as four separate coroutines, so none waits for another and their
 * completion order is not fixed. In checkForModals, new-user onboarding takes priority and
 * suppresses any feature modal. Failures become a Failure state through handleError, and the
 * chosen locker and folder are kept in the SavedStateHandle.
 */
package app.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.group.HomeAction
import app.group.HomeEvent
import app.group.HomeViewState
import base.viewmodel.error.BaseViewModel
import mvi.StateStatus
import com.quarolia.domain.analytics.interfaces.ClickType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.ErrorType
import com.quarolia.domain.errors.NetworkConnectionException
import com.quarolia.domain.errors.UnknownError
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.usecase.analytics.filemanagement.SendViewModeSelectionEventUseCase
import com.quarolia.domain.usecase.analytics.managesettings.SendAdminPanelButtonClickEventUseCase
import com.quarolia.domain.usecase.analytics.managesettings.SendOrganizationStorageInfoClickEventUseCase
import com.quarolia.domain.usecase.analytics.subscriptions.SendClickUpgradeButtonEventUseCase
import com.quarolia.domain.usecase.camera.GetSavedDataFromCameraUseCase
import com.quarolia.domain.usecase.camera.SaveDataFromCameraUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityValidatePasswordUseCase
import com.quarolia.domain.usecase.newfeature.NewFeatureEventUseCase
import com.quarolia.domain.usecase.newfeature.NewFeatureToggleUseCase
import com.quarolia.domain.usecase.nps.ShowNPSFeedbackFormUseCase
import com.quarolia.domain.usecase.onboarding.ShowNewUserOnboardingUseCase
import com.quarolia.domain.usecase.plans.GetPlansUseCase
import com.quarolia.domain.usecase.rating.IsFeedbackFormReadyUseCase
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.CanShowBiometricBannerUseCase
import com.quarolia.domain.usecase.settings.CanShowSpecialOfferUseCase
import com.quarolia.domain.usecase.settings.DisableSpecialOfferUseCase
import com.quarolia.domain.usecase.settings.UserListSettingsUseCase
import com.quarolia.domain.usecase.sync.ObserveSyncDataUseCase
import com.quarolia.domain.usecase.toggle.GetFeatureToggleValueUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserServices
import kotlinx.coroutines.delay
import com.quarolia.domain.interfaces.logs.ErrorMonitor
import org.koin.core.context.GlobalContext

/**
 * Most use cases have default instances, but the biometric, onboarding, camera, sync,
 * feature-toggle, saved-state and sync-listener dependencies must be passed in. Internal members
 * stay reachable from extension functions in this module, such as checkForModals.
 */
class HomeViewModel(
    internal val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val sendViewModeSelectionEventUseCase: SendViewModeSelectionEventUseCase = SendViewModeSelectionEventUseCase(),
    private val isFeedbackFormReadyUseCase: IsFeedbackFormReadyUseCase = IsFeedbackFormReadyUseCase(),
    internal val getPlansUseCase: GetPlansUseCase = GetPlansUseCase(),
    private val shouldShowNPSFeedbackFormUseCase: ShowNPSFeedbackFormUseCase = ShowNPSFeedbackFormUseCase(),
    internal val getRemoteCurrentUserServices: GetRemoteCurrentUserServices = GetRemoteCurrentUserServices(),
    internal val getFeatureToggleValueUseCase: GetFeatureToggleValueUseCase = GetFeatureToggleValueUseCase(),
    internal val canShowSpecialOfferUseCase: CanShowSpecialOfferUseCase = CanShowSpecialOfferUseCase(),
    internal val disableSpecialOfferUseCase: DisableSpecialOfferUseCase = DisableSpecialOfferUseCase(),
    private val canShowBiometricBannerUseCase: CanShowBiometricBannerUseCase = CanShowBiometricBannerUseCase(),
    internal val allowBiometricUseCase: AllowBiometricUseCase,
    internal val getRemoteIdentityUseCase: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    private val identityValidatePasswordUseCase: IdentityValidatePasswordUseCase = IdentityValidatePasswordUseCase(),
    private val sendClickUpgradeButtonEventUseCase: SendClickUpgradeButtonEventUseCase = SendClickUpgradeButtonEventUseCase(),
    private val sendAdminPanelButtonClickEventUseCase: SendAdminPanelButtonClickEventUseCase = SendAdminPanelButtonClickEventUseCase(),
    private val sendOrganizationStorageInfoClickEventUseCase: SendOrganizationStorageInfoClickEventUseCase = SendOrganizationStorageInfoClickEventUseCase(),
    private val userListSettingsUseCase: UserListSettingsUseCase = UserListSettingsUseCase(),
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase = GetLocalIdentityUseCase(),
    internal val getNewFeatureModalToggleUseCase: NewFeatureToggleUseCase = NewFeatureToggleUseCase(),
    internal val showNewUserOnboardingUseCase: ShowNewUserOnboardingUseCase,
    private val newFeatureEventUseCase: NewFeatureEventUseCase = NewFeatureEventUseCase(),
    private val savePictureFromCameraUseCase: SaveDataFromCameraUseCase,
    internal val getSavedPictureFromCameraUseCase: GetSavedDataFromCameraUseCase,
    internal val observeSyncDataUseCase: ObserveSyncDataUseCase,
    internal val isFeatureToggleUseCase: IsFeatureToggleEnabledUseCase,
    val savedStateHandle: SavedStateHandle,
    internal val syncStateListener: SyncStateListener,
) : BaseViewModel<HomeViewState, HomeEvent>() {
    // Starts as null and is exposed unchanged through toolbarState, so readers must handle the
    // null case.
    internal var syncDataStatus: SyncDataStatus? = null
    // Being lazy, the global Koin container is only queried on the first handleError call that has
    // a message. Koin must be started by then.
    private val errorMonitor = lazy { GlobalContext.get().get<ErrorMonitor>() }

    // Wraps sendEffect in a function value, so code outside the class body, such as
    // checkForModals, emits effects through the same path.
    internal val effectConsumer: (effect: HomeAction) -> Unit = { sendEffect(it) }

    init {
        // Sets the state to Initial before any event is processed, so setState { copy(...) } calls
        // always have a state to copy.
        setState(HomeViewState(StateStatus.Initial))
    }

    // Maps any throwable to a Failure state. A NetworkConnectionException becomes
    // CommonType.NetworkError, and every other type becomes UnknownError. All other fields of the
    // current state are kept by copy.
    fun handleError(error: Throwable) {
        // A throwable with a null message is not reported to the monitor, but it still sets the
        // Failure state below.
        error.message?.let { errorMonitor.value.notify(it) }
        val type: ErrorType = if (error is NetworkConnectionException) {
            CommonType.NetworkError
        } else {
            UnknownError
        }

        setState {
            copy(
                stateStatus = StateStatus.Failure(type),
            )
        }
    }

    fun process(viewEvent: HomeEvent) {
        when (viewEvent) {
            is HomeEvent.Initialize -> {
                // Each launch is independent: a failure or a long wait in one does not delay the
                // other three.
                launch { checkSpecialOffers() }
                launch { initialize() }
                launch { initializeSync() }
                launch { checkForModals() }
            }
            is HomeEvent.MoreClick -> sendEffect(HomeAction.MoreClicked(viewEvent.item))
            is HomeEvent.ChangeViewClick -> {
                // The settings are toggled first, and the returned value is the new view type.
                // That single value feeds both the analytics label and the effect.
                val viewType = userListSettingsUseCase.switchViewType()
                sendViewModeSelectionEventUseCase(
                    when (viewType) {
                        // For example, switching to LIST sends "list". Any other type, not only
                        // one named icons, is sent as "icons".
                        UserListSettings.ViewType.LIST -> "list"
                        else -> "icons"
                    }
                )
                // The effect carries the already-switched type, so the screen redraws in the mode
                // just stored.
                sendEffect(HomeAction.ChangeView(viewType))
            }
            is HomeEvent.StartBiometric -> launch { handleBiometricStart(viewEvent.enable) }
            is HomeEvent.FinalizeBiometric -> allowBiometricUseCase(true)
            is HomeEvent.NavigateToPlansScreenEvent -> {
                // Only the analytics event is sent here; no effect is emitted for this event.
                sendClickUpgradeButtonEventUseCase(ClickType.MENU)
            }
            is HomeEvent.AdminPanelEvent -> {
                sendAdminPanelButtonClickEventUseCase()
            }
            is HomeEvent.OrganizationStorageEvent -> {
                sendOrganizationStorageInfoClickEventUseCase()
            }
            is HomeEvent.CheckBiometricBanner -> {
                // The banner effect is always emitted, carrying true or false, so the screen
                // decides whether to show or hide it.
                sendEffect(HomeAction.BiometricBanner(canShowBiometricBannerUseCase()))
            }
            is HomeEvent.CheckFeedbackFormReady -> {
                // When the form is not ready, nothing is emitted.
                if (isFeedbackFormReadyUseCase()) {
                    effectConsumer(HomeAction.OpenRatingAppDialog)
                }
            }
            HomeEvent.CheckNPSForm -> {
                // The NPS check runs inside a coroutine. The dialog effect is emitted only when
                // the check returns true.
                launch {
                    if (shouldShowNPSFeedbackFormUseCase()) {
                        effectConsumer(HomeAction.OpenNPSFeedbackDialog)
                    }
                }
            }
            is HomeEvent.NewFeatureAction -> newFeatureEventUseCase(viewEvent.interaction)
            is HomeEvent.DelayedClearItemHighlight -> {
                launch {
                    // Each DelayedClearItemHighlight schedules its own clear after 3000 ms.
                    // Earlier timers are not cancelled, so two quick events produce two clear
                    // effects.
                    delay(3000L)
                    effectConsumer(HomeAction.ClearItemHighlight)
                }
            }
            is HomeEvent.SaveUploadFromCameraData -> {
                // Stores the camera uri and name through the use case.
                // getSavedPictureFromCameraUseCase is the matching reader.
                savePictureFromCameraUseCase(viewEvent.uri, viewEvent.name)
            }
            is HomeEvent.SavedStateRestored -> setState { copy(stateStatus = StateStatus.Idle) }
        }
    }

    // The screens send their events and read the list settings under these names.
    fun onEvent(viewEvent: HomeEvent) = process(viewEvent)
    // Same entry point as process; it exists only so callers can use this name.
    fun sendEvent(viewEvent: HomeEvent) = process(viewEvent)
    // Java callers see this function as currentHomeState, while Kotlin callers use currentState().
    @JvmName("currentHomeState")
    fun currentState() = getState()

    // Exposes the use case itself rather than a snapshot, so callers read the live settings and
    // can also change them.
    val listSettings: UserListSettingsUseCase get() = userListSettingsUseCase

    val toolbarState: SyncDataStatus? get() = syncDataStatus

    // Writes both values, nulls included, into the SavedStateHandle under fixed keys, so they
    // survive process recreation. Readers must use the same key strings.
    fun saveLockerAndFolder(lockerId: String?, folderPath: String?) {
        savedStateHandle["save_locker_id"] = lockerId
        savedStateHandle["save_folder_path"] = folderPath
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
