package mvi

/** The names the locker screens read a status under: a screen that starts fresh, loading, failed. */
object UiState {
    typealias Idle = StateStatus.Initial
    typealias Loading = StateStatus.Loading
    typealias Failure = StateStatus.Failure
}

