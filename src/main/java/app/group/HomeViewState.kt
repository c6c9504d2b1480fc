package app.group

import com.quarolia.domain.model.identity.Identity
import mvi.StateStatus
import mvi.ViewState

/**
 * HomeViewModel's state: its status, and the identity fetched when biometrics are turned on.
 */
data class HomeViewState(
    val stateStatus: StateStatus,
    val identity: Identity? = null,
) : ViewState {
    val uiState get() = stateStatus
}
