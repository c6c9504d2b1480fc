/*
 * One-shot navigation effects for the security screens. Each one is a singleton without payload,
 * so a consumer can match it by type in a when expression.
 */
package app.feature.security

import mvi.ViewEffect

sealed class NavigationEffect : ViewEffect {
    data object StartMessageConnection : NavigationEffect()
    data object NavigateToLockersScreen : NavigationEffect()
    data object NavigateToOrganizationInvitationScreen : NavigationEffect()
    data object ShowAccountVerification : NavigationEffect()
    data object NavigateToResetMasterPassword : NavigationEffect()
    data object NavigateToLogin : NavigationEffect()
}
