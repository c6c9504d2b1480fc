package mvi

import com.quarolia.domain.errors.ErrorType

/**
 * One-shot effects from a view model to its screen; screens add their own, the shared ones are here.
 */
interface ViewEffect {

    /** An error the screen shows once. */
    data class ShowError(val type: ErrorType) : ViewEffect

    /** A password or key that failed to unlock the identity. */
    data class ShowUnlockError(val type: ErrorType) : ViewEffect

    /** The session ended: the screen signs the user out. */
    data object SessionExpired : ViewEffect

    companion object {
        /** The shared-lockers screen's name for [SessionExpired]. */
        val ForceLogout get() = SessionExpired
    }
}
