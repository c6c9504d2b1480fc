/*
 * Returns the quota handler's quota-and-boolean pair as is; the scope argument is ignored.
 */
package app.initialization

import kotlinx.coroutines.CoroutineScope

class QuotaDataCoroutine(
    private val viewModel: InitializationViewModel,
) : suspend (CoroutineScope) -> Pair<com.quarolia.domain.model.Quota, Boolean> {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.quotaHandler.getQuota()
}
