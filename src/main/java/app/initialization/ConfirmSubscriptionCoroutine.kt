/*
 * Confirms a subscription through the view model, then sends an acknowledgement event carrying the
 * pair's second value.
 */
package app.initialization

import com.quarolia.domain.model.plans.PaymentConfirmation
import kotlinx.coroutines.CoroutineScope

class ConfirmSubscriptionCoroutine(
    private val viewModel: InitializationViewModel,
    private val pair: Pair<String, String>,
    private val command: AutoLockCommand,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result: PaymentConfirmation = viewModel.confirmSubscription(
            pair.first,
            (command as AutoLockCommand.ConfirmSubscription).provider,
        )
        viewModel.sendEvent(MenuEvent.AcknowledgeSubscription(pair.second))
    }
}
