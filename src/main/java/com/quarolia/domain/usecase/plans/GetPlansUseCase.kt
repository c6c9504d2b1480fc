/*
 * Returns the plan list straight from the Koin-injected PlansRepository, adding no filtering,
 * sorting or caching.
 */
package com.quarolia.domain.usecase.plans

import com.quarolia.domain.model.plans.Plan
import com.quarolia.domain.repository.PlansRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetPlansUseCase : KoinComponent {
    private val plansRepository: PlansRepository by inject()

    suspend operator fun invoke(): List<Plan> {
        return plansRepository.getPlans()
    }
}
