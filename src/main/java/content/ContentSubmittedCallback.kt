package content

import app.locker.action.SharedViewState
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.feature_home.ui.content

/** Once a folder's content is in the list, it goes back to where it was scrolled. */
class ContentSubmittedCallback(private val kind: Int, private val state: SharedViewState, private val binding: FragmentSharedLockersBinding) :
    () -> Unit {
    override fun invoke() {
        val list = binding.content
        val position = state.currentScrollPosition
        if (position in 0 until (list.adapter?.itemCount ?: 0)) list.scrollToPosition(position)
    }
}

