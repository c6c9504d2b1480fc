package locker

import app.locker.action.OperationsViewState
import app.locker.action.SharedViewState

/** The shared-lockers screen's names for the shared locker view model's state. */
typealias LockerViewState = SharedViewState

object LockerUiState {
    typealias Loaded = OperationsViewState.LoadedData
}

