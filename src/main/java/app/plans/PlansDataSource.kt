/*
 * Contract for fetching the plan list inside a suspending call.
 */
package app.plans

import com.quarolia.domain.model.plans.Plan

interface PlansDataSource {
    suspend fun getPlans(): List<Plan>
}
