/*
 * Screen state holding a status plus short and long codes, empty by default.
 */
package biometric

import mvi.StateStatus
import mvi.ViewState

data class BiometricCodeViewState(
    val stateStatus: StateStatus,
    val smallCode: String = "",
    val longCode: String = "",
) : ViewState
