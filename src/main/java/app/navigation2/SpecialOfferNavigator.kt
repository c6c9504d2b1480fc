/*
 * Sends the user from the special offer flow to the purchase screen through a raw R.id action on
 * the shared AppNavigator.
 */
package app.navigation2

import app.R
import navigator.AppNavigator
import com.quarolia.domain.interfaces.navigation.SpecialOfferNavigation

/**
 *  Navigator purchase navigation
 */
class SpecialOfferNavigator(private val appNavigator: AppNavigator) : SpecialOfferNavigation {

    override fun navigateToSubscriptionPlan() {
        appNavigator.navigate(action = R.id.toPurchaseFragment)
    }
}
