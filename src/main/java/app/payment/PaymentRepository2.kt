/*
 * Suspending contract that confirms a payment from its id and token.
 */
package app.payment

import com.quarolia.domain.model.plans.PaymentConfirmation

interface PaymentRepository2 {
  suspend fun confirmPayment(paymentId: String, token: String): PaymentConfirmation
}
