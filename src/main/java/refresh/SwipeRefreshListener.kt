package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.TrashFragment
import com.quarolia.feature_home.ui.swipeRefresh

/** Pull to refresh on the trash: the lockers are loaded again, and the trash list with them. */
class SwipeRefreshListener(private val fragment: TrashFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding.swipeRefresh.isRefreshing = false
        fragment.myLockersSharedViewModel.processViewEvent(LockerAction.Refresh)
    }
}
