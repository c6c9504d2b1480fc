/*
 * Callback that scrolls the shared lockers list to the scroll position held in the given view
 * state.
 */
package app.home.actions

import app.locker.action.SharedViewState
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.feature_home.ui.recyclerView

class ScrollToPositionAction(
    private val state: SharedViewState,
    private val binding: FragmentSharedLockersBinding
) : () -> Unit {
    override fun invoke() {
        // The position is read when the callback runs, not when it is constructed.
        binding.recyclerView.scrollToPosition(state.currentScrollPosition)
    }
}
