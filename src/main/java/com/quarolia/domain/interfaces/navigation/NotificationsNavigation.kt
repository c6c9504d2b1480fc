/*
 * Lists the screens reachable from notifications: the locker, subscription plans, settings, both
 * resets, trash and app-rate feedback.
 */
package com.quarolia.domain.interfaces.navigation

interface NotificationsNavigation {
    fun navigateToLocker()
    fun navigateToSubscriptionPlans()
    fun navigateToSettings()
    fun navigateToResetMasterPassword()
    fun navigateToResetRecoveryKey(toUpdate: Boolean)
    fun navigateToTrash()
    fun navigateToAppRateFeedbackDialog()
}
