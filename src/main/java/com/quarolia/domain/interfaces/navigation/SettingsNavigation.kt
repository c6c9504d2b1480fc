/*
 * Lists the routes out of settings: home, subscription plans, the auto-lock sheet with its timer,
 * and app-rate feedback.
 */
package com.quarolia.domain.interfaces.navigation

interface SettingsNavigation {
    fun navigateHome()
    fun navigateToSubscriptionPlans()
    fun navigateToAutoLockActionSheet(timer: Long)
    fun navigateToAppRateFeedbackDialog()
}
