/*
 * Copies the locally stored current user's email into the view model's pending value, overwriting
 * whatever it held.
 */
package app.initialization

import kotlinx.coroutines.CoroutineScope

class UpdateUserEmailCoroutine(
    private val viewModel: InitializationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingValue = viewModel.getLocalCurrentUser().email
    }
}
