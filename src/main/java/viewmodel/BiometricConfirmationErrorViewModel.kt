package viewmodel

import base.viewmodel.error.BaseViewModel
import state.BiometricConfirmationErrorViewEvent
import state.BiometricConfirmationErrorViewState

/** View model of the biometric error screen, which renders no state and no effects. */
class BiometricConfirmationErrorViewModel :
    BaseViewModel<BiometricConfirmationErrorViewState, BiometricConfirmationErrorViewEvent>(BiometricConfirmationErrorViewState)
