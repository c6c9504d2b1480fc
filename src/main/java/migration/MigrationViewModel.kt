/*
 * Drives the migration screen. It starts in an Initial status and turns each view event into
 * either a state update or an effect naming the migration step to show. Use cases come from
 * constructor defaults, while the logger is pulled lazily from Koin. StartedEvent loads the stored
 * user and publishes its email. StoppedEvent logs out inside launch and moves to the in-progress
 * step. CancelledEvent and RetryEvent run their calls directly before sending their effects.
 */
package migration

import app.migration.MigrationEvent
import app.migration.MigrationState
import app.migration.MigrationStep
import app.migration.MigrationViewState
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.analytics.migration.SendReloadAppEventUseCase
import com.quarolia.domain.usecase.migration.MigrationCheckUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import mvi.StateStatus

class MigrationViewModel(
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val reloadAppUseCase: SendReloadAppEventUseCase = SendReloadAppEventUseCase(),
    private val migrationCheckUseCase: MigrationCheckUseCase = MigrationCheckUseCase(),
    private val logoutUseCase: LogoutUseCase = LogoutUseCase()
) : BaseViewModel<MigrationViewState, MigrationEvent>(), KoinComponent {

    /**
     * Resolved from Koin on first use rather than passed in, so Koin must be running by the first
     * StoppedEvent.
     */
    private val logHelper: LogHelper by inject()

    init {
        setState(
            MigrationViewState(
                stateStatus = StateStatus.Initial
            )
        )
    }

    fun onViewEvent(viewEvent: MigrationEvent) {
        when (viewEvent) {
            is MigrationEvent.StartedEvent -> launch {
                // The state is read before the user lookup, so the copy rebuilds from whatever
                // state was current when the block started.
                val viewState = getState()
                val clientDetails = getLocalCurrentUserUseCase()
                setState(viewState.copy(stateStatus = MigrationState.UserData(email = clientDetails.email)))
            }
            is MigrationEvent.StoppedEvent -> {
                launch {
                    logHelper.i(message = "Logout from migration screen")
                    logoutUseCase()
                }
                // This effect is sent without waiting for the launched logout to finish.
                sendEffect(MigrationStep.InProgressStep)
            }
            is MigrationEvent.CancelledEvent -> {
                reloadAppUseCase()
                sendEffect(MigrationStep.CompletedStep)
            }
            MigrationEvent.RetryEvent -> {
                // Clears the check flag before the screen goes back to the initial step.
                migrationCheckUseCase.needToCheck(false)
                sendEffect(MigrationStep.InitialStep)
            }
            // The screen's downloads and requests (recovery key, lockers, profile) have no work here.
            MigrationEvent.RecoveryKeyLoadEvent, MigrationEvent.RequestRecoveryKeyEvent,
            MigrationEvent.LockersLoadEvent, MigrationEvent.RequestProfileEvent -> Unit
        }
    }
}
