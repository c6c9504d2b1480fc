package biometric

import ui.StateStatus
import ui.ViewState

/**
 * Both codes default to empty until a code is loaded.
 */
data class BiometricCodeViewState(
    val stateStatus: StateStatus,
    val smallCode: String = "",
    val longCode: String = "",
) : ViewState
