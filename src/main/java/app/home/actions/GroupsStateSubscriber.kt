/*
 * Links the groups fragment's compose view to a view model's flows while the lifecycle owner is at
 * least lifecycleState. subscribe switches to the main dispatcher and launches two children: a
 * state collector and an intent collector. withContext waits for its children, and
 * repeatOnLifecycle returns only once the owner is destroyed, so subscribe stays suspended until
 * then.
 */
package app.home.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.quarolia.feature_home.ui.GroupsMvpFragment
import compose.TextFieldPlaceholderLambda
import app.group.SharedFragmentViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.viewmodel.error.BaseViewModel2
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState

class GroupsStateSubscriber(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val viewModel: BaseViewModel2<ViewState, ViewEffect>,
    private val fragment: GroupsMvpFragment,
) {
    suspend fun subscribe() {
        withContext(Dispatchers.Main.immediate) {
            subscribeInScope(this)
        }
    }

    private fun subscribeInScope(scope: CoroutineScope) {
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                viewModel.state.collect {
                    // Every state must be a SharedFragmentViewState. Any other type makes the cast
                    // throw, which ends this collector.
                    val state = it as SharedFragmentViewState
                    // While loading, show the compose placeholder that opens the drawer on click
                    if (state.stateStatus == StateStatus.Loading) {
                        // This runs again on each Loading emission, so the content is set again
                        // every time.
                        val composeView = fragment.binding.composeView
                        composeView.setViewCompositionStrategy(z0.d1_2.b_2.a)
                        composeView.setOnClickListener(GroupsMvpDrawerClickListener(fragment))
                        composeView.setContent(a0.e_2.c(TextFieldPlaceholderLambda(state, 1), -81706537, true))
                    }
                }
            }
        }
        scope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                // Each intent is collected and dropped.
                viewModel.intentFlow.collect { }
            }
        }
    }
}
