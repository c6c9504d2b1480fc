/*
 * Tells the view model to stop operations with a fixed false argument.
 */
package app.initialization

import kotlinx.coroutines.CoroutineScope

class StopOperationsCoroutine(
    private val viewModel: InitializationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stopOperations(false)
    }
}
