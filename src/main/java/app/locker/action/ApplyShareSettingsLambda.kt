/*
 * Stores new share settings, which may be null, in the shared view state, sets the status to idle,
 * and then launches pending-path processing on the given scope.
 */
package app.locker.action

import com.quarolia.domain.model.share.ShareSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mvi.StateStatus

internal class ApplyShareSettingsLambda(
    private val viewModel: OperationsSharedViewModel,
    private val settings: ShareSettings?,
    private val collector: CoroutineScope,
) : (SharedViewState) -> Unit {
    override fun invoke(state: SharedViewState) {
        val newState = state.copy(stateStatus = StateStatus.Idle, shareSettings = settings)
        // State is set before the launch, so processing starts only after the settings are stored.
        viewModel.setState(newState)
        collector.launch { viewModel.processPendingPath() }
    }
}
