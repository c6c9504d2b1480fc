/*
 * Contract for a suspending logout that reports progress through a state callback.
 */
package app.logout

import app.initialization.InitializationViewState

interface LogoutManager {
    suspend fun logout(
        postState: (InitializationViewState) -> Unit,
        currentState: InitializationViewState
    )
}
