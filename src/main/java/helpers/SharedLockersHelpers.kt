package helpers

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.locker.action.LockersEvent
import app.locker.action.OperationsEvent
import app.locker.action.SharedViewState
import com.google.android.material.snackbar.Snackbar
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.feature_home.ui.appbar
import com.quarolia.feature_home.ui.detectedFilePathLayout
import com.quarolia.feature_home.ui.lockerToolbar
import com.quarolia.feature_home.ui.pasteButton
import com.quarolia.feature_home.ui.refreshLayout
import com.quarolia.feature_home.ui.root
import com.quarolia.feature_home.ui.selectionComponent
import com.quarolia.feature_home.ui.titleBar
import locker.LockerViewModel
import mvi.ViewEffect

/** Loading is over: the pull-to-refresh spinner and the skeletons go away. */
fun FragmentSharedLockersBinding.hideLoading() {
    refreshLayout.isRefreshing = false
    skeletonsContainer.visibility = View.GONE
}

/** The lockers overview's title bar, without the open locker's toolbar and path. */
fun FragmentSharedLockersBinding.showTitleBar() {
    titleBar.visibility = View.VISIBLE
    tvTitle.visibility = View.VISIBLE
    lockerToolbar.visibility = View.GONE
    detectedFilePathLayout.root.visibility = View.GONE
}

/** An open locker's toolbar, titled [title]; tapping the title runs [onClick]. */
fun FragmentSharedLockersBinding.setupLockerTitle(title: String, onClick: () -> Unit) {
    tvTitle.visibility = View.GONE
    lockerToolbar.visibility = View.VISIBLE
    lockerToolbar.title = title
    lockerToolbar.setOnClickListener { onClick() }
}

/** The path bar under the toolbar, naming the open folder (or locker). */
fun FragmentSharedLockersBinding.setPathTitle(title: String) {
    detectedFilePathLayout.root.visibility = View.VISIBLE
    detectedFilePathLayout.label.text = title
}

/** While [count] items are being moved: the paste button, in place of the activity's toolbar. */
fun FragmentSharedLockersBinding.showPasteBar(count: Int, activityHelper: ActivityHelper) {
    pasteButton.visibility = View.VISIBLE
    lockerToolbar.visibility = View.VISIBLE
    lockerToolbar.subtitle = root.resources.getQuantityString(com.quarolia.ui.R.plurals.multi_selection_count, count, count)
    activityHelper.hideToolbar()
}

/** The selection bar (select-all and count) shown or hidden. */
fun FragmentSharedLockersBinding.setSelectionBarVisible(visible: Boolean) {
    selectionComponent.rootView.visibility = if (visible) View.VISIBLE else View.GONE
}

fun FragmentSharedLockersBinding.showSuccessSnack(@StringRes message: Int) =
    Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()

fun FragmentSharedLockersBinding.showErrorSnack(@StringRes message: Int) =
    Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()

fun FragmentSharedLockersBinding.showDeletedSnack(count: Int) =
    Snackbar.make(root, root.resources.getQuantityString(com.quarolia.ui.R.plurals.group_screen_items_deleted, count, count), Snackbar.LENGTH_SHORT).show()

/** A message whose dismissal runs [onDismissed]. */
fun FragmentSharedLockersBinding.showSnackWithDismiss(@StringRes message: Int, onDismissed: () -> Any?) =
    Snackbar.make(root, message, Snackbar.LENGTH_SHORT)
        .addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) { onDismissed() }
        })
        .show()

fun FragmentSharedLockersBinding.hideKeyboard() {
    val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(root.windowToken, 0)
}

/** A null effect (nothing new) is taken here. */
fun FragmentSharedLockersBinding.commonSetNullEffect(effect: ViewEffect?): Boolean = effect == null

/**
 * The effects every locker screen handles alike: progress, the end of an operation (the screen is
 * refreshed by [refresh]), a moved-items cancel and errors. True when [effect] was one of them.
 */
fun FragmentSharedLockersBinding.commonNavigationEffects(
    effect: ViewEffect?,
    viewModel: LockerViewModel,
    refresh: () -> Unit,
): Boolean = when (effect) {
    is OperationsEvent.ShowProgress -> { refreshLayout.isRefreshing = true; true }
    is OperationsEvent.OperationCompleted -> { hideLoading(); refresh(); true }
    is OperationsEvent.MoveCancelled -> { pasteButton.visibility = View.GONE; true }
    is OperationsEvent.Error -> { hideLoading(); showErrorSnack(com.quarolia.ui.R.string.error_generic_title); true }
    is LockersEvent.RemoveSelection -> false
    else -> false
}

/** Removes every decoration, so a new layout's spacing is not added twice. */
fun RecyclerView.clearItemDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

/** The transfers item: shown while something is transferring, failed or waiting. */
fun configureItemVisibility(item: MenuItem, context: Context, status: SyncDataStatus?) {
    item.isVisible = status != null && !status.complete() && status != SyncDataStatus.CANCELLED
}

/** The locker menu ("more") is offered inside an open locker only. */
fun configureSortMenuVisibility(item: MenuItem, state: SharedViewState?) {
    item.isVisible = state?.selectedLocker != null
}

/** Adding is offered inside an open locker only. */
fun configureAddMenuVisibility(item: MenuItem, viewModel: LockerViewModel) {
    item.isVisible = viewModel.viewState.value?.selectedLocker != null
}

/** The open locker's details: name, owner and how many items it holds. */
fun Context.showLockerDetails(viewModel: LockerViewModel) {
    val locker = viewModel.viewState.value?.selectedLocker ?: return
    AlertDialog.Builder(this)
        .setTitle(locker.title)
        .setMessage(resources.getQuantityString(com.quarolia.ui.R.plurals.locker_items_count, locker.itemsCount, locker.itemsCount))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** The locker [lockerName] is no longer shared with the user: remove it from the list ([onConfirm]) or not. */
fun Context.showReuploadFileDialog(lockerName: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(getString(com.quarolia.ui.R.string.shared_locker_access_lost, lockerName))
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .show()
}

/**
 * The path bar's tap: inside a sub-folder it goes up a folder ([onFolder]); in a folder of the
 * locker root it goes to the locker's root ([onHome]).
 */
class PathClickListener(
    private val state: SharedViewState,
    private val viewState: SharedViewState,
    private val onFolder: () -> Unit,
    private val onHome: () -> Unit,
    private val binding: FragmentSharedLockersBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val folder = state.selectedFolder as? FolderItem
        if (folder != null && folder.path.trim('/').contains('/')) onFolder() else onHome()
    }
}
