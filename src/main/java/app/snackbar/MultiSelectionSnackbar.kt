package app.snackbar

import com.google.android.material.snackbar.Snackbar
import com.quarolia.ui.R
import snackbar.SimpleTitleSnackBarState

/**
 * The snackbar shown while items are selected: it tells how many are selected and opens the
 * actions for them ("more"); it is made once, then shown and dismissed as selecting starts and ends.
 */
class MultiSelectionSnackbar {
    private var snackbar: Snackbar? = null
    private var onAction: (SimpleTitleSnackBarState) -> Unit = {}

    /** The number of items selected now. */
    var selectionCount = 0
        private set

    fun attach(snackbar: Snackbar, onAction: (SimpleTitleSnackBarState) -> Unit) {
        this.snackbar = snackbar
        this.onAction = onAction
        snackbar.setAction(R.string.multi_selection_more) { onAction(SimpleTitleSnackBarState.More) }
        update()
    }

    /** Shows the snackbar unless it is already shown or about to be. */
    fun showIfNotQueued() {
        snackbar?.takeUnless { it.isShownOrQueued }?.show()
    }

    fun dismiss() {
        snackbar?.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    fun incrementSelection(canSelectAll: Boolean, canDeselectAll: Boolean, canDownload: Boolean, canDelete: Boolean, canRename: Boolean, canMove: Boolean) =
        setCount(selectionCount + 1)

    @Suppress("UNUSED_PARAMETER")
    fun decrementSelection(canSelectAll: Boolean, canDeselectAll: Boolean, canDownload: Boolean, canDelete: Boolean, canRename: Boolean, canMove: Boolean) =
        setCount(maxOf(0, selectionCount - 1))

    @Suppress("UNUSED_PARAMETER")
    fun setSelectionCount(count: Int, canSelectAll: Boolean, canDeselectAll: Boolean, canDownload: Boolean, canDelete: Boolean, canMove: Boolean) =
        setCount(count)

    fun clearSelection() = setCount(0)

    /** The trash's names: the count, and a change of it that hands back the new count. */
    val selectedCount get() = selectionCount

    @Suppress("UNUSED_PARAMETER")
    fun incrementSelection(haveRestoreOptionSelected: Boolean, haveRemoveOptionSelected: Boolean, haveDeleteOptionSelected: Boolean): Int =
        setCount(selectionCount + 1).let { selectionCount }

    @Suppress("UNUSED_PARAMETER")
    fun decrementSelection(haveRestoreOptionSelected: Boolean, haveRemoveOptionSelected: Boolean, haveDeleteOptionSelected: Boolean): Int =
        setCount(maxOf(0, selectionCount - 1)).let { selectionCount }

    // The shared-lockers screen's forms: whether the selection holds no locker or folder (so it can
    // be downloaded) and whether the locker is read-only; they give the new count.
    fun incrementSelection(onlyFiles: Boolean, isReadOnly: Boolean): Int {
        incrementSelection(true, true, onlyFiles, !isReadOnly, !isReadOnly, !isReadOnly)
        return selectionCount
    }

    fun decrementSelection(onlyFiles: Boolean, isReadOnly: Boolean): Int {
        decrementSelection(true, true, onlyFiles, !isReadOnly, !isReadOnly, !isReadOnly)
        return selectionCount
    }

    fun setSelectionCount(totalSelected: Int, lockersOrFolders: Boolean, selectAllChecked: Boolean) =
        setSelectionCount(totalSelected, !selectAllChecked, selectAllChecked, lockersOrFolders, true, true)

    // My lockers' forms: whether the selection holds no locker or folder, and what the open locker
    // allows; they give the new count.
    fun incrementSelection(selectedItemsIsEmpty: Boolean, haveShareOptionSelected: Boolean, haveDeleteOptionSelected: Boolean, haveRenameOptionSelected: Boolean): Int {
        incrementSelection(true, true, selectedItemsIsEmpty, haveDeleteOptionSelected, haveRenameOptionSelected, !haveShareOptionSelected)
        return selectionCount
    }

    fun decrementSelection(selectedItemsIsEmpty: Boolean, haveShareOptionSelected: Boolean, haveDeleteOptionSelected: Boolean, haveRenameOptionSelected: Boolean): Int {
        decrementSelection(true, true, selectedItemsIsEmpty, haveDeleteOptionSelected, haveRenameOptionSelected, !haveShareOptionSelected)
        return selectionCount
    }

    private fun setCount(count: Int) {
        selectionCount = count
        update()
    }

    private fun update() {
        snackbar?.let { it.setText(it.context.resources.getQuantityString(R.plurals.multi_selection_count, selectionCount, selectionCount)) }
    }
}

/** My lockers' select-all form (an extension: its parameters' types are those of the member above). */
@Suppress("UNUSED_PARAMETER")
fun MultiSelectionSnackbar.setSelectionCount(itemCount: Int, allowArchive: Boolean, isReadOnly: Boolean, isPublicShare: Boolean, isRequestFiles: Boolean, isOwnerOrEditor: Boolean) =
    setSelectionCount(itemCount, false, true, allowArchive, !isReadOnly, !isReadOnly)
