package app.migration

import viewmodel.StateStatus

sealed class MigrationState : StateStatus {

    /**
     * Carries the user's email; it is the only MigrationState variant shown.
     */
    data class UserData(
        val email: String
    ) : MigrationState()
}
