/*
 * True for annual plans; passed to filterPlans to build the annual list.
 */
package ui.subscriptions

import com.quarolia.domain.model.plans.SubscriptionPlan

object IsAnnualPlanPredicate : (SubscriptionPlan) -> Boolean {

    override fun invoke(p1: SubscriptionPlan): Boolean = p1.plan.isAnnual
}
