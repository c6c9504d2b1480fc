/*
 * Binds the shared fragment's UI to its view model while the owner's lifecycle is at least the
 * given state. collect() starts two loops on the main dispatcher, one over view state and one over
 * intents. Each loop is restarted by repeatOnLifecycle when the lifecycle re-enters that state and
 * cancelled when it drops below it.
 */
package app.home.actions

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.settingsui.UserAvatar
import mvi.StateStatus
import app.group.SharedFragmentViewState
import base.viewmodel.error.BaseViewModel2
import com.quarolia.feature_home.ui.SharedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StateChangesCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val viewModel: BaseViewModel2<SharedFragmentViewState, *>,
    private val fragment: SharedFragment
) {

    /**
     * withContext waits for both launched loops, so this call stays suspended while they run.
     * Main.immediate keeps view access on the main thread and skips redispatch when the code is
     * already there.
     */
    suspend fun collect() = withContext(Dispatchers.Main.immediate) {
        launch {
            owner.repeatOnLifecycle(state) {
                viewModel.state.collect {
                    // Only Loading emissions set up the avatar view. Each one reapplies the
                    // strategy, the drawer click listener and the content with that state's email.
                    if (it.stateStatus == StateStatus.Loading) {
                        fragment.binding.hideMfaWarningStub.apply {
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                            setOnClickListener(DrawerClickListener(fragment))
                            setContent { UserAvatar(userEmail = it.userEmail) }
                        }
                    }
                }
            }
        }
        launch {
            owner.repeatOnLifecycle(state) {
                viewModel.intentFlow.collect {
                    when (it) {
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
