package app.groups2

import kotlinx.coroutines.CoroutineScope

/** Once the group is loaded, keeps its transfers' status in the state. */
class AfterInitializeContinuation(private val viewModel: GroupViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeDownloadOperation()
}
