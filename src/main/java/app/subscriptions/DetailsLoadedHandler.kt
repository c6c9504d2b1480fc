/*
 * Once store details arrive, rebuilds the plan lists on the fragment's view-lifecycle scope. Each
 * plan from the state is paired with the details whose sku equals its identifier, taking their
 * price and currency. The merged list is split with the special plan id by the annual and monthly
 * predicates into the adapter's visiblePlans and plans lists. The adapter then shows the list for
 * its current period, and both bindings switch to the plan view.
 */
package app.subscriptions

import androidx.lifecycle.lifecycleScope
import app.subscription.billing.SubscriptionPlansState
import app.subscription.views.showPlans
import com.android.billingclient.api.SkuDetails
import com.quarolia.domain.model.plans.SubscriptionPlan
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment
import kotlinx.coroutines.launch
import ui.subscriptions.IsAnnualPlanPredicate
import ui.subscriptions.IsMonthlyPlanPredicate
import ui.subscriptions.SubscriptionPeriod

internal class DetailsLoadedHandler(private val f: SubscriptionPlansFragment,private val s: SubscriptionPlansState,private val c: FragmentSubscriptionPlansBinding) : Function1<List<SkuDetails>, Unit> {
    override fun invoke(details: List<SkuDetails>) {
        // Launching on the view lifecycle ties this work to the fragment's view, so it is
        // cancelled when that view is destroyed.
        this.f.viewLifecycleOwner.lifecycleScope.launch {
            var plans = s.plans
            var allPlans = mutableListOf<SubscriptionPlan>()
            // Plans without matching store details are left out
            for (subscriptionPlan in plans) {
                // If several details share a sku, only the first one is used.
                var skuDetails = details.firstOrNull {
                    it.sku == subscriptionPlan.identifier
                }
                var subscriptionPlan2 = skuDetails?.run {
                    val price = this.price
                    val currency = this.priceCurrencyCode
                    SubscriptionPlan(subscriptionPlan, price, currency, false)
                }
                if (subscriptionPlan2 != null) {
                    allPlans.add(subscriptionPlan2)
                }
            }
            this@DetailsLoadedHandler.f.plansAdapter.apply {
                var specialPlanId = this@DetailsLoadedHandler.s.specialPlanId
                visiblePlans.clear()
                var visiblePlans2 = this.visiblePlans
                var filterPlans2 = this.filterPlans(allPlans, specialPlanId, IsAnnualPlanPredicate())
                visiblePlans2.addAll(filterPlans2)
                this.plans.clear()
                var plans = this.plans
                var filterPlans = this.filterPlans(allPlans, specialPlanId, IsMonthlyPlanPredicate())
                plans.addAll(filterPlans)
                // Any period other than MONTHLY becomes ANNUAL and gets the annual list.
                if (this.selectedPeriod == SubscriptionPeriod.MONTHLY) {
                    this.selectedPeriod = SubscriptionPeriod.MONTHLY
                    this.updatePlans(plans)
                } else {
                    this.selectedPeriod = SubscriptionPeriod.ANNUAL
                    this.updatePlans(visiblePlans)
                }
            }
            // The !! throws if the fragment's binding is already null when this coroutine runs.
            showPlans(this@DetailsLoadedHandler.f.binding!!)
            showPlans(this@DetailsLoadedHandler.c)
        }
    }
}
