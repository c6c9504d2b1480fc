/*
 * Click handler that builds the action-menu entries from two SharedViewState objects and opens the
 * menu with showActionMenu.
 */
package app.locker.ui

import android.view.View
import app.actionmenu.LockerMenuAction
import app.actionmenu.showActionMenu
import app.locker.action.SharedViewState
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding

/**
 * viewState decides copy mode and supplies the locker type. thisWith supplies the locker title and
 * the folder path.
 */
class LockerItemClickListener(private val viewState: SharedViewState,
                              private val thisWith: SharedViewState,
                              private val onSelectAll: (menuItem: LockerMenuAction) -> Unit,
                              private val onDismiss: () -> Unit,
                              private val binding: FragmentMyLockersBinding)
    : View.OnClickListener
{
    override fun onClick(it: View)
    {
        // Copy mode is on when selectedMovingItems is non-null. Only outside copy mode does a
        // paste entry start the list.
        val isCopy = viewState.selectedMovingItems != null
        val names: MutableList<Pair<String, Int>> = mutableListOf()
        if (!isCopy)
        {
            names.add(Pair(binding.root.context.getString(R.string.paste_here_button_title),
                           R.drawable.ic_paste))
        }
        // A locker with no title gives an empty string.
        names.add(Pair(
                thisWith.selectedLocker?.title.orEmpty(),
                R.drawable.ic_key))
        // Folders with items get the multi-folder icon, and empty ones get the plain folder icon.
        names.addAll(thisWith.navigationPath
                             .map { path ->
                                 path.title to if (path.itemsCount > 0) R.drawable.ic_multi_folder
                                 else R.drawable.ic_folder
                             })

        // The list is built as paste, locker, path and passed reversed, so the last path entry
        // comes first and paste comes last. Breadcrumbs are reversed the same way. asReversed
        // returns views, not copies.
        showActionMenu(it,
                       isCopy = isCopy,
                       names = names.asReversed(),
                       breadcrumbs = thisWith.navigationPath.asReversed(),
                       lockerType = viewState.selectedLocker,
                       onSelectAll = onSelectAll,
                       onDismiss = onDismiss)
    }
}
