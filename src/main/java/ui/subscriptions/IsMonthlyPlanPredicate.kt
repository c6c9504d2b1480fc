/*
 * True for every non-annual plan, so each plan matches exactly one predicate.
 */
package ui.subscriptions

import com.quarolia.domain.model.plans.SubscriptionPlan

object IsMonthlyPlanPredicate : (SubscriptionPlan) -> Boolean {

    override fun invoke(p1: SubscriptionPlan): Boolean = !p1.plan.isAnnual
}
