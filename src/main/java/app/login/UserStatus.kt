/*
 * Splash statuses: three name a missing identity, organization keys or keychain; two give login
 * state.
 */
package app.login

import mvi.StateStatus

sealed class UserStatus: StateStatus {
    data object EmptyIdentity : UserStatus()
    data object EmptyOrganizationKeys : UserStatus()
    data object EmptyKeychain : UserStatus()
    data object UserLoggedIn : UserStatus()
    data object UserNotLoggedIn : UserStatus()
}
