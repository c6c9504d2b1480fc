/*
 * A one-off login effect, sent as an MVI ViewEffect rather than kept as state.
 */
package app.login

import mvi.ViewEffect

sealed class ConnectionState: ViewEffect {
    data object StartMessageConnection : ConnectionState()
}
