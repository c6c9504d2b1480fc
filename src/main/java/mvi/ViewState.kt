package mvi

/**
 * Marker for the persistent state a screen renders; each screen's state is a data class with its
 * own `stateStatus`.
 */
interface ViewState
