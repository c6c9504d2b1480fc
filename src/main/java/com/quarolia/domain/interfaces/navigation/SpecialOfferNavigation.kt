/*
 * Lets the special offer lead to the subscription plan screen, its only route.
 */
package com.quarolia.domain.interfaces.navigation

interface SpecialOfferNavigation {
    fun navigateToSubscriptionPlan()
}
