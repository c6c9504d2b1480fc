/*
 * Forwards a purchase receipt and its provider name to the repository and returns the
 * PaymentConfirmation it produces, with no checks here.
 */
package com.quarolia.domain.usecase.plans

import com.quarolia.domain.model.plans.PaymentConfirmation
import com.quarolia.domain.repository.PaymentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConfirmSubscriptionUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so PaymentRepository must be registered before
     * invoke runs.
     */
    private val plansRepository: PaymentRepository by inject()

    suspend operator fun invoke(receipt: String, provider: String): PaymentConfirmation {
        return plansRepository.confirmPlanSubscription(receipt, provider)
    }
}
