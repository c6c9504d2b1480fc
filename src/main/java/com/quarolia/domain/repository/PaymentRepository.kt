/*
 * Declares one suspending plan-subscription confirmation from a receipt and a provider string.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.plans.PaymentConfirmation

interface PaymentRepository {
    suspend fun confirmPlanSubscription(receipt: String, provider: String): PaymentConfirmation
}
