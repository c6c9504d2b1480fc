/*
 * Declares one suspending fetch that returns the list of Plan values.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.plans.Plan

interface PlansRepository {
    suspend fun getPlans(): List<Plan>
}
