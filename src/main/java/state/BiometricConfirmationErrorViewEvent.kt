package state

/** Events of the biometric error screen; it sends none (its one button navigates home itself). */
sealed interface BiometricConfirmationErrorViewEvent
