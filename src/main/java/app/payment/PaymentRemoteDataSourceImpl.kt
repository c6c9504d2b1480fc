/*
 * Confirms a payment by sending a creation request to the payment API and mapping the response's
 * id, status and errors into a domain PaymentConfirmation.
 */
package app.payment

import com.quarolia.domain.model.plans.PaymentConfirmation
import com.quarolia.domain.model.plans.PaymentError
import com.quarolia.feature_subscriptions.data.remote.request.payment.PaymentCreationRequest
import coroutines.CoroutineRunner
import paymentapi.PaymentApi

class PaymentRemoteDataSourceImpl(val api: PaymentApi) : PaymentRepository2 {
  override suspend fun confirmPayment(paymentId: String, token: String): PaymentConfirmation {
    return CoroutineRunner.execute {
      // The request takes the two arguments in reverse order.
      val request = PaymentCreationRequest(token, paymentId)
      // The API version is fixed to "v1" on every call.
      val response = api.createPayment(request, "v1")
      val id = response.payment.id
      val status = response.payment.status
      // Each API error becomes one PaymentError with the same code and message, and an empty error
      // list gives an empty list, not null.
      PaymentConfirmation(
          id,
          status,
          response.payment.paymentErrors.map { PaymentError(it.code, it.message) }
      )
    }
  }
}
