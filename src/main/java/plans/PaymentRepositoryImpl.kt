package plans

import app.payment.PaymentRepository2
import com.quarolia.domain.model.plans.PaymentConfirmation
import com.quarolia.domain.repository.PaymentRepository
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.withContext

/** Confirms a store purchase with the backend: the receipt is the payment's token, the provider its payment id. */
class PaymentRepositoryImpl(private val remoteSource: PaymentRepository2) : PaymentRepository {
    override suspend fun confirmPlanSubscription(receipt: String, provider: String): PaymentConfirmation =
        withContext(ioDispatcher) { remoteSource.confirmPayment(provider, receipt) }
}
