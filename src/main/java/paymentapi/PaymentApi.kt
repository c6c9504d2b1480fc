/*
 * Retrofit interface that posts a purchase confirmation, along with the serializable reply it is
 * decoded into.
 */
package paymentapi

import com.quarolia.feature_subscriptions.data.remote.request.payment.PaymentCreationRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentApi {
    /**
     * Confirms a store purchase; the reply tells the payment's status and any errors.
     */
    @POST("{version}/payments")
    suspend fun createPayment(@Body request: PaymentCreationRequest, @Path("version") version: String): PaymentResponse
}

@Serializable
data class PaymentResponse(
    @SerialName("payment") val payment: Payment
) {
    /**
     * payment_errors defaults to an empty list when the reply omits it, so callers can check it
     * without a null test.
     */
    @Serializable
    data class Payment(
        @SerialName("id") val id: Long,
        @SerialName("status") val status: String,
        @SerialName("payment_errors") val paymentErrors: List<Error> = emptyList()
    )

    /**
     * One payment error as the server reports it: a numeric code and a message.
     */
    @Serializable
    data class Error(
        @SerialName("code") val code: Int,
        @SerialName("message") val message: String
    )
}
