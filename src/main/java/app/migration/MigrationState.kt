/*
 * Migration state as a StateStatus; UserData carries the user's email.
 */
package app.migration

import mvi.StateStatus

sealed class MigrationState : StateStatus {

    data class UserData(
        val email: String
    ) : MigrationState()
}
