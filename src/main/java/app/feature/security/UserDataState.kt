/*
 * Status values marking user data as fetched, or the lock as unlocked.
 */
package app.feature.security

import mvi.StateStatus

sealed class UserDataState : StateStatus {
    data object FetchedUserData : UserDataState()
    data object Unlocked : UserDataState()
}
