/*
 * Keeps the auto-lock sheet's view state and passes the chosen timer to the use case that stores
 * it. This class sets the state only once, at creation.
 */
package app.settings

import base.viewmodel.error.BaseViewModel
import mvi.StateStatus
import app.settings2.AutoLockEvent
import app.settings2.AutoLockViewState
import com.quarolia.domain.usecase.autolock.SetAutoLockTimerUseCase

class AutoLockViewModel(
    private val setAutoLockTimerUseCase: SetAutoLockTimerUseCase = SetAutoLockTimerUseCase()
) : BaseViewModel<AutoLockViewState, AutoLockEvent>() {
    init {
        // The state starts as Initial before any timer event is handled.
        setState(AutoLockViewState(StateStatus.Initial))
    }

    /** Stores the sheet's chosen timer (milliseconds) as the auto-lock timer. */
    fun setAutoLockTimer(event: AutoLockEvent.ChangeAutoLockTimer) = setAutoLockTimerUseCase(event.timer)
}
