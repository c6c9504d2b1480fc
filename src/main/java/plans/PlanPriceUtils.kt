package plans

import com.quarolia.domain.model.plans.Plan

object PlanPriceUtils {
    private const val MONTH_DAYS = 30f

    /** The plan's cost spread over its period, per month of 30 days. */
    fun pricePerMonth(plan: Plan): Float = plan.cost / (plan.frequencyInterval * plan.frequencyDays()) * MONTH_DAYS
}
