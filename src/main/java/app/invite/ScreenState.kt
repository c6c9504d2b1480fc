/*
 * Lists the four statuses the invitation screen can hold, as implementations of the mvi
 * StateStatus.
 */
package app.invite

import mvi.StateStatus

sealed class ScreenState : StateStatus {
    object ErrorState : ScreenState()
    object ContentState : ScreenState()
    object LoadingState : ScreenState()
    object LoggedOutState : ScreenState()
}
