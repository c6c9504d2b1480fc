package state

import mvi.ViewState

/** The biometric error screen shows only what its argument tells, so its state holds nothing. */
data object BiometricConfirmationErrorViewState : ViewState
