package mvi

import com.quarolia.domain.errors.ErrorType

/**
 * Where a screen's state stands; screens add their own statuses, the shared ones are here.
 */
interface StateStatus {
    data object Initial : StateStatus
    data object Default : StateStatus
    data object Idle : StateStatus
    data object Loading : StateStatus
    data object Success : StateStatus

    /** Failed, with the kind of error when known. */
    data class Failure(val type: ErrorType? = null) : StateStatus
}
