/*
 * Turns a billing result into a view-model action: a canceled purchase flow turns on the loading
 * state and closes the screen, and any other code dismisses it.
 */
package app.subscriptions

import app.subscription.billing.SubscriptionAction
import app.subscription.views.setLoading
import com.android.billingclient.api.BillingResult
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment

internal class BillingResultHandler(private val b: FragmentSubscriptionPlansBinding,private val f: SubscriptionPlansFragment) : Function1<BillingResult, Unit> {
    override fun invoke(result: BillingResult) {
        // Response code 1 means the user canceled the purchase flow
        if (result.responseCode == 1) {
            setLoading(this.b, true)
            this.f.viewModel.process(SubscriptionAction.Close)
        } else {
            // Success and every error code other than 1 end up here alike.
            this.f.viewModel.process(SubscriptionAction.Dismiss)
        }
    }
}
