/*
 * Builds a breadcrumb list when an options view is clicked and opens an action menu with it. The
 * list runs from the top entry through the selected locker and each navigation path entry, then is
 * passed in reverse so the deepest folder comes first, together with the reversed navigation path.
 * Moving mode and the selected locker come from viewState; the locker title and path come from
 * currentState.
 */
package app.locker.ui

import android.view.View
import app.actionmenu.showActionMenu
import app.home.actions.SharedLockersItemClickAction
import app.home.actions.SharedLockersRequestDispatch
import app.locker.action.SharedViewState
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding

internal class OptionsClickListener(
    private val viewState: SharedViewState,
    private val currentState: SharedViewState,
    private val menuCallback: SharedLockersItemClickAction,
    private val dialogCallback: SharedLockersRequestDispatch,
    private val binding: FragmentSharedLockersBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = mutableListOf<Pair<String, Int>>()
        val selectedMovingItems = viewState.selectedMovingItems
        // A null selectedMovingItems means no move is in progress, so a home entry heads the list;
        // while moving, the list starts at the locker instead.
        val isRootLocation = selectedMovingItems == null
        if (isRootLocation) {
            list.add(
                binding.root.context.getString(R.string.shared_locker_path_title) to R.drawable.ic_breadcrumb_home_select
            )
        }
        list.add(
            (currentState.selectedLocker?.title ?: "") to R.drawable.ic_breadcrumb_locker_select
        )
        list.addAll(
            currentState.navigationPath.map {
                // Entries that hold items get the expanded icon: itemsCount 3 gives
                // ic_breadcrumb_select_expanded, and 0 gives ic_breadcrumb_select.
                val iconId = if (it.itemsCount > 0) {
                    R.drawable.ic_breadcrumb_select_expanded
                } else {
                    R.drawable.ic_breadcrumb_select
                }
                it.title to iconId
            }
        )
        view.showActionMenu(
            selectedMovingItems != null,
            list.asReversed(),
            currentState.navigationPath.asReversed(),
            viewState.selectedLocker,
            menuCallback,
            dialogCallback
        )
    }
}
